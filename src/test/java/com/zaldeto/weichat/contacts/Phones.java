package com.zaldeto.weichat.contacts;

import static com.zaldeto.weichat.AppTest.online;
import static com.zaldeto.weichat.AppTest.post;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.StartActivity;
import com.zaldeto.weichat.base.BaseFragment;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.utils.AilianCommon;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ChatServer;

/** Steps the contacts tests share: the app started logged in, its screens' rows and dialogs, and "the other phone". */
final class Phones {
    private Phones() {
    }

    /**
     * The session app starts find on the device: the user logged in before, so the app also saved their profile
     * (its socket opens as that user from the start). AppTest.savedSession is package-private.
     */
    static void session(ChatServer.User user) {
        JsonObject json = new JsonParser().parse(AppTest.loggedInSession(user)).getAsJsonObject();
        json.add("imFriendEntivity", user.profile.deepCopy());
        try {
            Field field = AppTest.class.getDeclaredField("savedSession");
            field.setAccessible(true);
            field.set(null, json.toString());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from its launcher screen (logged in) and opens the main screen it goes on to. */
    static MainActivity startMain(ChatServer.User me) {
        Constant.readyEntivity = null;
        screens.clear();
        AilianCommon.getInstance().topList.clear();
        StartActivity start = open(StartActivity.class, new Intent());
        MainActivity main = follow(start, MainActivity.class);
        AppTest.waitFor("the app's socket", () -> online(me.id));
        return main;
    }

    /** Makes each user the phone owner's friend, as accepted requests do on the server. */
    static void befriend(ChatServer.User owner, ChatServer.User... users) {
        String needAuth = owner.profile.get("needAuth").getAsString();
        owner.profile.addProperty("needAuth", "否");
        for (ChatServer.User user : users) {
            new Other(user).post("user/userApi/requestFriend", "verifyMsg", "", "destType", "1", "destId", owner.id);
            assertTrue(AppTest.server().areFriends(owner.id, user.id));
        }
        owner.profile.addProperty("needAuth", needAuth);
    }

    static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the index-th tappable picture of a screen (in layout order). */
    static void tapImage(Activity screen, int index) {
        tapImage(screen.getWindow().getDecorView(), index);
    }

    static void tapImage(View root, int index) {
        List<ImageView> images = new ArrayList<>();
        for (ImageView image : AppTest.views(root, ImageView.class)) {
            if (image.hasOnClickListeners() && image.isShown()) {
                images.add(image);
            }
        }
        images.get(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tappable views of a tab outside its list, in layout order. */
    static List<View> tabButtons(BaseFragment<?> tab) {
        List<View> buttons = new ArrayList<>();
        for (View v : AppTest.views(tab.getView(), View.class)) {
            if (v.hasOnClickListeners() && !isInside(v, tab.list)) {
                buttons.add(v);
            }
        }
        return buttons;
    }

    static boolean isInside(View view, View parent) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == parent) {
                return true;
            }
        }
        return false;
    }

    /** Taps the text under root (or the nearest tappable view holding it). */
    static void tap(View root, String text) {
        if (root instanceof RecyclerView) {
            rows((RecyclerView) root);
        }
        for (TextView view : AppTest.views(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
                    if (((View) v).hasOnClickListeners()) {
                        ((View) v).performClick();
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
        }
        StringBuilder seen = new StringBuilder();
        for (TextView view : AppTest.views(root, TextView.class)) {
            seen.append(view.getText()).append(view.getClass().getSimpleName()).append(',');
        }
        throw new AssertionError("nothing to tap shows " + text + ": " + seen);
    }

    /** The row views a list shows now (laid out as the screen would draw it). */
    static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Lays the screen out at the display's size, as its first frame would. */
    static void layOut(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
    }

    /** The texts a view shows, joined by "|". */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (TextView view : AppTest.views(root, TextView.class)) {
            if (view.getVisibility() == View.VISIBLE && view.getText().length() > 0) {
                out.append(out.length() == 0 ? "" : "|").append(view.getText());
            }
        }
        return out.toString();
    }

    /** The first row that shows the text. */
    static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rowTexts(list));
    }

