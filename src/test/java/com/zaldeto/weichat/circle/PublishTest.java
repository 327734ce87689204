/*
 * Covers publishing from the moments tab. The first test chains the camera icon, a dialog option
 * and a system content picker. It answers the picker with two generated pictures and types the
 * text on the compose screen. Then it checks the post at three stages: queued in
 * AppConstants.cache.publishListBeans with id 0, uploaded to the server with /files/ URLs, and
 * shown in the feed with its server id. The compose screen's result is handed back to the main
 * activity by the test itself, and the new post shows at the top only after that. The second test
 * opens the compose screen directly with one picture and one video passed as JSON array extras.
 */
package com.zaldeto.weichat.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.R;
import com.zaldeto.weichat.activity.PublishArticleActivity;
import com.zaldeto.weichat.activity.chat.ShowImageActivity;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.fragment.FriendCircleFragment;
import com.zaldeto.weichat.utils.AppConstants;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.List;

import stubserver.ChatServer;

/** A post with text and pictures is queued, shown at the top at once, uploaded in the background and dequeued. */
public class PublishTest extends AppTest {
    private static ChatServer.User me;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Dora");
        Moments.loggedIn(me);
    }

    @Test
    public void publishTextWithPictures() throws Exception {
        Moments.publish(me, "an older post", "");
        MainActivity main = startApp(me);
        FriendCircleFragment feed = Moments.feed(main);
        // a few seconds pass before the user publishes: the start's own retry of the (empty) queue is over by then
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // camera icon → 从相册选择 → the system picker hands back two pictures
        feed.getView().findViewById(R.id.iv_circle_camera).performClick();
        idle();
        Moments.clickInDialog("从相册选择");
        // The picker is started for a result, so it is read from the started-for-result queue,
        // which also keeps the request the answer must match.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File one = Moments.picture(main, "one.png", 640, 480);
        File two = Moments.picture(main, "two.png", 320, 900);
        // Two items in the ClipData stand for two pictures picked at once; the picker's result
        // carries no single data Uri.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(one));
        clip.addItem(new ClipData.Item(Uri.fromFile(two)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, picked);

        PublishArticleActivity compose = (PublishArticleActivity) follow(main);
        assertEquals(3, ((RecyclerView) compose.findViewById(R.id.rv_image)).getAdapter().getItemCount()); // two tiles and the add tile
        views(compose.getWindow().getDecorView(), EditText.class).get(0).setText("Two views of the bay");
        click(compose, "发表");
        waitFor("the compose screen to close", compose::isFinishing);
        // Right after sending, the post sits only in the local queue; nothing has to be on the
        // server yet.
        assertEquals(1, AppConstants.cache.publishListBeans.size());

        shadowOf(main).receiveResult(compose.getIntent(), shadowOf(compose).getResultCode(), shadowOf(compose).getResultIntent());
        MyCircleBean.DataBean.ListBean top = Moments.posts(feed).get(0);
        assertEquals("Two views of the bay", top.getFriendCircleText());
        // Id 0 marks a post not yet known to the server, as in the other moments tests.
        assertEquals(0, top.getFriendCircleId());

        waitFor("the queue to empty", () -> AppConstants.cache.publishListBeans.isEmpty());
        JsonObject reply = post(token(me), "circle/circle/api/friendCircleApi/getFriendCircleList",
                "pageNo", "1", "pageSize", "10", "userId", "" + me.id);
        JsonArray mine = reply.getAsJsonObject("data").getAsJsonArray("list");
        // Two of Dora's posts: the older one published before the start, and the new one.
        assertEquals(2, mine.size());
        JsonObject posted = mine.get(0).getAsJsonObject();
        assertEquals("Two views of the bay", posted.get("friendCircleText").getAsString());
        String[] urls = posted.get("friendCircleImgs").getAsString().split(",");
        assertEquals(2, urls.length);
        for (String url : urls) {
            // Each picture URL must point at the stub server's /files/ store rather than at the
            // device paths that were picked.
            assertTrue(url, url.contains("/files/"));
        }

        // The queued entry is replaced by the uploaded one, so the feed still holds two posts.
        waitFor("the feed to show the uploaded post", () -> Moments.posts(feed).get(0).getFriendCircleId() == posted.get("friendCircleId").getAsInt());
        List<MyCircleBean.DataBean.ListBean> shown = Moments.posts(feed);
        assertEquals(2, shown.size());
        assertEquals("an older post", shown.get(1).getFriendCircleText());
    }

    /** Deleting the video tile of a picture and a video leaves the picture, which still opens in the viewer. */
    @Test
    public void deletingTheVideoBesideAPictureKeepsThePicture() {
        // Both extras are JSON arrays of device paths; the grid shows the picture first, then the
        // video, then the add tile.
        Intent intent = new Intent();
        intent.putExtra("pictures", "[\"/sdcard/DCIM/bay.jpg\"]");
        intent.putExtra("videos", "[\"/sdcard/DCIM/bay.mp4\"]");
        PublishArticleActivity compose = open(PublishArticleActivity.class, intent);
        RecyclerView grid = compose.findViewById(R.id.rv_image);
        // Position 1 is the video tile; a long press opens the confirm dialog.
        grid.getLayoutManager().findViewByPosition(1).performLongClick();
        Moments.clickInDialog("确定");
        // The main looper runs for a second so the grid's change is applied before the items are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, grid.getAdapter().getItemCount()); // the picture and the add tile

        notFast();
        grid.getLayoutManager().findViewByPosition(0).performClick();
        Intent viewer = shadowOf(compose).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets only the remaining picture, and position 0 points at it.
        assertEquals("[\"/sdcard/DCIM/bay.jpg\"]", viewer.getStringExtra("imageList"));
        assertEquals(0, viewer.getIntExtra("position", -1));
    }
}
