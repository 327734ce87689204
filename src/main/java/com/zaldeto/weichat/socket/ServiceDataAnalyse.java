/*
 * Turns each raw JSON push from the server into an ImMessage and dispatches it by its fromType and
 * messageType codes. A single static entry point does this work. It stamps the current user id and
 * status 0 and normalises group ids. It stores or updates rows through greenDAO, deletes
 * conversation history for removals and dissolutions, and posts the message or a typed event on
 * the default EventBus so screens can refresh. The checks are independent if-blocks rather than
 * else-ifs, so one message can set off several of them in turn. Only the friend lookup under the
 * dissolution fromType can return early.
 */
package com.zaldeto.weichat.socket;

import android.util.Log;

import com.zaldeto.weichat.AilianApp;
import com.zaldeto.weichat.activity.chat.ChatGroupActivity;
import com.zaldeto.weichat.activity.chat.ChatGroupDetailActivity;
import com.zaldeto.weichat.constant.Constant;
import com.zaldeto.weichat.entities.FriendCircleRemindEntivity;
import com.zaldeto.weichat.entities.ImFriend;
import com.zaldeto.weichat.entities.ImMessage;
import com.zaldeto.weichat.event.AddBlackEvent;
import com.zaldeto.weichat.event.AddFriendEvent;
import com.zaldeto.weichat.event.DeleteFriendEvent;
import com.zaldeto.weichat.event.FriendCircleRemindEvent;
import com.zaldeto.weichat.event.LoadGroupEvent;
import com.zaldeto.weichat.event.MessageEvent;
import com.zaldeto.weichat.event.UserUpdateEvent;
import com.zaldeto.weichat.utils.AilianCommon;
import com.zaldeto.weichat.utils.ToolsUtils;
import com.norvezo.library.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据解析
 */
