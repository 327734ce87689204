package com.zaldeto.weichat.chat;

import static com.zaldeto.weichat.AppTest.idle;
import static com.zaldeto.weichat.AppTest.online;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.prividex.bqmm_lib.ShowMessageTextView;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.StartActivity;
import com.zaldeto.weichat.activity.chat.ChatActivity;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.zaldeto.weichat.view.ChatImageView;

import org.greenrobot.greendao.query.WhereCondition;
import org.java_websocket.client.WebSocketClient;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.ChatServer;

/** Helpers of the one-to-one chat tests: the app started logged in, the chat screen, and "the other phone". */
final class Phones {
    private Phones() {
    }

    /** The screen in front. */
    static Activity top;
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** Launches the app (the user's saved session, permissions granted); the main screen once its socket is up. */
    static MainActivity startApp(ChatServer.User me) {
        AppTest.grantPermissions();
        screens.clear();
        top = null;
        Intent launch = AilianApp.getInstance().getPackageManager().getLaunchIntentForPackage("com.zaldeto.weichat");
        MainActivity main = follow(open(StartActivity.class, launch, null));
        AppTest.waitFor("the app's socket", () -> online(me.id) && connected());
        return main;
    }

    /** The app's own socket is open (not one an earlier app left closing on the server). */
    private static boolean connected() {
        WebSocketClient client = field(AilianApp.getInstance(), "client");
        return client != null && client.isOpen();
    }

    /** Opens, as the system would, the screen the front one started; the front one pauses. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity front) {
        Intent[] next = new Intent[1];
        AppTest.waitFor("a screen started by " + front.getClass().getSimpleName(), () -> {
            do {
                next[0] = shadowOf(front).getNextStartedActivity();
            } while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        });
        try {
            Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName())
                    .asSubclass(Activity.class);
            return (T) open(screen, next[0], front);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds and shows a screen over another one (which pauses, or goes away if it finished). */
    private static <T extends Activity> T open(Class<T> screen, Intent intent, Activity over) {
        ActivityController<?> below = screens.get(over);
        if (below != null && over == top) {
            below.pause();
        }
        if (below != null && over.isFinishing()) {
            below.stop().destroy();
            screens.remove(over);
        }
        intent.setClassName("com.zaldeto.weichat", screen.getName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.put(controller.get(), controller);
        top = controller.get();
        idle();
        return controller.get();
    }

    /** The child screen closed: the front one gets its result (for the request started) and comes back. */
    static void back(Activity front, Intent started, Activity child) {
        ActivityController<?> closed = screens.remove(child);
        if (closed != null && child == top) {
            closed.pause();
        }
        if (started != null) {
            shadowOf(front).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        }
        if (!front.isFinishing()) {
            screens.get(front).resume();
        }
        top = front;
        if (closed != null) {
            closed.stop().destroy();
        }
        idle();
    }

    /** The chat with a friend, opened over the screen in front as a conversation row opens it. */
    static ChatActivity openChat(ChatServer.User with) {
        Bundle extras = new Bundle();
        extras.putString("fromId", "" + with.id);
        return open(ChatActivity.class, new Intent().putExtras(extras), top);
    }

    /** What the screen shows (AppTest.shown) once the main looper has done its due work. */
    static String shown(Activity activity) {
        idle();
        return AppTest.shown(activity);
    }

    /** The first shown view with the id. */
    static View shownById(Activity activity, int id) {
        for (View view : AppTest.views(activity.getWindow().getDecorView(), View.class)) {
            if (view.getId() == id && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no shown view has the id " + activity.getResources().getResourceEntryName(id));
    }

    /** The rows of the screen's (first shown) list. */
    static int rows(Activity activity) {
        for (RecyclerView list : AppTest.views(activity.getWindow().getDecorView(), RecyclerView.class)) {
            if (list.isShown()) {
                return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            }
        }
        throw new AssertionError("the screen shows no list");
    }

    /** The shown view the accessibility text describes (an icon button). */
    static View byDescription(Activity activity, String description) {
        for (View view : AppTest.views(activity.getWindow().getDecorView(), View.class)) {
            if (description.contentEquals(String.valueOf(view.getContentDescription())) && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no shown view is described as " + description);
    }

    /** Long-presses the chat bubble that shows the text and picks the item of its menu. */
    static void longPressMenu(ChatActivity chat, String text, String item) {
        for (TextView view : AppTest.views(chat.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                longPressMenu(view, item);
                return;
            }
        }
        throw new AssertionError("no bubble shows " + text + ": " + shown(chat));
    }

    /** Long-presses a bubble's view and picks the item of the menu it pops up. */
    static void longPressMenu(View bubble, String item) {
        bubble.performLongClick();
        idle();
        View owner = bubble;
        while (!(owner instanceof ShowMessageTextView || owner instanceof ChatImageView)) {
            owner = (View) owner.getParent();
        }
        PopupMenu menu = field(owner, "popupMenu");
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem entry = menu.getMenu().getItem(i);
            if (item.contentEquals(entry.getTitle())) {
                menu.getMenu().performIdentifierAction(entry.getItemId(), 0);
                idle();
                return;
            }
        }
        throw new AssertionError("the menu has no " + item);
    }

    /** The messages the app stored for the one-to-one chat with the peer, oldest first. */
    static List<ImMessage> stored(long peerId) {
        long me = ToolsUtils.getUserId();
        return AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder()
                .where(new WhereCondition.StringCondition("USER_ID=" + me + " and ((fromId=? and destId=" + me
                        + ") or (fromId=" + me + " and destId=?))", peerId, peerId)).list();
    }

    /** The last shown view with the id (the newest row of a list). */
    static View lastShownById(Activity activity, int id) {
        View last = null;
        for (View view : AppTest.views(activity.getWindow().getDecorView(), View.class)) {
            if (view.getId() == id && view.isShown()) {
                last = view;
            }
        }
        if (last == null) {
            throw new AssertionError("no shown view has the id " + activity.getResources().getResourceEntryName(id));
        }
        return last;
    }

    /** A private field's value (what the screen holds). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getName().equals(name)) {
                        field.setAccessible(true);
                        return (T) field.get(owner);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException(name);
    }

    /** The bytes the server serves at a URL. */
    static byte[] download(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A picture file in the app's external files, as the camera or a download leaves one. */
    static File picture(Context context, String name) throws IOException {
        File file = new File(context.getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A video file of the given length in ms (its first frame and duration known to the media reader). */
    static File video(Context context, String name, int millis) throws IOException {
        return video(new File(context.getExternalFilesDir(null), name).getPath(), millis);
    }

    static File video(String path, int millis) throws IOException {
        File file = new File(path);
        Files.write(file.toPath(), ("video " + file.getName() + " frames").getBytes("UTF-8"));
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + millis);
        ShadowMediaMetadataRetriever.addFrame(source, 1, Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888));
        return file;
    }
}
