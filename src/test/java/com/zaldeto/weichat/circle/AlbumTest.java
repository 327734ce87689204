/*
 * Robolectric test for photo albums: Hana's own, opened from the Me tab, and her friend Ivo's,
 * opened from his page. loggedIn runs once to create both users, make them friends and log Hana in
 * through Moments. The test publishes posts on the server, then reads the album screen's rows with
 * the rows helper, which takes the FriendCircleDetailItem entries out of the list's adapter.
 */
package com.zaldeto.weichat.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.norvezo.library.adapter.MultiTypeAdapter;
import com.zaldeto.weichat.AppTest;
import com.zaldeto.weichat.MainActivity;
import com.zaldeto.weichat.activity.FriendCircleDetailActivity;
import com.zaldeto.weichat.activity.FriendDetailActivity;
import com.zaldeto.weichat.item.FriendCircleDetailItem;
import com.zaldeto.weichat.utils.AppConstants;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.ChatServer;

/** A user's album (mine from the Me tab, a friend's from their page) lists their posts by day. */
public class AlbumTest extends AppTest {
    private static ChatServer.User me;
    private static ChatServer.User friend;

    @BeforeClass
    public static void loggedIn() {
        me = newUser("Hana");
        friend = newUser("Ivo");
        befriend(me, friend);
        Moments.loggedIn(me);
    }

    @Test
    public void myAlbumAndAFriendsAlbum() throws Exception {
        // Hana's first post has an empty image value, her second one uploaded picture, so only the
        // second should count a picture.
        Moments.publish(me, "Hana first", "");
        Moments.publish(me, "Hana second", server().saveUpload("h.jpg", new byte[]{1}));
        Moments.publish(friend, "Ivo trip", server().saveUpload("i.jpg", new byte[]{2}));
        MainActivity main = startApp(me);

        click(main, "我");
        click(main, "相册");
        FriendCircleDetailActivity mine = (FriendCircleDetailActivity) follow(main);
        // The album loads from the server, so the test waits until both of Hana's posts are rows.
        waitFor("my album", () -> rows(mine).size() == 2);
        // Newest first: "Hana second" is row 0, labelled 今天 because it was posted today, with 共1张
        // for its single picture.
        assertEquals("Hana second", rows(mine).get(0).getText());
        assertEquals("今天", rows(mine).get(0).getDay());
        assertEquals("共1张", rows(mine).get(0).getNumPage());
        assertEquals("Hana first", rows(mine).get(1).getText());
        String shown = shown(mine.getWindow().getDecorView());
        assertTrue(shown, shown.contains("[今天]") && shown.contains("[Hana second]") && shown.contains("[Hana first]"));
        // Opening her own album also fills the ownCircleData cache with her two posts.
        assertEquals(2, AppConstants.cache.ownCircleData.getList().size());

        // a friend's album, from the friend's page
        Intent page = new Intent();
        Bundle extras = new Bundle();
        // The friend's page takes contactId as a string of the user id.
        extras.putString("contactId", "" + friend.id);
        page.putExtras(extras);
        FriendDetailActivity detail = open(FriendDetailActivity.class, page);
        notFast();
        click(detail, "个人相册");
        FriendCircleDetailActivity theirs = (FriendCircleDetailActivity) follow(detail);
        // Only Ivo's single post may appear in his album, none of Hana's.
        waitFor("Ivo's album", () -> rows(theirs).size() == 1);
        assertEquals("Ivo trip", rows(theirs).get(0).getText());
    }

    static List<FriendCircleDetailItem> rows(FriendCircleDetailActivity album) {
        // The album list has the id android.R.id.list and its adapter is a MultiTypeAdapter.
        MultiTypeAdapter adapter = (MultiTypeAdapter) ((RecyclerView) album.findViewById(android.R.id.list)).getAdapter();
        List<FriendCircleDetailItem> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only FriendCircleDetailItem entries count as rows; any other item type in the
            // adapter is skipped, so indexes here can differ from adapter positions.
            if (adapter.getItem(i) instanceof FriendCircleDetailItem) {
                rows.add((FriendCircleDetailItem) adapter.getItem(i));
            }
        }
        return rows;
    }
}
