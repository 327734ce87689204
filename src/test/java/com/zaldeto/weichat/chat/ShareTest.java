/*
 * Robolectric tests for what Alice can share into her chat with Bob: a location, a contact card,
 * dictated text, a favourite, and a message forwarded to Carol. Most tests open the chat with
 * Phones.openChat, open the "更多" panel found by content description, pick an entry, and then
 * follow the activity it started. The intent is peeked before Phones.follow so that Phones.back
 * can later be given the chat, that intent and the finished screen. What Bob's or Carol's Phone
 * receives is read with next, and its content field, a JSON string, is parsed again. The location
 * tests feed GPS fixes through Robolectric's LocationManager shadow.
 */
package com.zaldeto.weichat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.R;
import com.iflytek.cloud.SpeechRecognizer;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.activity.ShowMapActivity;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.activity.chat.LocationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Path;

import stubserver.ChatServer;

/** Sharing into a chat with a friend: location, contact card, dictation, favourites, forwarding. */
@Config(qualifiers = "w360dp-h780dp")
public class ShareTest extends AppTest {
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

    /** My position (a nearby place picked on the map) goes out with the map picture; a shared one opens on the map. */
    @Test
    public void locationIsSentAndASharedOneShows() {
        Location fix = fixNearTheTheatre();
        LocationManager locations = (LocationManager) AilianApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and given a last known fix before the app starts, so the map screen has a
        // position as soon as it opens.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        ChatActivity chat = Phones.openChat(bob);
        Phones.byDescription(chat, "更多").performClick();
        idle();
        click(chat, "位置");
        Intent started = shadowOf(chat).peekNextStartedActivity();
        LocationActivity map = (LocationActivity) Phones.follow(chat);
        // shown returns the visible texts each wrapped in brackets, as the contains checks here
        // rely on; the place list arrives asynchronously.
        waitFor("the nearby places", () -> Phones.shown(map).contains("[国家大剧院]"));
        tapRow(map, "国家大剧院");
        Path storage = Environment.getExternalStorageDirectory().toPath();
        // Pointing external storage at a folder that was never created makes writing the map
        // picture fail; the map must report this with a toast and stay open.
        ShadowEnvironment.setExternalStorageDirectory(storage.resolve("not-mounted")); // the picture can't be written there
        click(map, "发送");
        waitFor("the failure told", () -> "地图截图保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(map.isFinishing());
        ShadowEnvironment.setExternalStorageDirectory(storage);
        notFast();
        click(map, "发送");
        waitFor("the map picture", map::isFinishing);
        Phones.back(chat, started, map);

        // next(29) takes Bob's next frame with the same number his own location message at the end
        // of this test is sent with; content is a JSON string, so it is parsed a second time.
        JsonObject sent = new JsonParser().parse(bobsPhone.next(29).get("content").getAsString()).getAsJsonObject();
        assertEquals("国家大剧院", sent.get("title").getAsString());
        // These are the coordinates of the picked place, not of the fix (39.903182, 116.397755),
        // so the tapped row decides what is sent; lut holds the longitude.
        assertEquals(39.903438, sent.get("lat").getAsDouble(), 1e-6);
        assertEquals(116.389798, sent.get("lut").getAsDouble(), 1e-6);
        // The url must point to a picture that was actually uploaded and can be downloaded with at
        // least one byte.
        assertTrue(Phones.download(sent.get("url").getAsString()).length > 0);
        waitFor("the location bubble", () -> Phones.rows(chat) == 1);

        // A shared location with an empty url, so only title, addr and the coordinates are given.
        bobsPhone.send(1, alice.id, 29, 29, "{\"lat\":31.2304,\"lut\":121.4737,\"title\":\"外滩\",\"addr\":\"上海市黄浦区中山东一路\",\"url\":\"\"}");
        waitFor("the shared location", () -> Phones.rows(chat) == 2);
        Phones.byDescription(chat, "更多").performClick();
        idle();
        // lastShownById picks the newest location bubble, the one from Bob; tapping its address
        // area must open ShowMapActivity with his title and address.
        Phones.lastShownById(chat, R.id.rlAddr).performClick();
        idle();
        ShowMapActivity shown = (ShowMapActivity) Phones.follow(chat);
        assertTrue(Phones.shown(shown).contains("[外滩]"));
        assertTrue(Phones.shown(shown).contains("[上海市黄浦区中山东一路]"));
    }

    /** Leaving the map before the nearby places of the first fix arrive closes it quietly. */
    @Test
    public void leavingTheMapBeforeThePlacesArrive() throws ReflectiveOperationException {
        // The screen is opened directly here instead of from a chat, so permissions are granted
        // first.
        grantPermissions();
        LocationManager locations = (LocationManager) AilianApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationActivity map = open(LocationActivity.class);
        shadowOf(locations).simulateLocation(fixNearTheTheatre());
        Field recorded = LocationActivity.class.getDeclaredField("amaplocatoion");
        recorded.setAccessible(true);
        // Main-looper tasks run one at a time, at most 100, and stop as soon as amaplocatoion
        // holds the fix, so the screen has the position but the nearby-places reply has not been
        // handled yet.
        for (int task = 0; recorded.get(map) == null && task < 100; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // the fix reaches the screen, which asks for the places around it
        }
        assertNotNull(recorded.get(map));
        // Finishing at this point and then running the remaining main-thread work checks that the
        // late places reply does not fail against a finishing screen.
        map.finish();
        idle();
        assertTrue(map.isFinishing());
    }

    /** A GPS fix of now, near 国家大剧院, one of the places the map lists. */
    private static Location fixNearTheTheatre() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.903182);
        fix.setLongitude(116.397755);
        // The fix is stamped with the current time so that it is a fresh reading.
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** A friend's card picked from my contacts goes out; tapping a received card opens that person's page. */
    @Test
    public void contactCardIsSentAndAReceivedOneOpens() {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        ChatActivity chat = Phones.openChat(bob);
        Phones.byDescription(chat, "更多").performClick();
        idle();
        click(chat, "名片");
        Intent started = shadowOf(chat).peekNextStartedActivity();
        Activity contacts = Phones.follow(chat);
        // The picker fills in from the server, so the test waits until Carol is listed among
        // Alice's friends.
        waitFor("my friends", () -> Phones.shown(contacts).contains("[Carol]"));
        click(contacts, "Carol");
        // Picking a friend must close the picker at once, with no confirm step.
        assertTrue(contacts.isFinishing());
        Phones.back(chat, started, contacts);

        JsonObject card = new JsonParser().parse(bobsPhone.next(28).get("content").getAsString()).getAsJsonObject();
        // contactId is sent as a string of the user id, next to the nickname.
        assertEquals("" + carol.id, card.get("contactId").getAsString());
        assertEquals("Carol", card.get("nickName").getAsString());
        waitFor("the card bubble", () -> Phones.rows(chat) == 1 && Phones.shown(chat).contains("[Carol]"));

        ChatServer.User dave = newUser("Dave");
        // Dave is not Alice's friend; a received card still has to open his page.
        bobsPhone.send(1, alice.id, 28, 28, "{\"contactId\":\"" + dave.id + "\",\"headUrl\":\"\",\"nickName\":\"Dave\"}");
        waitFor("the received card", () -> Phones.rows(chat) == 2);
        idle();
        // ll_sharecard of the newest bubble, the received card; the page it opens must get Dave's
        // id as the contactId extra.
        Phones.lastShownById(chat, R.id.ll_sharecard).performClick();
        idle();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("" + dave.id, page.getStringExtra("contactId"));
    }

