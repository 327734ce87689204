/*
 * Holds one chat message as a plain bean that three mechanisms fill and read: greenDAO maps it to
 * a table row, Gson turns it to and from JSON, and Java serialization carries it in Intent extras.
 * FloatingWindowService receives it through getSerializableExtra. NotificationBroadcastReceiver
 * rebuilds it with Gson from a "msg" string extra and then reads getFromType for the event it
 * posts. Every method is a plain getter or setter, so there is no state beyond the fields and no
 * required order of calls.
 */
package com.zaldeto.weichat.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// greenDAO entity of table IM_MESSAGE: columns, types and order as in entities/db/ImMessageDao. Gson (socket frames,
// toJson for the UI) names fromid/fromname/destid "fromId"/"fromName"/"destId".
public class ImMessage implements Serializable {

    /**
     * Fixed so that serialization does not fall back to a UID computed from the class's shape,
     * which changes whenever a member is added or removed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long and Integer fields can hold null, so a value that was never set stays
     * distinguishable from 0.
     */
    private Long id;
    private Integer version;
    private Integer devType;
    private Integer geoId;
    private Long userId;
    private String msgId;
    private Long groupId;
    /**
     * Gson reads and writes fields directly, not getters, so only these three fields get the
     * camel-case keys. Every other field uses its declared name as its JSON key, including
     * content_fy and the is-prefixed booleans.
     */
    @SerializedName("fromId")
    private Long fromid;
    @SerializedName("fromName")
    private String fromname;
    private Integer fromType;
    @SerializedName("destId")
    private Long destid;
    private String content;
    private Integer messageType;
    private Long sendTime;
    private Long receiveTime;
    private Integer status;
    /**
     * The primitive fields (userVoiceTime, type, sendState, isRead, isPayed, isklopen) cannot be
     * null. When Gson fills an object and the key is absent, they keep the default 0, 0f or false.
     */
    private float userVoiceTime;
    private String userVoicePath;
    private String userVoiceUrl;
    private String fileUrl;
    private String filePath;
    private String imageIconUrl;
    private String uniqueness;
    private int type;
    private int sendState;
    private String content_fy;
    private boolean isRead;
    private boolean isPayed;
    private boolean isklopen;
    private String groupImageUrl;

    /**
     * Gson uses this no-arg constructor when one exists, as in NotificationBroadcastReceiver's
     * fromJson, so missing keys leave the field defaults in place.
     */
    public ImMessage() {
    }

    /**
     * Sets all 30 fields in declaration order, and callers must pass the arguments positionally in
     * that order. Several parameters share a type (fromid and destid are both Long; fileUrl and
     * filePath are both String), so swapping two of them still compiles.
     */
    public ImMessage(Long id, Integer version, Integer devType, Integer geoId, Long userId, String msgId, Long groupId, Long fromid, String fromname, Integer fromType, Long destid, String content, Integer messageType, Long sendTime, Long receiveTime, Integer status, float userVoiceTime, String userVoicePath, String userVoiceUrl, String fileUrl, String filePath, String imageIconUrl, String uniqueness, int type, int sendState, String content_fy, boolean isRead, boolean isPayed, boolean isklopen, String groupImageUrl) {
        this.id = id;
        this.version = version;
        this.devType = devType;
        this.geoId = geoId;
        this.userId = userId;
        this.msgId = msgId;
        this.groupId = groupId;
        this.fromid = fromid;
        this.fromname = fromname;
        this.fromType = fromType;
        this.destid = destid;
        this.content = content;
        this.messageType = messageType;
        this.sendTime = sendTime;
        this.receiveTime = receiveTime;
        this.status = status;
        this.userVoiceTime = userVoiceTime;
        this.userVoicePath = userVoicePath;
        this.userVoiceUrl = userVoiceUrl;
        this.fileUrl = fileUrl;
        this.filePath = filePath;
        this.imageIconUrl = imageIconUrl;
        this.uniqueness = uniqueness;
        this.type = type;
        this.sendState = sendState;
        this.content_fy = content_fy;
        this.isRead = isRead;
        this.isPayed = isPayed;
        this.isklopen = isklopen;
        this.groupImageUrl = groupImageUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getDevType() {
        return devType;
    }

    public void setDevType(Integer devType) {
        this.devType = devType;
    }

    public Integer getGeoId() {
        return geoId;
    }

    public void setGeoId(Integer geoId) {
        this.geoId = geoId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getFromid() {
        return fromid;
    }

    public void setFromid(Long fromid) {
        this.fromid = fromid;
    }

    public String getFromname() {
        return fromname;
    }

    public void setFromname(String fromname) {
        this.fromname = fromname;
    }

    public Integer getFromType() {
        return fromType;
    }

    public void setFromType(Integer fromType) {
        this.fromType = fromType;
    }

    public Long getDestid() {
        return destid;
    }

    public void setDestid(Long destid) {
        this.destid = destid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public Long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(Long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public float getUserVoiceTime() {
        return userVoiceTime;
    }

    public void setUserVoiceTime(float userVoiceTime) {
        this.userVoiceTime = userVoiceTime;
    }

    public String getUserVoicePath() {
        return userVoicePath;
    }

    public void setUserVoicePath(String userVoicePath) {
        this.userVoicePath = userVoicePath;
    }

    public String getUserVoiceUrl() {
        return userVoiceUrl;
    }

    public void setUserVoiceUrl(String userVoiceUrl) {
        this.userVoiceUrl = userVoiceUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getImageIconUrl() {
        return imageIconUrl;
    }

    public void setImageIconUrl(String imageIconUrl) {
        this.imageIconUrl = imageIconUrl;
    }

    public String getUniqueness() {
        return uniqueness;
    }

    public void setUniqueness(String uniqueness) {
        this.uniqueness = uniqueness;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getContent_fy() {
        return content_fy;
    }

    public void setContent_fy(String content_fy) {
        this.content_fy = content_fy;
    }

    /**
     * Boolean getters use the getIs… form rather than is…. The JSON key still comes from the field
     * name, for example "isRead", because Gson ignores accessors.
     */
    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsPayed() {
        return isPayed;
    }

    public void setIsPayed(boolean isPayed) {
        this.isPayed = isPayed;
    }

    public boolean getIsklopen() {
        return isklopen;
    }

    public void setIsklopen(boolean isklopen) {
        this.isklopen = isklopen;
    }

    public String getGroupImageUrl() {
        return groupImageUrl;
    }

    public void setGroupImageUrl(String groupImageUrl) {
        this.groupImageUrl = groupImageUrl;
    }
}
