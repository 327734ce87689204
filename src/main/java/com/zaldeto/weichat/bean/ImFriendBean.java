/*
 * User record used by friend lists, group member lists, black lists, friend-circle settings and
 * search. It stores profile fields, relationship flags as Y/N strings, and group membership
 * fields, with no checks. As a BaseModel it builds its own list row: createItem picks an item
 * class from the numeric item type, and hands any other type to BaseModel.
 */
package com.zaldeto.weichat.bean;

import com.zaldeto.weichat.item.AddFriendItem;
import com.zaldeto.weichat.item.BlackFriendItem;
import com.zaldeto.weichat.item.ChatGroupDetailHeaderItem;
import com.zaldeto.weichat.item.DeleteGroupMemberItem;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.model.BaseModel;

/**
 * Fields for different screens share this class, so a given instance may fill only some of them;
 * the rest stay null or zero.
 */
public class ImFriendBean extends BaseModel {

    private String birthday;
    private String city;
    private String createTime;
    private String district;
    /**
     * groupMemberBgurl, backgroundUrl and friendCircleBackImage are three separate image fields;
     * setting one leaves the others unchanged.
     */
    private String groupMemberBgurl;
    private String backgroundUrl;
    private String friendCircleBackImage;
    private String headUrl;
    private String idNumber;
    /**
     * Flags such as isAuth, isOnline and needAuth are strings, not booleans, and are stored
     * without checking their value.
     */
    private String isAuth;
    private String isOnline;
    /**
     * Coordinates stay strings; nothing here converts them to numbers.
     */
    private String latitude;
    private String longitude;
    private String lostLoginTime;
    private String mail;
    private String mobile;
    private String needAuth;
    private String nickname;
    /**
     * Separate from groupMemberMarkName below; each has its own accessors.
     */
    private String markName;
    private String province;
    private String realName;
    /**
     * Set and read only through its accessors; nothing in this class uses it.
     */
    private int recommandUserId;
    private String sex;
    private String sign;
    private String tbStatus;
    private String updateTime;
    /**
     * An int here, while CommontsBean and FeedPraisesBean use long for userId.
     */
    private int userId;
    private String newMotification;//新朋友通知：Y、N
    /**
     * Distinct from searchmobile further down; Java field names are case-sensitive, so the two
     * hold separate values with separate accessors.
     */
    private String searchMobile;
    //朋友圈
    private int friendCreaterId;
    private String friendFeedWhetherLook;
    /**
     * Kept apart from userId; setting one does not change the other.
     */
    private int friendUserId;
    private String channelType;         //进群方式：SCAN(通过扫描二维码入群)、INVITE(邀请入群)
    private String isBlack;             //黑名单：Y、N
    private String isFriend;            //好友关系：N 不是、Y是好友、S 自己
    private String receiveNotice;       //接收群通知：Y、N
    private String userFeedCanLook;     //能看朋友圈：Y、N
    /**
     * Group id paired with the group member fields below.
     */
    private int groupId;
    /**
     * Id of the friend relation, separate from userId and friendUserId.
     */
    private int userFriendId;

    private String groupMemberJoinWay;//加入类型：SCAN(扫描)、INVITE(邀请)
    private int groupMemberId;//群成员ID
    private String groupMemberRole;//群成员角色：GROUP_MASTER(群主)、GROUP_MANAGER(管理员)、NORM_MENBER(普通成员)
    private String isAccept;//是否接收群助手消息提示:Y、N
    /**
     * Separate from receiveNotice and isAccept; each of the three has its own accessors.
     */
    private String receiveTip;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getGroupMemberBgurl() {
        return groupMemberBgurl;
    }

