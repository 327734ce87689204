/*
 * Robolectric tests in which the app runs logged in as Alice while Phone objects for Bob and Carol
 * send messages to her through the ChatServer. friends() runs once for the class: it creates the
 * three users, makes Alice friends with both and keeps her logged-in session in the inherited
 * savedSession field. Each test starts the app on the main screen and checks what follows an
 * incoming message: the unread badge, the stored message, the BadgeIntentService start and its
 * notification. Notifications are opened through tap, which fires the notification's PendingIntent
 * and waits until MainActivity has queued a ChatActivity start.
 */
package com.zaldeto.weichat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.utils.BadgeIntentService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.ChatServer;

/** A message that arrives while I am on another screen is stored unread, notified and counted on the badge. */
@Config(qualifiers = "w360dp-h780dp")
public class ReceiveTest extends AppTest {
    private static ChatServer.User alice;
    private static ChatServer.User bob;
    private static ChatServer.User carol;

    @BeforeClass
    public static void friends() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        carol = newUser("Carol");
        befriend(alice, bob);
        befriend(alice, carol);
        savedSession = loggedInSession(alice);
    }

    @Test
    public void messageOnAnotherScreenIsStoredNotifiedAndCounted() {
        MainActivity main = Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        // Bob sends while Alice is on the main screen rather than in his chat, so the message must
        // be counted as unread; the text travels in msgString.
        bobsPhone.send(1, alice.id, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"are you there?\"}");

        TextView badge = main.findViewById(R.id.message_num);
        // Delivery happens outside this call, so the condition goes to waitFor instead of a direct
        // assert; one message must make the badge visible with the text "1".
        waitFor("the unread badge", () -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        List<ImMessage> stored = Phones.stored(bob.id);
        assertEquals(1, stored.size());
        // Status 0 is the unread state; the last steps of this test wait for the same row to reach
        // 1 once the chat is open.
        assertEquals("unread", 0, (int) stored.get(0).getStatus());

        // getNextStartedService takes the oldest recorded service start off the queue; the app
        // must have asked for BadgeIntentService.
        Intent badgeService = shadowOf(AilianApp.getInstance()).getNextStartedService();
        assertEquals(BadgeIntentService.class.getName(), badgeService.getComponent().getClassName());
        // Robolectric records started services but does not run them, so the service is built with
        // the recorded intent and onStart is called by hand; the notification checked next only
        // appears after this.
        Robolectric.buildIntentService(BadgeIntentService.class, badgeService).create().get().onStart(badgeService, 1);
        NotificationManager notifications = (NotificationManager) AilianApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notification", () -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The title is the sender's name and the text is the msgString from the message JSON.
        assertEquals("Bob", shadowOf(notification).getContentTitle().toString());
        assertEquals("are you there?", shadowOf(notification).getContentText().toString());

        tap(main, notification);
        ChatActivity chat = Phones.follow(main);
        assertTrue(Phones.shown(chat).contains("[are you there?]"));
        // Opening the chat marks the stored message read (status 1); the assert after it checks
        // that the notification was cancelled as well.
        waitFor("the message read", () -> Phones.stored(bob.id).get(0).getStatus() == 1);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    /** Two friends' notifications, the first with two messages: each opens its own sender's chat. */
    @Test
    public void eachNotificationOpensItsSendersChat() {
        MainActivity main = Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        bobsPhone.send(1, alice.id, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"one\"}");
        bobsPhone.send(1, alice.id, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"two\"}");
        // Waiting for both of Bob's messages before Carol sends keeps the arrival order fixed:
        // Bob, Bob, Carol.
        waitFor("bob's messages", () -> Phones.stored(bob.id).size() == 2);
        new Phone(carol).send(1, alice.id, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"three\"}");
        List<Intent> services = new java.util.ArrayList<>();
        // getNextStartedService returns null while nothing is queued, so starts are collected over
        // repeated checks until one has been seen for each of the three messages.
        waitFor("a notification per message", () -> {
            Intent next = shadowOf(AilianApp.getInstance()).getNextStartedService();
            if (next != null) {
                services.add(next);
            }
            return services.size() == 3;
        });
        for (Intent service : services) {
            // handleIntent runs the service's work for each recorded intent, so the notifications
            // for both senders get posted.
            Robolectric.buildIntentService(BadgeIntentService.class, service).create().handleIntent();
        }
        NotificationManager notifications = (NotificationManager) AilianApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Each notification is looked up by an id equal to the sender's user id cast to int, so
        // Bob's two messages are expected under the single id for Bob.
        tap(main, shadowOf(notifications).getNotification((int) bob.id));
        // getNextStartedActivity removes the start that tap left queued, so the check after
        // Carol's tap sees only her chat; fromId carries the sender id as a string.
        assertEquals("" + bob.id, shadowOf(main).getNextStartedActivity().getStringExtra("fromId"));
        tap(main, shadowOf(notifications).getNotification((int) carol.id));
        assertEquals("" + carol.id, shadowOf(main).getNextStartedActivity().getStringExtra("fromId"));
    }

    /** Taps the notification and waits until the main screen starts the chat it opens. */
    private static void tap(MainActivity main, Notification notification) {
        try {
            // send can throw the checked PendingIntent.CanceledException, which is rethrown
            // unchecked so the test fails at this point.
            notification.contentIntent.send();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // peekNextStartedActivity leaves the start queued for Phones.follow or the caller's
        // getNextStartedActivity; peeking twice with a null check keeps the condition false,
        // instead of throwing, until a start appears.
        waitFor("the chat opened from the notification", () -> ChatActivity.class.getName().equals(
                shadowOf(main).peekNextStartedActivity() == null ? null : shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
    }
}
