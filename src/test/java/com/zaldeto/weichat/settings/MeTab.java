package com.zaldeto.weichat.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.StartActivity;
import com.zaldeto.weichat.base.BaseFragment;
import com.zaldeto.weichat.entities.db.ImMessageDao;

import org.java_websocket.client.WebSocketClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import stubserver.ChatServer;

/** Helpers of the settings tests: the app started from its launcher with a saved session, and the main tabs. */
final class MeTab {
    private MeTab() {
    }

    /** Launches the app (saved session of AppTest.savedSession) and opens the main screen it reaches. */
    static MainActivity startApp() {
        Intent launch = AilianApp.getInstance().getPackageManager().getLaunchIntentForPackage("com.zaldeto.weichat");
        final StartActivity start = AppTest.open(StartActivity.class, launch);
        return AppTest.open(MainActivity.class, started(start, MainActivity.class));
    }

    /** Waits for the activity to start the screen (skipping system requests such as permission prompts). */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        final Intent[] found = new Intent[1];
        AppTest.waitFor(screen.getSimpleName(), () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** One of the main screen's tab fragments (0 messages ... 3 discover, 4 me). */
    @SuppressWarnings("unchecked")
    static Fragment tab(MainActivity main, int tab) {
        try {
            Field list = MainActivity.class.getDeclaredField("fragments");
            list.setAccessible(true);
            return ((List<Fragment>) list.get(main)).get(tab);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view model of one of the main screen's tab fragments. */
    @SuppressWarnings("unchecked")
    static <M> M tabModel(MainActivity main, int tab) {
        try {
            Fragment fragment = tab(main, tab);
            Field model = BaseFragment.class.getDeclaredField("baseViewModel");
            model.setAccessible(true);
            return (M) model.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The session the next app start finds on the device (AppTest.savedSession): the user's as the app saves it
     * after a ready call, with the profile, so the app's socket opens as that user right away.
     */
    static void logIn(ChatServer.User user) {
        JsonObject session = new JsonParser().parse(AppTest.loggedInSession(user)).getAsJsonObject();
        session.add("imFriendEntivity", user.profile.deepCopy());
        AppTest.savedSession = session.toString();
    }

    /** The picture resource an ImageView shows. */
    static int shownResource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Another user's phone: a POST to the server with that user's session, returning the reply's text. */
    static String call(ChatServer.User user, String path, String query) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(
                    "http://127.0.0.1:" + AppTest.server().port() + "/" + path + "?" + query).openConnection();
            http.setRequestMethod("POST");
            http.setRequestProperty("token", AppTest.server().login(user, "device-" + user.id));
            try (Scanner in = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return in.hasNext() ? in.next() : "";
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app's WebSocket to the server is open. */
    static void socketOpen() {
        AppTest.waitFor("the app's socket", () -> {
            Field client = AilianApp.class.getDeclaredField("client");
            client.setAccessible(true);
            Object socket = client.get(AilianApp.getInstance());
            return socket != null && ((WebSocketClient) socket).isOpen();
        });
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A message from a friend, as the server relays it to me over the app's socket; waits until the app stored it. */
    static void messageFrom(ChatServer.User friend, ChatServer.User me, String msgId, String text) {
        JsonObject frame = AppTest.server().frame(friend.id, me.id, 1, 34, "{\"msgString\":\"" + text + "\"}");
        frame.addProperty("msgId", msgId);
        AppTest.server().sendTo(me.id, new Gson().toJson(frame));
        AppTest.waitFor("the message " + msgId, () -> AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder()
                .where(ImMessageDao.Properties.MsgId.eq(msgId)).count() > 0);
    }

    /** A page as a browser (the web view) fetches it. */
    static String get(String url) {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
