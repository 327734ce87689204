package com.zaldeto.weichat.groups;

import static com.zaldeto.weichat.AppTest.idle;
import static com.zaldeto.weichat.AppTest.post;
import static com.zaldeto.weichat.AppTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.entities.db.ImMessageDao;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.dialog.CommonDialog;

import org.greenrobot.greendao.query.WhereCondition;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.ChatServer;

/** Helpers of the group and call tests: the app started logged in, the group on the server, and "the other phones". */
final class Members {
    private Members() {
    }

    /** The app's runtime permissions (microphone, storage, camera, location), as if the user had allowed them. */
    /** A reply of the server that must be a success; returned. */
    static JsonObject ok(JsonObject reply) {
        assertEquals(reply.toString(), 200, reply.get("statusCode").getAsInt());
        return reply;
    }

    /** A group the owner creates on the server with the members; its id. */
    static long createGroup(ChatServer.User owner, String name, ChatServer.User... members) {
        StringBuilder ids = new StringBuilder();
        for (ChatServer.User member : members) {
            ids.append(ids.length() == 0 ? "" : ",").append(member.id);
        }
        return ok(post(token(owner), "group/groupsApi/createGroup", "groupName", name, "userIds", ids.toString()))
                .getAsJsonObject("data").get("groupsId").getAsLong();
    }

    /** The id of the newest group of that name the user is a member of. */
    static long groupOf(ChatServer.User member, String name) {
        long found = 0;
        for (Map.Entry<Long, JsonObject> group : AppTest.server().groups.entrySet()) {
            List<Long> ids = AppTest.server().members.get(group.getKey());
            if (name.equals(group.getValue().get("groupName").getAsString()) && ids != null && ids.contains(member.id)) {
                found = Math.max(found, group.getKey());
            }
        }
        assertTrue("no group " + name + " of " + member.id, found != 0);
        return found;
    }

    /** A screen opened with the one string extra the app's own callers give it. */
    static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        return AppTest.open(screen, new Intent().putExtras(extras));
    }

    /** The child screen closes: its result reaches the parent's onActivityResult, as the system delivers it. */
    static void returnResult(Activity parent, Activity child) {
        AppTest.waitFor("the screen to close", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The screen on top closed: this one comes back to the front. */
    static void backTo(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /** Taps the view beside the text in its row (a switch). */
    static void tapBeside(Activity activity, String text) {
        for (TextView view : AppTest.views(activity.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                ViewGroup row = (ViewGroup) view.getParent();
                for (int i = 0; i < row.getChildCount(); i++) {
                    if (row.getChildAt(i) != view && row.getChildAt(i).hasOnClickListeners()) {
                        row.getChildAt(i).performClick();
                        idle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("nothing to tap beside " + text);
    }

    /** Taps the shown view described (contentDescription) by the text: an icon button. */
    static void tapDescribed(Activity activity, String description) {
        for (View view : AppTest.views(activity.getWindow().getDecorView(), View.class)) {
            if (description.contentEquals(String.valueOf(view.getContentDescription())) && view.isShown()) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no view is described as " + description);
    }

    /** Long-presses the shown text (the nearest view holding it that takes long presses). */
    static void longTap(Activity activity, String text) {
        for (TextView view : AppTest.views(activity.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v.isLongClickable()) {
                        v.performLongClick();
                        idle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("nothing to long-press shows " + text);
    }

    /** Taps a list's row by its position (negative: counted from the end), laid out as the screen draws it. */
    static void tapRow(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        int at = position < 0 ? list.getAdapter().getItemCount() + position : position;
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(at);
        assertTrue("no row " + at, row != null);
        row.itemView.performClick();
        idle();
    }

    /** Types the text into the screen's index-th text field. */
    static void type(Activity activity, int index, String text) {
        AppTest.views(activity.getWindow().getDecorView(), EditText.class).get(index).setText(text);
        idle();
    }

    /** The messages the app stored in its user's conversation with a user or a group, oldest first. */
    static List<ImMessage> stored(long conversation) {
        return AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder()
                .where(new WhereCondition.StringCondition("USER_ID=? and GROUP_ID=?", ToolsUtils.getUserId(), conversation))
                .orderAsc(ImMessageDao.Properties.Id).list();
    }

    static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** Lets time pass on the device (its clock, timers and delayed work). */
    static void pass(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Whether a confirm dialog (CommonDialog) is showing. */
    static boolean asking() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof CommonDialog && dialog.isShowing();
    }

    /** The dialog shown last, while it is showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog is showing", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Taps the button of the dialog shown last. */
    static void tapInDialog(String text) {
        AppTest.tapRow(dialog().getWindow().getDecorView(), text);
    }
}
