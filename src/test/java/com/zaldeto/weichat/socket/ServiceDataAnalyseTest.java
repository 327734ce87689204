/*
 * Feeds raw JSON frames straight into ServiceDataAnalyse.onMessage and reads the results back from
 * the IM_MESSAGE table through the app's DaoSession. Before each test the state a ready reply
 * would leave is rebuilt by hand: my profile with userId 10001, no friends, no groups, and a fresh
 * Cache. The tests cover a one-to-one text, a recall followed by a read receipt, and the
 * dissolution of a group that is not in my group list.
 */
package com.zaldeto.weichat.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.AppTest;
import com.google.gson.Gson;
import com.zaldeto.weichat.bean.ReadyBean;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.utils.AppConstants;
import com.zaldeto.weichat.utils.Cache;
import com.zaldeto.weichat.utils.ToolsUtils;

import org.greenrobot.greendao.query.WhereCondition;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Received frames land in the app's IM_MESSAGE table through its DaoSession, the chat history's store. */
public class ServiceDataAnalyseTest extends AppTest {
    /**
     * A one-to-one text (fromType 1, messageType 34) from Bob (20002) to me (10001); its content
     * is itself JSON, so it is escaped twice in the Java literal.
     */
    private static final String TEXT = "{\"msgId\":\"m-1\",\"fromId\":20002,\"fromName\":\"Bob\",\"destId\":10001,"
            + "\"fromType\":1,\"messageType\":34,\"type\":34,\"content\":\"{\\\"msgString\\\":\\\"hi\\\"}\",\"sendTime\":5}";

    @Before
    public void logIn() {
        // what a ready reply leaves behind: my profile and my (empty) friend and group lists
        Constant.readyEntivity = new Gson().fromJson(
                "{\"myInfo\":{\"userId\":10001},\"friendsInfo\":[],\"imGroupBeans\":[]}", ReadyBean.DataBean.class);
        AppConstants.cache = new Cache();
        AppConstants.cache.imFriendEntivity = Constant.readyEntivity.getMyInfo();
    }

    /**
     * Filters on both USER_ID and msg_id; greenDAO's unique() gives null when no row matches,
     * which the recall and group tests rely on.
     */
    private ImMessage stored(String msgId) {
        return AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder()
                .where(new WhereCondition.StringCondition("USER_ID=? and msg_id=?", ToolsUtils.getUserId(), msgId))
                .build().unique();
    }

    @Test
    public void aChatMessageIsStoredUnreadInTheSendersConversation() {
        ServiceDataAnalyse.onMessage(TEXT);

        ImMessage message = stored("m-1");
        assertNotNull(message);
        assertEquals(20002L, (long) message.getFromid());
        assertEquals("Bob", message.getFromname());
        // In a one-to-one chat the conversation id stored as groupId is the sender's id, 20002,
        // not mine.
        assertEquals(20002L, (long) message.getGroupId());
        assertEquals("{\"msgString\":\"hi\"}", message.getContent());
        // One unread message counted for type 1 and Bob's id, matching the frame's fromType and
        // fromId.
        assertEquals(1, ToolsUtils.getUnreadMessageSize(1, 20002));
    }

    @Test
    public void aRecallTurnsTheStoredMessageIntoARecallAndAReadReceiptIsNotStored() {
        ServiceDataAnalyse.onMessage(TEXT);
        // Type 32 names the recalled message in its content (msgid m-1); the type 33 frame that
        // follows has no content.
        ServiceDataAnalyse.onMessage("{\"msgId\":\"m-2\",\"fromId\":20002,\"destId\":10001,\"fromType\":1,"
                + "\"messageType\":32,\"type\":32,\"content\":\"{\\\"msgid\\\":\\\"m-1\\\"}\"}");
        ServiceDataAnalyse.onMessage("{\"msgId\":\"m-3\",\"fromId\":20002,\"destId\":10001,\"fromType\":1,\"messageType\":33}");

        // The original row m-1 now carries messageType 32, and the read receipt m-3 leaves no row.
        assertEquals(32, (int) stored("m-1").getMessageType());
        assertEquals(null, stored("m-3"));
    }

    @Test
    public void aDissolvedGroupMissingFromTheGroupListLosesItsMessages() {
        // A group message (fromType 2) to group 30003, which is missing from the empty group list
        // set in logIn.
        ServiceDataAnalyse.onMessage("{\"msgId\":\"g-1\",\"fromId\":20002,\"fromName\":\"Bob\",\"destId\":30003,"
                + "\"fromType\":2,\"messageType\":34,\"type\":34,\"content\":\"{\\\"msgString\\\":\\\"hi all\\\"}\"}");
        assertNotNull(stored("g-1"));
        // Type 324 carries the dissolver's nickname; afterwards the group's stored message is gone
        // and the toast reads "Bob解散了".
        ServiceDataAnalyse.onMessage("{\"msgId\":\"g-2\",\"fromId\":20002,\"destId\":30003,\"fromType\":2,"
                + "\"messageType\":324,\"type\":324,\"content\":\"{\\\"nickname\\\":\\\"Bob\\\"}\"}");

        assertEquals(null, stored("g-1"));
        assertEquals("Bob解散了", ShadowToast.getTextOfLatestToast());
    }
}
