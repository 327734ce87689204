package com.zaldeto.weichat.circle;

import static com.zaldeto.weichat.AppTest.clickIn;
import static com.zaldeto.weichat.AppTest.idle;
import static com.zaldeto.weichat.AppTest.post;
import static com.zaldeto.weichat.AppTest.shown;
import static com.zaldeto.weichat.AppTest.token;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.fragment.FriendCircleFragment;
import com.zaldeto.weichat.item.FriendCircleItem;
import com.zaldeto.weichat.view.FriendCircleView;
import com.norvezo.library.adapter.MultiTypeAdapter;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.ChatServer;

/** Helpers of the moments tests: the app started logged in, the moments tab, and the other phones over HTTP. */
final class Moments {
    private Moments() {
    }

    /** The session a device keeps once the user logged in: the token, and the profile its last start loaded. */
    static void loggedIn(ChatServer.User me) {
        AppTest.savedSession = session(me).toString();
    }

    static JsonObject session(ChatServer.User me) {
        JsonObject session = new JsonParser().parse(AppTest.loggedInSession(me)).getAsJsonObject();
        session.add("imFriendEntivity", me.profile);
        return session;
    }

    /** The user comes back to (true) or leaves (false) the main screen: its window shows or hides, as the system does. */
    static void onScreen(MainActivity main, boolean shown) {
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(shown ? View.VISIBLE : View.GONE);
        idle();
    }

    /** The moments tab, opened by its button, once its first page has arrived. */
    static FriendCircleFragment feed(MainActivity main) {
        main.findViewById(com.zaldeto.weichat.R.id.group).performClick();
        idle();
        FriendCircleFragment fragment = (FriendCircleFragment) tab(main, 2);
        AppTest.waitFor("the moments feed", () -> fragment.list != null && fragment.list.getAdapter().getItemCount() > 0);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    static Fragment tab(MainActivity main, int index) {
        try {
            Field list = MainActivity.class.getDeclaredField("fragments");
            list.setAccessible(true);
            return ((List<Fragment>) list.get(main)).get(index);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The posts the feed holds, top to bottom (the header row left out). */
    static List<MyCircleBean.DataBean.ListBean> posts(FriendCircleFragment fragment) {
        MultiTypeAdapter adapter = (MultiTypeAdapter) fragment.list.getAdapter();
        List<MyCircleBean.DataBean.ListBean> posts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof FriendCircleItem) {
                posts.add(((FriendCircleItem) adapter.getItem(i)).getListBean());
            }
        }
        return posts;
    }

    /** The shown row of the post whose text is given (the list is scrolled to it first). */
    static FriendCircleView row(FriendCircleFragment fragment, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // lets the list's change animations end
        List<MyCircleBean.DataBean.ListBean> posts = posts(fragment);
        for (int i = 0; i < posts.size(); i++) {
            if (text.equals(posts.get(i).getFriendCircleText())) {
                fragment.list.scrollToPosition(i + 1);
                idle();
                for (FriendCircleView view : AppTest.views(fragment.list, FriendCircleView.class)) {
                    if (text.equals(view.text.get())) {
                        return view;
                    }
                }
            }
        }
        throw new AssertionError("the feed shows no post " + text);
    }

    /** Taps the row's "评论" (more) icon and then the popup's like/unlike (digBtn) or comment button. */
    static void popup(FriendCircleView row, int button) {
        AppTest.notFast();
        for (android.widget.ImageView icon : AppTest.views(row, android.widget.ImageView.class)) {
            if ("评论".contentEquals(String.valueOf(icon.getContentDescription()))) {
                icon.performClick();
                idle();
                android.widget.PopupWindow popup = shadowOf(AilianApp.getInstance()).getLatestPopupWindow();
                popup.getContentView().findViewById(button).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("the row has no comment icon");
    }

    /** Types the text into the comment box shown last and sends it. */
    static void sendComment(String text) {
        AppTest.notFast();
        Dialog box = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) box.findViewById(com.zaldeto.weichat.R.id.et_text)).setText(text);
        box.findViewById(com.zaldeto.weichat.R.id.tv_discuss).performClick();
        idle();
    }

    /** The comment line of the row that shows the text. */
    static TextView commentLine(FriendCircleView row, String text) {
        for (TextView line : AppTest.views(row, com.zaldeto.weichat.view.ClickTextView.class)) {
            if (text.contentEquals(line.getText())) {
                return line;
            }
        }
        throw new AssertionError("the row shows no comment " + text + ": " + shown(row));
    }

    /** Taps the shown view with the text inside the row (the nearest view around it that takes taps). */
    static void tap(View row, String text) {
        for (TextView view : AppTest.views(row, TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                View target = view;
                while (!target.hasOnClickListeners() && target != row && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("the row shows no " + text + ": " + shown(row));
    }

    /** A screen opened with the one string extra the app's own callers give it. */
    static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent();
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString(key, value);
        intent.putExtras(extras);
        return AppTest.open(screen, intent);
    }

    /** A post the user publishes from their own phone; returns its id. */
    static int publish(ChatServer.User user, String text, String imgs) {
        JsonObject reply = post(token(user), "circle/circle/api/friendCircleApi/addFriendCircle",
                "friendCircleText", text, "friendCircleImgs", imgs);
        if (reply.get("statusCode").getAsInt() != 200) {
            throw new IllegalStateException(reply.toString());
        }
        JsonObject mine = post(token(user), "circle/circle/api/friendCircleApi/getFriendCircleList",
                "pageNo", "1", "pageSize", "1", "userId", "" + user.id);
        return mine.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("friendCircleId").getAsInt();
    }

    /** The post as the server keeps it for its author (null once deleted). */
    static JsonObject onServer(ChatServer.User author, int postId) {
        JsonObject reply = post(token(author), "circle/circle/api/friendCircleApi/getFriendCircleById", "friendCircleId", "" + postId);
        return reply.get("statusCode").getAsInt() == 200 ? reply.getAsJsonObject("data") : null;
    }

    /** A picture file in the app's cache dir, as the system picker hands it back. */
    static File picture(Activity activity, String name, int width, int height) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the view with the text in the dialog shown last. */
    static void clickInDialog(String text) {
        clickIn(ShadowDialog.getLatestDialog(), text);
    }

    /** Slow finger drags upwards over the view (its content scrolls down by up to px; too slow to fling). */
    static void dragUp(View view, int px) {
        float x = view.getWidth() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int done = 0; done < px; ) {
            long down = t;
            float y = view.getHeight() - 10;
            view.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, y, 0));
            while (y > 50 && done < px) {
                y -= 40;
                done += 40;
                t += 2000;
                view.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            t += 2000;
            view.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, x, y, 0));
            t += 2000;
        }
        idle();
    }
}