    /** Dictation: what I say in the speech dialog lands in the input box. */
    @Test
    public void dictationFillsTheInputBox() {
        Phones.startApp(alice);
        ChatActivity chat = Phones.openChat(bob);
        Phones.byDescription(chat, "更多").performClick();
        idle();
        click(chat, "语音输入");
        Dialog speech = ShadowDialog.getLatestDialog();
        assertTrue(speech.isShowing());
        View talk = speech.findViewById(R.id.image_button);
        // Pressing the talk button starts listening; the text the SpeechRecognizer gives back is
        // set between press and release.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle();
        SpeechRecognizer.setSpeechInput("明天上午十点见");
        // Released 800 ms after the press, which must end dictation and show the recognized text
        // in the dialog title.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 800, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertEquals("明天上午十点见", ((TextView) speech.findViewById(R.id.title)).getText().toString());
        // Confirming closes the dialog and puts the text into the chat's first EditText.
        speech.findViewById(R.id.txt_ok).performClick();
        idle();

        assertFalse(speech.isShowing());
        assertEquals("明天上午十点见", views(chat.getWindow().getDecorView(), EditText.class).get(0).getText().toString());
    }

    /** A favourite picked from my favourites is sent into the chat. */
    @Test
    public void favouriteIsSentFromMyFavourites() {
        // A favourite with category 1 and the same text JSON as a chat message is saved on the
        // server for Alice before the app starts, so the list has one entry to pick.
        post(token(alice), "user/userApi/addFavorite", "favoriteCategory", "1",
                "favoriteContent", "{\"MessageBubbleName\":\"\",\"msgString\":\"saved words\"}",
                "favoriteFromId", "" + alice.id, "favoriteFromName", "Alice");
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        ChatActivity chat = Phones.openChat(bob);
        Phones.byDescription(chat, "更多").performClick();
        idle();
        click(chat, "收藏");
        Intent started = shadowOf(chat).peekNextStartedActivity();
        // isSend must be true, so the favourites screen opens for sending rather than for
        // browsing.
        assertTrue(started.getBooleanExtra("isSend", false));
        Activity favourites = Phones.follow(chat);
        waitFor("my favourites", () -> Phones.shown(favourites).contains("[saved words]"));
        Phones.shownById(favourites, R.id.cv_message).performClick();
        // Tapping the favourite's card must send it and close the list in the same step.
        assertTrue(favourites.isFinishing());
        Phones.back(chat, started, favourites);

        JsonObject frame = bobsPhone.next(34);
        assertEquals("saved words", new JsonParser().parse(frame.get("content").getAsString()).getAsJsonObject()
                .get("msgString").getAsString());
        waitFor("the sent favourite", () -> Phones.rows(chat) == 1 && Phones.shown(chat).contains("[saved words]"));
        // The sent favourite is stored once under Bob's conversation.
        assertEquals(1, Phones.stored(bob.id).size());
    }