    static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(texts(row));
        }
        return out;
    }

    /** Taps the text in the dialog shown last (waiting for it to show). */
    static void clickInDialog(String text) {
        AppTest.waitFor("a dialog showing " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (TextView view : AppTest.views(dialog.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText())) {
                assertTrue(view.performClick() || ((View) view.getParent()).performClick());
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("the dialog shows no " + text + ": " + texts(dialog.getWindow().getDecorView()));
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** Builds and shows a screen (as AppTest.open), keeping its controller so it can be paused and resumed. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClassName("com.zaldeto.weichat", screen.getName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Opens, as the system would, the screen of that class the activity started (other intents are passed over):
     * the activity goes to the background (paused) and the new screen comes to the front.
     */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent[] next = new Intent[1];
        AppTest.waitFor(screen.getSimpleName(), () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null && screen.getName().equals(next[0].getComponent().getClassName());
        });
        return open(screen, next[0], from);
    }

    /** Opens a screen over another one (which pauses, as the system does). */
    static <T extends Activity> T open(Class<T> screen, Intent intent, Activity over) {
        ActivityController<?> below = screens.get(over);
        if (below != null && over.isFinishing()) {
            below.pause().stop().destroy();
        } else if (below != null) {
            below.pause();
        }
        return open(screen, intent);
    }

    /** The screen on top closed: the one below it comes back to the front. */
    static void back(Activity closed, Activity below) {
        ActivityController<?> top = screens.get(closed);
        if (top != null) {
            top.pause().stop().destroy();
        }
        screens.get(below).resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity starts next (waits for it; system requests without a screen are passed over). */
    static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        AppTest.waitFor("a screen to start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    /** The id of the group of that name on the server. */
    static long groupId(String name) {
        for (Map.Entry<Long, JsonObject> g : AppTest.server().groups.entrySet()) {
            if (name.equals(g.getValue().get("groupName").getAsString())) {
                return g.getKey();
            }
        }
        throw new AssertionError("no group " + name);
    }

    /** A page as a browser fetches it. */
    static String get(String url) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            return new String(readAll(http.getInputStream()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return body.toByteArray();
    }

    /** The screen the activity started next, or null (the app's permission requests are passed over). */
    static Intent started(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** A second user acting on its own device: HTTP with its token and a plain WebSocket. */
    static final class Other {
        final ChatServer.User user;
        final String token;
        /** Its socket, once connected. */
        AppTest.Phone phone;

        Other(ChatServer.User user) {
            this.user = user;
            this.token = AppTest.token(user);
        }

        /** POSTs an endpoint with query parameters (name, value, ...) and returns the reply. */
        JsonObject post(String path, Object... params) {
            String[] texts = new String[params.length];
            for (int i = 0; i < params.length; i++) {
                texts[i] = String.valueOf(params[i]);
            }
            return AppTest.post(token, path, texts);
        }

        Other connect() {
            phone = new AppTest.Phone(user);
            return this;
        }

        void close() {
            if (phone != null) {
                phone.close();
            }
        }

        /** Sends a text message (type 34) to a user, as the chat screen would. */
        void sendText(long to, String text, long sendTime) {
            JsonObject content = new JsonObject();
            content.addProperty("messageBubbleName", "");
            content.addProperty("msgString", text);
            JsonObject frame = AppTest.server().frame(user.id, to, 1, 34, content.toString());
            frame.addProperty("sendTime", sendTime);
            frame.addProperty("receiveTime", sendTime);
            frame.addProperty("status", 0);
            phone.send(frame.toString());
        }

        /** The first frame of the type received (waits for it). */
        JsonObject frame(int messageType) {
            return phone.next(messageType);
        }
    }
}
