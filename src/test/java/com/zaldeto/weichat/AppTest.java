package com.zaldeto.weichat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvezo.library.utils.FastClick;
import com.norvezo.library.utils.safe.MD5;
import com.zaldeto.weichat.activity.StartActivity;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.utils.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.ChatServer;

/**
 * Runs the app against the replacement server on a loopback port: the device's persisted session ("Cache")
 * points its host at the server before the app starts, as a user's saved host setting would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTest.ServerApp.class)
public abstract class AppTest {
    private static ChatServer server;
    private static int phones;
    /** The texts of the shown views under root, each in brackets, in layout order. */
    public static String shown(View root) {
        StringBuilder text = new StringBuilder();
        for (TextView view : views(root, TextView.class)) {
            if (view.isShown() && view.getText().length() > 0) {
                text.append('[').append(view.getText()).append(']');
            }
        }
        return text.toString();
    }

    public static String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    /** Taps the shown text under root: the nearest view holding it that takes taps (a list row, a button). */
    public static void tapRow(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v.hasOnClickListeners()) {
                        v.performClick();
                        idle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("nothing to tap shows " + text + ": " + shown(root));
    }

    public static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    /** The switch shown beside the text (the first picture in the text's row). */
    public static ImageView switchBeside(Activity activity, String text) {
        for (TextView view : views(activity.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return views((View) view.getParent(), ImageView.class).get(0);
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Taps the view with the text in the dialog (or its parent when the text itself takes no taps). */
    public static void clickIn(Dialog dialog, String text) {
        for (TextView view : views(dialog.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                if (!view.performClick()) {
                    ((View) view.getParent()).performClick();
                }
                idle();
                return;
            }
        }
        throw new AssertionError("the dialog shows no " + text);
    }

    /** The session JSON that app starts find on the device (set in a class's @BeforeClass); null = a fresh device. */
    public static String savedSession;

    public static class ServerApp extends AilianApp {
        @Override
        public void onCreate() {
            String session = savedSession != null ? savedSession : "{\"Base_URL\":\"127.0.0.1:" + server().port() + "\"}";
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("Cache", session).commit();
            super.onCreate();
        }
    }

    public static synchronized ChatServer server() {
        if (server == null) {
            try {
                server = new ChatServer().start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    @AfterClass
    public static void freshDevice() {
        savedSession = null;
    }

    /**
     * Each test starts the app afresh, but the app-wide EventBus and the double-tap guard are statics of this JVM:
     * no screen of an earlier test may still act on the app's events, and no tap was made just before.
     */
    @Before
    @SuppressWarnings("unchecked")
    public void freshStatics() {
        EventBus bus = EventBus.getDefault();
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<Object, ?>) subscribers.get(bus)).keySet())) {
                bus.unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        bus.removeAllStickyEvents();
        notFast();
    }

    /** As if the user waited: the app ignores a tap that comes too soon after the last accepted one (FastClick). */
    public static void notFast() {
        try {
            Field last = FastClick.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stopApp() throws ReflectiveOperationException {
        AilianApp app = AilianApp.getInstance();
        app.timer.cancel();
        Field client = AilianApp.class.getDeclaredField("client");
        client.setAccessible(true);
        WebSocketClient socket = (WebSocketClient) client.get(app);
        String path = socket != null && socket.isOpen() ? socket.getURI().getPath() : null;
        long user = path != null ? Long.parseLong(path.substring(path.lastIndexOf('/') + 1)) : -1;
        // the server sees each socket through its front's pipe, so the app's one is told by its user and its going
        List<WebSocket> held = new ArrayList<>(serverHeld(user));
        app.closeConnect();
        if (!held.isEmpty()) {
            // else the next test's app could find this socket still held by the server, and frames would go to it
            waitFor("the app's socket to close on the server", () -> !serverHeld(user).containsAll(held));
        }
    }

    @SuppressWarnings("unchecked")
    private static List<WebSocket> serverHeld(long user) throws ReflectiveOperationException {
        Field sockets = ChatServer.class.getDeclaredField("sockets");
        sockets.setAccessible(true);
        List<WebSocket> held = ((Map<Long, List<WebSocket>>) sockets.get(server())).get(user);
        return held != null ? held : new ArrayList<>();
    }

    /** Whether the server holds a socket of the user. */
    public static boolean online(long userId) {
        try {
            return !serverHeld(userId).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's session token (the device of their saved session, so nobody is logged out). */
    public static String token(ChatServer.User user) {
        return server().login(user, "device-" + user.id);
    }

    /** A POST to the server as another phone or app would send it (parameters in the query, the token header). */
    public static JsonObject post(String token, String path, String... params) {
        HttpUrl.Builder url = HttpUrl.parse("http://127.0.0.1:" + server().port() + "/" + path).newBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(url.build())
                .post(RequestBody.create(MediaType.parse("text/plain"), ""));
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Two accounts that are friends on the server (the request of one accepted at once by the other). */
    public static void befriend(ChatServer.User a, ChatServer.User b) {
        JsonObject reply = post(token(a), "user/userApi/requestFriend", "destId", "" + b.id);
        if (reply.get("statusCode").getAsInt() != 200) {
            throw new IllegalStateException(reply.toString());
        }
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another user's phone: its socket to the server, the frames it received, and frames it sends. */
    public static class Phone extends WebSocketClient {
        public final ChatServer.User user;
        public final String token;
        public final List<JsonObject> received = new CopyOnWriteArrayList<>();

        public Phone(ChatServer.User user) {
            super(URI.create("ws://127.0.0.1:" + server().port() + "/chat/webSocketServer/" + user.id));
            this.user = user;
            this.token = token(user);
            try {
                assertTrue(connectBlocking());
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The first received frame of the message type, waiting for it. */
        public JsonObject next(int messageType) {
            waitFor("a frame " + messageType + " on " + user.profile.get("nickname").getAsString() + "'s phone",
                    () -> find(messageType) != null);
            return find(messageType);
        }

        /** The first frame of the message type received so far, or null. */
        public JsonObject find(int messageType) {
            List<JsonObject> found = frames(messageType);
            return found.isEmpty() ? null : found.get(0);
        }

        /** The frames of the message type received so far. */
        public List<JsonObject> frames(int messageType) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject frame : received) {
                if (frame.get("messageType").getAsInt() == messageType) {
                    found.add(frame);
                }
            }
            return found;
        }

        /** Sends a frame in the app's envelope (fromType 1 to a user, 2 to a group); returns it. */
        public JsonObject send(int fromType, long destId, int messageType, int type, String content) {
            JsonObject frame = server().frame(user.id, destId, fromType, messageType, content);
            frame.addProperty("type", type);
            frame.addProperty("msgId", UUID.randomUUID().toString());
            send(frame.toString());
            return frame;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            if (message.startsWith("{")) {
                received.add(new JsonParser().parse(message).getAsJsonObject());
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    /** The permissions that the app asks for, as the user grants them. */
    public static void grantPermissions() {
        shadowOf(AilianApp.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Launches the app with the saved session and opens the main screen once the app's socket is up. */
    public static MainActivity startApp(ChatServer.User me) {
        grantPermissions();
        Intent launch = AilianApp.getInstance().getPackageManager().getLaunchIntentForPackage("com.zaldeto.weichat");
        StartActivity start = open(StartActivity.class, launch);
        waitFor("the main screen", () -> shadowOf(start).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) follow(start);
        waitFor("the app's socket", () -> online(me.id));
        return main;
    }

    /** A registered account with a fresh phone number; its password is "123456". */
    public static ChatServer.User newUser(String nickname) {
        return server().newUser("+86138" + String.format("%08d", ++phones), MD5.MD532("123456"), nickname, "");
    }

    public static String phoneDigits(ChatServer.User user) {
        return user.mobile.substring(3);
    }

    /**
     * Runs the main looper (its clock moving on with real time, so the app's delays pass) while the app's
     * network threads work, until the condition holds (20 s at most: a loaded machine may be slow).
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        idle();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClassName("com.zaldeto.weichat", screen.getName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen the activity started last, as the system would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity(); // system screens such as the permission prompt
        }
        assertTrue("no screen was started", next != null);
        try {
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen (class name, or the action of a system intent) the activity started next, if any. */
    public static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** The view model a screen built for itself. */
    @SuppressWarnings("unchecked")
    public static <M> M model(BaseActivity activity) {
        try {
            Field field = BaseActivity.class.getDeclaredField("baseViewModel");
            field.setAccessible(true);
            return (M) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every view of the type under root, in layout order. */
    public static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Taps the shown view whose text is the given one. */
    public static void click(Activity activity, String text) {
        for (TextView view : views(activity.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                assertTrue(text + " can't be tapped", view.performClick() || ((View) view.getParent()).performClick());
                idle();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** A session JSON as the app saves it after logging in to the server. */
    public static String loggedInSession(ChatServer.User user) {
        JsonObject session = new JsonObject();
        session.addProperty("Base_URL", "127.0.0.1:" + server().port());
        session.addProperty("isLogin", true);
        session.addProperty("phone", phoneDigits(user));
        session.addProperty("password", "123456");
        session.addProperty("tokenAfterReady", server().login(user, "device-" + user.id));
        session.add("imFriendEntivity", user.profile); // saved by the last ready reply
        return session.toString();
    }

    public static String host() {
        return AppConstants.PARENTURL;
    }
}