    /** A message long-pressed and forwarded reaches the conversation picked for it. */
    @Test
    public void messageIsForwardedToAnotherConversation() {
        Phones.startApp(alice);
        Phone bobsPhone = new Phone(bob);
        Phone carolsPhone = new Phone(carol);
        // Carol's message arrives first and is stored, so the forward picker later lists two
        // conversations.
        carolsPhone.send(1, alice.id, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"hi from Carol\"}");
        waitFor("carol's message", () -> Phones.stored(carol.id).size() == 1);
        ChatActivity chat = Phones.openChat(bob);
        // Bob sends while his chat is already open, so the message shows there as the first row.
        bobsPhone.send(1, alice.id, 34, 34, "{\"MessageBubbleName\":\"\",\"msgString\":\"party at eight\"}");
        waitFor("bob's message", () -> Phones.rows(chat) == 1 && Phones.shown(chat).contains("[party at eight]"));

        Phones.longPressMenu(chat, "party at eight", "转发");
        Intent started = shadowOf(chat).peekNextStartedActivity();
        Activity picker = Phones.follow(chat);
        waitFor("my conversations", () -> Phones.rows(picker) == 2);
        // Carol's row is selected and then 发送 confirms; the frame reaching her phone must come
        // from Alice with the same msgString.
        tapRow(picker, "Carol");
        click(picker, "发送");
        Phones.back(chat, started, picker);

        JsonObject frame = carolsPhone.next(34);
        assertEquals(alice.id, frame.get("fromId").getAsLong());
        assertEquals("party at eight", new JsonParser().parse(frame.get("content").getAsString()).getAsJsonObject()
                .get("msgString").getAsString());
        // Carol's conversation then holds two messages: her own and the forwarded one.
        assertEquals(2, Phones.stored(carol.id).size());
    }
}
