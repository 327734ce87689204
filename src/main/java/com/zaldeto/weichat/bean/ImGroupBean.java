/*
 * Holds one group's record as plain fields, with boxed numbers and string timestamps, plus a
 * createItem hook so a MultiTypeAdapter can turn the bean into a list row. Only view type 5 is
 * handled here, mapping to a GroupShowItem that wraps this bean; every other type is passed on to
 * BaseModel. ReadyBean's DataBean keeps a list of these beans and finds one by id through
 * getGroupsId.
 */
package com.zaldeto.weichat.bean;

import com.zaldeto.weichat.item.GroupShowItem;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.model.BaseModel;

import java.math.BigDecimal;

public class ImGroupBean extends BaseModel {
    /**
     * Boxed, so an unset id stays null; getGroupsId unboxes it.
     */
    private Integer groupsId;
    private String groupName;
    private String descriptions;
    private String groupDetail;
    private String headUrl;
    private Integer createrUserId;
    private String groupJoinVerlifyWay;
    private String groupQuestion;
    private String groupMemberMarkName;
    private String groupAnswer;
    /**
     * Kept as BigDecimal, so a fee keeps its exact decimal digits and scale instead of being
     * rounded to a binary double.
     */
    private BigDecimal groupFee;
    private Integer groupLevel;
    private String groupExpire;
    private String createTime;
    private String updateTime;
    private String tbStatus;
    /**
     * Boxed like the other numeric fields, so it reads as null when no value was set.
     */
    private Integer total;

    /**
     * Unboxes groupsId and widens it to long, so id 7 returns 7L; when groupsId is null the
     * unboxing throws NullPointerException. The return type differs from the Integer setter, so
     * callers compare it against long values, as getIdGroupsInfo in ReadyBean does.
     */
    public long getGroupsId() {
        return groupsId;
    }

    public void setGroupsId(Integer groupsId) {
        this.groupsId = groupsId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getGroupDetail() {
        return groupDetail;
    }

    public void setGroupDetail(String groupDetail) {
        this.groupDetail = groupDetail;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public Integer getCreaterUserId() {
        return createrUserId;
    }

    public void setCreaterUserId(Integer createrUserId) {
        this.createrUserId = createrUserId;
    }

    public String getGroupJoinVerlifyWay() {
        return groupJoinVerlifyWay;
    }

    public void setGroupJoinVerlifyWay(String groupJoinVerlifyWay) {
        this.groupJoinVerlifyWay = groupJoinVerlifyWay;
    }

    public String getGroupQuestion() {
        return groupQuestion;
    }

    public void setGroupQuestion(String groupQuestion) {
        this.groupQuestion = groupQuestion;
    }

    public String getGroupAnswer() {
        return groupAnswer;
    }

    public void setGroupAnswer(String groupAnswer) {
        this.groupAnswer = groupAnswer;
    }

    public BigDecimal getGroupFee() {
        return groupFee;
    }

    public void setGroupFee(BigDecimal groupFee) {
        this.groupFee = groupFee;
    }

    public Integer getGroupLevel() {
        return groupLevel;
    }

    public void setGroupLevel(Integer groupLevel) {
        this.groupLevel = groupLevel;
    }

    public String getGroupExpire() {
        return groupExpire;
    }

    public void setGroupExpire(String groupExpire) {
        this.groupExpire = groupExpire;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTbStatus() {
        return tbStatus;
    }

    public void setTbStatus(String tbStatus) {
        this.tbStatus = tbStatus;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getGroupMemberMarkName() {
        return groupMemberMarkName;
    }

    public void setGroupMemberMarkName(String groupMemberMarkName) {
        this.groupMemberMarkName = groupMemberMarkName;
    }

    /**
     * Picks the row for a view type: type 5 gives a GroupShowItem bound to this bean, and any
     * other value, such as 0, falls through the switch to BaseModel's createItem with the same
     * type and adapter.
     */
    @Override
    public BaseItem createItem(int type, MultiTypeAdapter adapter) {
        switch (type) {
            case 5:
                return new GroupShowItem(this);
        }
        return super.createItem(type, adapter);
    }
}