public class ServiceDataAnalyse {
    /**
     * Takes one server payload. The ImMessage parsed here is mutated and shared by every branch
     * below, so a group id set in an earlier block is what later blocks and EventBus subscribers
     * see.
     */
    public static void onMessage(String json) {
        // A new Gson is made per call and is reused to parse the same raw json again as other
        // entity types for types 302/304 and 300.
        Gson mGson = new Gson();
        Log.i("json", "后台数据：" + json);
        ImMessage msg = mGson.fromJson(json, ImMessage.class);
        // Every query below filters rows by USER_ID, so the logged-in user's id is stamped before
        // anything is saved.
        msg.setUserId(ToolsUtils.getUserId());
        // Every received message starts with status 0 before it is stored or posted.
        msg.setStatus(0);
        //普通消息
        if (msg.getFromType() == FromTypeEnum.CHAT.getValue() || msg.getFromType() == FromTypeEnum.GROUP.getValue() || msg.getFromType() == FromTypeEnum.DISSOLUTIONGROUP.getValue()) {
            // Reached only for the three fromType codes. Types 310, 312, 308 and 324 are forced
            // onto the group path: fromType becomes GROUP and groupId becomes the party that is
            // not the current user. For example, user 7 with fromid 7 and destid 900 gives groupId
            // 900.
            if (msg.getMessageType() == 310 || msg.getMessageType() == 312 || msg.getMessageType() == 308 || msg.getMessageType() == 324) {
                msg.setFromType(FromTypeEnum.GROUP.getValue());
                if (msg.getDestid() != ToolsUtils.getUserId()) {
                    msg.setGroupId(msg.getDestid());
                } else
                    msg.setGroupId(msg.getFromid());
            }
            // Type 33 skips both the storage list and the MessageEvent post below, but the later
            // independent checks still apply to it.
            if (msg.getMessageType() != 33)//消息不存入数据库
            {
                /*******普通消息********/
                if (msg.getMessageType() == 34 || msg.getMessageType() == 29 || msg.getMessageType() == 39 || msg.getMessageType() == 165 || msg.getMessageType() == 168 || msg.getMessageType() == 163 || msg.getMessageType() == 3 ||
                        msg.getMessageType() == 28 || msg.getMessageType() == 30 ||
                        msg.getMessageType() == 32/*撤回消息*/ || msg.getMessageType() == 4 || msg.getMessageType() == 16 || msg.getMessageType() == 17 || msg.getMessageType() == 18
                        || msg.getMessageType() == 50 || msg.getMessageType() == 310 || msg.getMessageType() == 312 || msg.getMessageType() == 308)
                {
                    // groupId is set to the peer: destid when the current user is not the
                    // recipient, otherwise fromid, so a one-to-one conversation is keyed by the
                    // other party.
                    if (msg.getDestid() != ToolsUtils.getUserId()) {
                        msg.setGroupId(msg.getDestid());
                    } else
                        msg.setGroupId(msg.getFromid());
                    /*********撤回消息**********/
                    if (msg.getMessageType() == 32)/*撤回消息*/ {
                        try {
                            // The content of a type-32 message must be a JSON object with a msgid
                            // field. Non-JSON content or a missing field throws JSONException,
                            // which is only logged, and the EventBus post after the if-else still
                            // runs.
                            JSONObject obj = new JSONObject(msg.getContent());
                            String msgid = obj.getString("msgid");
                            // unique() returns the single row for this user and msg_id, or null
                            // when none matches; greenDAO throws if more than one row matches.
                            ImMessage message = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder().where(new WhereCondition.StringCondition("USER_ID=? and msg_id=?", ToolsUtils.getUserId(), msgid)).build().unique();
                            // 本地可能没有被撤回的原消息
                            if (message != null) {
                                // The stored original keeps its own row but takes the recall
                                // message's type and messageType 32; the recall message itself is
                                // never inserted.
                                message.setType(msg.getType());
                                message.setMessageType(msg.getMessageType());
                                AilianApp.getInstance().getDaoSession().getImMessageDao().update(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }/***********或者不是撤回消息*************/
                    else
                        AilianApp.getInstance().getDaoSession().getImMessageDao().insert(msg);//保存到数据库
                    // Posted for every type in the list, recalls included, only after the database
                    // work, so subscribers that reread the table see the new or updated row.
                    EventBus.getDefault().post(msg);
                }

                // Types 163, 165 and 168 are in both lists, so they are stored, posted raw and
                // also posted wrapped in a MessageEvent. The other types here are only wrapped and
                // posted, never stored.
                if (msg.getMessageType() == 150 || msg.getMessageType() == 151 || msg.getMessageType() == 152 || msg.getMessageType() == 153 || msg.getMessageType() == 154 || msg.getMessageType() == 155 || msg.getMessageType() == 156
                        || msg.getMessageType() == 157 || msg.getMessageType() == 158 || msg.getMessageType() == 159 || msg.getMessageType() == 160 || msg.getMessageType() == 161 || msg.getMessageType() == 163 || msg.getMessageType() == 164
                        || msg.getMessageType() == 165 || msg.getMessageType() == 166 || msg.getMessageType() == 168 || msg.getMessageType() == 169 || msg.getMessageType() == 170) {
                    EventBus.getDefault().post(new MessageEvent(msg.getMessageType(), msg));
                }

            }

        }
        // Types 332 and 334 each post the same AddBlackEvent carrying destid as a string, whatever
        // the fromType.
        if (msg.getMessageType() == 332) {
            //拉黑后，刷新黑名单列表
            EventBus.getDefault().post(new AddBlackEvent(msg.getDestid() + ""));
        }
        if (msg.getMessageType() == 334) {
            //拉黑后，刷新黑名单列表
            EventBus.getDefault().post(new AddBlackEvent(msg.getDestid() + ""));
        }
        // Types 7 and 330 delete this user's whole one-to-one history with the sender in both
        // directions, then post friend and group refresh events. With user 5 and fromid 9, the
        // filter matches rows 9→5 and 5→9.
        if (msg.getMessageType() == 7 || msg.getMessageType() == 330) {
            //删除好友
            String selection = "USER_ID=" + ToolsUtils.getUserId() + " and ((fromId=" + msg.getFromid() + " and destId=" + ToolsUtils.getUserId() + ")" + " or (" + "fromId=" + ToolsUtils.getUserId() + " and destId=" + msg.getFromid() + "))";
            List<ImMessage> delList = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder().where(new WhereCondition.StringCondition(selection)).list();
            // list() loads every matching row into memory first, then deleteInTx removes them all
            // in one transaction.
            AilianApp.getInstance().getDaoSession().getImMessageDao().deleteInTx(delList);//删除数据库
            EventBus.getDefault().post(new DeleteFriendEvent(msg.getFromid() + ""));
            EventBus.getDefault().post(new LoadGroupEvent());
        }
        if (msg.getMessageType() == 26) {
            EventBus.getDefault().post(new UserUpdateEvent());
        }
        if (msg.getMessageType() == 320 || msg.getMessageType() == 320) {
            //加群成功或，加好友成功，刷新好友列表
            EventBus.getDefault().post(new AddFriendEvent());
        }
        // For fromType codes in range, type 308 was already stored above; this group refresh runs
        // for any fromType.
        if (msg.getMessageType() == 308) {
            EventBus.getDefault().post(new LoadGroupEvent());
        }
        // The group id is derived again here so the check works even when the storage block was
        // skipped. When getIdGroupsInfo finds nothing for that id, a LoadGroupEvent is posted.
        if (msg.getMessageType() == 34) {
            if (msg.getDestid() != ToolsUtils.getUserId()) {
                msg.setGroupId(msg.getDestid());
            } else
                msg.setGroupId(msg.getFromid());
            if (Constant.readyEntivity.getIdGroupsInfo(msg.getGroupId()) == null) {
                EventBus.getDefault().post(new LoadGroupEvent());
            }
        }
        /********强制下线********/
        if (msg.getMessageType() == 15) {
            // After the toast, exitClear closes the connection, resets the cached session and
            // starts the login screen.
            ToastUtil.getInstance().showToast("您的账号已在其它地方被登录");
            AilianCommon.getInstance().exitClear();
        }
        /***********解散群聊*************/
        if (msg.getMessageType() == 312 && msg.getFromid() == ToolsUtils.getUserId())/*只刷新一次*/ {
            // Runs only when the current user sent the type-312 message. destid is used as the
            // group id, so every row to or from that id is deleted before the two group screens
            // are closed.
            String selection = "USER_ID=" + ToolsUtils.getUserId() + " and (fromId=" + msg.getDestid() + " or destId=" + msg.getDestid() + ")";
            List<ImMessage> delList = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder().where(new WhereCondition.StringCondition(selection)).list();
            AilianApp.getInstance().getDaoSession().getImMessageDao().deleteInTx(delList);//删除消息数据库
            EventBus.getDefault().post(new LoadGroupEvent());//刷新群数据
            AilianApp.getInstance().closeActivity(ChatGroupActivity.class);
            AilianApp.getInstance().closeActivity(ChatGroupDetailActivity.class);
        }

        /***********群被解散*************/
        if (msg.getMessageType() == 324) {
            String content = msg.getContent();
            try {
                // Type 324 content must be JSON with a nickname field. On failure the toast, the
                // deletion and both events are all skipped, because they sit inside the try.
                JSONObject jsonObject = new JSONObject(content);
                // The group name is looked up twice, and an empty string is used when the group is
                // no longer cached.
                ToastUtil.getInstance().showToast(jsonObject.getString("nickname") + "解散了" + (Constant.readyEntivity.getIdGroupsInfo(msg.getGroupId()) != null ? Constant.readyEntivity.getIdGroupsInfo(msg.getGroupId()).getGroupName() : ""));
                // Deletes by groupId, which the forced-group step above set for 324 only when
                // fromType was one of the three codes.
                String selection = "USER_ID=" + ToolsUtils.getUserId() + " and (fromId=" + msg.getGroupId() + " or destId=" + msg.getGroupId() + ")";
                List<ImMessage> delList = AilianApp.getInstance().getDaoSession().getImMessageDao().queryBuilder().where(new WhereCondition.StringCondition(selection)).list();
                AilianApp.getInstance().getDaoSession().getImMessageDao().deleteInTx(delList);//删除消息数据库
                EventBus.getDefault().post(new DeleteFriendEvent(msg.getGroupId() + ""));
                EventBus.getDefault().post(new LoadGroupEvent());//刷新群数据
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        /**********朋友圈消息***********/
        if (msg.getMessageType() == 302 || msg.getMessageType() == 304) {
            // The same raw json is parsed a second time into a reminder entity, so its fields come
            // from the payload and not from the mutated msg; no user id is stamped on it.
            FriendCircleRemindEntivity friendCircleRemindEntivity = mGson.fromJson(json, FriendCircleRemindEntivity.class);
            AilianApp.getInstance().getDaoSession().getFriendCircleRemindEntivityDao().insert(friendCircleRemindEntivity);
            EventBus.getDefault().post(new FriendCircleRemindEvent());
        }


        /*******************群解散专用通道*******************/
        if (msg.getFromType() == FromTypeEnum.DISSOLUTIONGROUP.getValue()) {
            /*******加群，加好友逻辑*********/
            if (msg.getMessageType() == 300) {
                // Under this fromType, type 300 parses the raw json again as an ImFriend, whose
                // group id is set to the peer in the same way as for messages.
                ImFriend friend = mGson.fromJson(json, ImFriend.class);
                if (friend.getDestid() != ToolsUtils.getUserId()) {
                    friend.setGroupId(friend.getDestid());
                } else
                    friend.setGroupId(friend.getFromid());

                friend.setUserId(ToolsUtils.getUserId());
                // A sender already in the in-memory friend data ends onMessage here, before any
                // row is written or msg is posted.
                if (Constant.readyEntivity.getFriendEntivityById(friend.getFromid() + "") != null)
                    return;
                boolean isfriend = false;
                String selection = "USER_ID=" + ToolsUtils.getUserId();
                List<ImFriend> friendlist = AilianApp.getInstance().getDaoSession().getImFriendDao().queryBuilder().where(new WhereCondition.StringCondition(selection)).list();
                ImFriend entivity = null;
                // Finds this user's existing row for the sender by comparing fromid as strings. A
                // match is deleted and the new row inserted in its place, so the friend is
                // replaced rather than duplicated; in both branches the insert runs.
                for (ImFriend e : friendlist) {
                    isfriend = (e.getFromid() + "").equals(friend.getFromid() + "");
                    if (isfriend) {
                        entivity = e;
                        break;
                    }
                }
                if (!isfriend) {
                    AilianApp.getInstance().getDaoSession().getImFriendDao().insert(friend);//保存到数据库
                } else {
                    if (entivity != null)
                        AilianApp.getInstance().getDaoSession().getImFriendDao().delete(entivity);
                    AilianApp.getInstance().getDaoSession().getImFriendDao().insert(friend);//保存到数据库
                }
                // Subscribers receive the original msg, not the ImFriend.
                EventBus.getDefault().post(msg);
            } else if (msg.getMessageType() == 23) {
                // Type 23 under this fromType is only posted, never stored.
                EventBus.getDefault().post(msg);
            }
        }

    }




}
