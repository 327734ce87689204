/*
 * Maps a response envelope, made of a status code, message and version, around a DataBean payload
 * holding the current user's info, chat settings, a friend list and a group list. DataBean adds
 * lookups over those lists: friends are matched by a string id, groups by a long id, and
 * getNickName and getFromHeaderUrl build on the friend lookup. The lists come from setters, so
 * every lookup sees whatever list was set last.
 */
package com.zaldeto.weichat.bean;

import android.text.TextUtils;

import java.util.List;

public class ReadyBean {


    private DataBean data;
    private int statusCode;
    private String statusMsg;
    private String version;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class DataBean {

        private ImFriendBean myInfo;
        private UserChatSettingBean userChatSetting;

        private List<ImFriendBean> friendsInfo;
        private List<ImGroupBean> imGroupBeans;

        public ImFriendBean getMyInfo() {
            return myInfo;
        }

        public void setMyInfo(ImFriendBean myInfo) {
            this.myInfo = myInfo;
        }

        public UserChatSettingBean getUserChatSetting() {
            return userChatSetting;
        }

        public void setUserChatSetting(UserChatSettingBean userChatSetting) {
            this.userChatSetting = userChatSetting;
        }

        public List<ImFriendBean> getFriendsInfo() {
            return friendsInfo;
        }

        public void setFriendsInfo(List<ImFriendBean> friendsInfo) {
            this.friendsInfo = friendsInfo;
        }

        public void setImGroupBeans(List<ImGroupBean> imGroupBeans) {
            this.imGroupBeans = imGroupBeans;
        }

        /**
         * Returns the list stored by setImGroupBeans, under a different name from the setter.
         */
        public List<ImGroupBean> getGroupsInfo() {
            return imGroupBeans;
        }


        /**
         * Scans friendsInfo in order and returns the first non-null friend whose getUserId(),
         * turned into text by string concatenation, equals userId; for userId "42" a friend whose
         * id is 42 matches. A null list, an empty or null userId, or no match gives null, and
         * duplicate ids resolve to the earliest entry.
         */
        public ImFriendBean getFriendEntivityById(String userId){
            if (friendsInfo!=null) {
                for (ImFriendBean bean : friendsInfo) {
                    // An empty or null userId skips every element, so the method returns null
                    // without comparing anything.
                    if (TextUtils.isEmpty(userId)) {
                        continue;
                    }
                    if (bean == null) {
                        continue;
                    }
                    if (userId.equals(bean.getUserId() + "")) {
                        return bean;
                    }


                }
            }
            return null;
        }
        /**
         * Returns the first group whose getGroupsId() equals leftAuthId, or null when none does.
         * The list is read without a null check, so imGroupBeans must be set first; a null element
         * or a group with a null id throws NullPointerException.
         */
        public ImGroupBean getIdGroupsInfo(long  leftAuthId){
            for (ImGroupBean bean : imGroupBeans) {
                if (bean.getGroupsId() == leftAuthId) {
                    return bean;
                }

            }
            return null;

        }

        /**
         * Requires that userId names a known friend: when the lookup returns null, the chained
         * getNickname call throws NullPointerException. getFromHeaderUrl below keeps the same rule
         * for getHeadUrl.
         */
        public String getNickName(String userId) {
            return getFriendEntivityById(userId).getNickname();

        }
        public String getFromHeaderUrl(String userId) {
            return getFriendEntivityById(userId).getHeadUrl();

        }

        /**
         * Per-user chat appearance settings, with bubble, skin and timestamps kept as strings.
         */
        public static class UserChatSettingBean {

            private String chatBubble;
            private String chatSkin;
            private String createTime;
            private String tbStatus;
            private String updateTime;
            private int userChatSettingId;
            private int userId;

            public String getChatBubble() {
                return chatBubble;
            }

            public void setChatBubble(String chatBubble) {
                this.chatBubble = chatBubble;
            }

            public String getChatSkin() {
                return chatSkin;
            }

            public void setChatSkin(String chatSkin) {
                this.chatSkin = chatSkin;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getTbStatus() {
                return tbStatus;
            }

            public void setTbStatus(String tbStatus) {
                this.tbStatus = tbStatus;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUserChatSettingId() {
                return userChatSettingId;
            }

            public void setUserChatSettingId(int userChatSettingId) {
                this.userChatSettingId = userChatSettingId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