    public void setGroupMemberBgurl(String groupMemberBgurl) {
        this.groupMemberBgurl = groupMemberBgurl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getFriendCircleBackImage() {
        return friendCircleBackImage;
    }

    public void setFriendCircleBackImage(String friendCircleBackImage) {
        this.friendCircleBackImage = friendCircleBackImage;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLostLoginTime() {
        return lostLoginTime;
    }

    public void setLostLoginTime(String lostLoginTime) {
        this.lostLoginTime = lostLoginTime;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNeedAuth() {
        return needAuth;
    }

    public void setNeedAuth(String needAuth) {
        this.needAuth = needAuth;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getRecommandUserId() {
        return recommandUserId;
    }

    public void setRecommandUserId(int recommandUserId) {
        this.recommandUserId = recommandUserId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNewMotification() {
        return newMotification;
    }

    public void setNewMotification(String newMotification) {
        this.newMotification = newMotification;
    }

    public String getSearchMobile() {
        return searchMobile;
    }

    public void setSearchMobile(String searchMobile) {
        this.searchMobile = searchMobile;
    }

    public int getFriendCreaterId() {
        return friendCreaterId;
    }

    public void setFriendCreaterId(int friendCreaterId) {
        this.friendCreaterId = friendCreaterId;
    }

    public String getFriendFeedWhetherLook() {
        return friendFeedWhetherLook;
    }

    public void setFriendFeedWhetherLook(String friendFeedWhetherLook) {
        this.friendFeedWhetherLook = friendFeedWhetherLook;
    }

    public int getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(int friendUserId) {
        this.friendUserId = friendUserId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(String isBlack) {
        this.isBlack = isBlack;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getReceiveNotice() {
        return receiveNotice;
    }

    public void setReceiveNotice(String receiveNotice) {
        this.receiveNotice = receiveNotice;
    }

    public String getUserFeedCanLook() {
        return userFeedCanLook;
    }

    public void setUserFeedCanLook(String userFeedCanLook) {
        this.userFeedCanLook = userFeedCanLook;
    }

    public int getUserFriendId() {
        return userFriendId;
    }

    public void setUserFriendId(int userFriendId) {
        this.userFriendId = userFriendId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public int getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(int groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

    public String getGroupMemberJoinWay() {
        return groupMemberJoinWay;
    }

    public void setGroupMemberJoinWay(String groupMemberJoinWay) {
        this.groupMemberJoinWay = groupMemberJoinWay;
    }

    public String getGroupMemberRole() {
        return groupMemberRole;
    }

    public void setGroupMemberRole(String groupMemberRole) {
        this.groupMemberRole = groupMemberRole;
    }

    public String getIsAccept() {
        return isAccept;
    }

    public void setIsAccept(String isAccept) {
        this.isAccept = isAccept;
    }

    public String getReceiveTip() {
        return receiveTip;
    }

    public void setReceiveTip(String receiveTip) {
        this.receiveTip = receiveTip;
    }

    /**
     * Separate from searchMobile above even though the names differ only in case; a value set
     * through setSearchmobile is not seen by getSearchMobile.
     */
    private String searchmobile;

    public String getSearchmobile() {
        return searchmobile;
    }

    public void setSearchmobile(String searchmobile) {
        this.searchmobile = searchmobile;
    }

    /**
     * Matches itemType as given: 5 makes a BlackFriendItem and 2 a DeleteGroupMemberItem, both
     * holding the adapter; 3 makes a ChatGroupDetailHeaderItem and 4 an AddFriendItem, both
     * without it. Example: itemType 1 matches no branch and falls through to BaseModel.
     */
    @Override
    public BaseItem createItem(int itemType, MultiTypeAdapter adapter) {
        if (itemType == 5) {
            return new BlackFriendItem(adapter, this);
        } else if (itemType == 2) {
            return new DeleteGroupMemberItem(adapter, this);
        } else if (itemType == 3) {
            return new ChatGroupDetailHeaderItem(this);
        } else if (itemType == 4) {
            return new AddFriendItem(this);
        }
        // Any type outside 2 to 5, including 0 and negatives, gets BaseModel's default handling.
        return super.createItem(itemType,adapter);
    }

    public String getGroupMemberMarkName() {
        return groupMemberMarkName;
    }

    public void setGroupMemberMarkName(String groupMemberMarkName) {
        this.groupMemberMarkName = groupMemberMarkName;
    }

    /**
     * Declared after its accessors; field order has no effect in Java.
     */
    private String groupMemberMarkName; //群成员备注

    /**
     * Separate from isBlack: isBlack and isBlacked are two fields with their own accessors.
     */
    private String isBlacked;      //是否群主在我黑名单中

    public String getIsBlacked() {
        return isBlacked;
    }

    public void setIsBlacked(String isBlacked) {
        this.isBlacked = isBlacked;
    }
}
