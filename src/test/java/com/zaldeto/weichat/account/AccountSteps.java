package com.zaldeto.weichat.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldeto.weichat.AppTest;

import java.util.List;

import stubserver.ChatServer;

/** Helpers of the account tests: taps as a person makes them, the device's saved session, and "the other phone". */
final class AccountSteps {
    private static int numbers = (int) (System.currentTimeMillis() % 1000000);

    private AccountSteps() {
    }

    /** An 11-digit phone number that no account has yet. */
    static synchronized String freshPhone() {
        return String.format("137%08d", ++numbers);
    }

    /** The session a device keeps after logging in and loading its profile (what ready saves). */
    static String profileSession(ChatServer.User user) {
        JsonObject session = new JsonParser().parse(AppTest.loggedInSession(user)).getAsJsonObject();
        session.add("imFriendEntivity", user.profile.deepCopy());
        return new Gson().toJson(session);
    }

    /** The text fields of a screen in layout order. */
    static List<EditText> fields(Activity activity) {
        return AppTest.views(activity.getWindow().getDecorView(), EditText.class);
    }

    /** Taps the shown text after the app's double-tap guard (500 ms, shared by every guarded tap) has passed. */
    static void tap(Activity activity, String text) {
        pause();
        AppTest.click(activity, text);
    }

    /** Taps a view after the double-tap guard has passed. */
    static void tap(View view) {
        pause();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view whose content description is the given one (image buttons). */
    static View described(Activity activity, String description) {
        for (View view : AppTest.views(activity.getWindow().getDecorView(), View.class)) {
            if (description.contentEquals(String.valueOf(view.getContentDescription())) && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no view is described as " + description);
    }

    static boolean shows(Activity activity, String text) {
        for (TextView view : AppTest.views(activity.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                return true;
            }
        }
        return false;
    }

    /** The intent the app started last (a screen, or a picker asked for a result: hand its result back with it). */
    static Intent startedIntent(Activity from) {
        Intent next = next(from);
        assertTrue("no screen was started", next != null);
        return next;
    }

    /** Waits while the app's network threads work until it starts something; returns what it started. */
    static Intent awaitStarted(Activity from) {
        final Intent[] found = new Intent[1];
        AppTest.waitFor("the next screen", () -> (found[0] = next(from)) != null);
        return found[0];
    }

    /** Pops the started intents, latest first, passing over the permission prompts every screen asks for. */
    private static Intent next(Activity from) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    /** True when no screen was started since the last look (system requests such as permission prompts aside). */
    static boolean noScreenOpened(Activity from) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return false;
            }
        }
        return true;
    }

    private static void pause() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
