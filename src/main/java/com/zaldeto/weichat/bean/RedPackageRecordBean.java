/*
 * Maps a response envelope of status code, message and version around a DataBean that pairs one
 * RedpackageBean with a list of RedListBean entries. RedpackageBean holds the package's user and
 * destination ids, kind, type, count, amount and note as plain values. Each RedListBean entry is a
 * BaseModel, so a MultiTypeAdapter can ask it for a row through createItem, which wraps the entry
 * and the adapter in a RedPackageRecordItem. The BaseModel, BaseItem and MultiTypeAdapter imports
 * serve only that nested class.
 */
package com.zaldeto.weichat.bean;

import com.zaldeto.weichat.item.RedPackageRecordItem;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.norvezo.library.item.BaseItem;
import com.norvezo.library.model.BaseModel;

import java.util.List;

public class RedPackageRecordBean {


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

        private RedpackageBean redpackage;
        /**
         * Each entry becomes its own row through createItem; the list stays null when nothing was
         * set.
         */
        private List<RedListBean> redList;

        public RedpackageBean getRedpackage() {
            return redpackage;
        }

        public void setRedpackage(RedpackageBean redpackage) {
            this.redpackage = redpackage;
        }

        public List<RedListBean> getRedList() {
            return redList;
        }

        public void setRedList(List<RedListBean> redList) {
            this.redList = redList;
        }

        /**
         * Primitive fields default to 0 and 0.0, so an unset id, count or amount reads as zero
         * rather than null.
         */
        public static class RedpackageBean {

            private int redpackageUserId;
            private int redpackageDestId;
            private String redpackageKind;
            private String redpackageType;
            /**
             * Stored as an int; nothing in this class checks it against the size of redList.
             */
            private int sum;
            /**
             * Stored as a double, so the amount is binary floating point and not an exact decimal
             * like ImGroupBean's BigDecimal fee.
             */
            private double amount;
            private String redpackageNote;
            private int redpackageId;

            public int getRedpackageUserId() {
                return redpackageUserId;
            }

            public void setRedpackageUserId(int redpackageUserId) {
                this.redpackageUserId = redpackageUserId;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getRedpackageNote() {
                return redpackageNote;
            }

            public void setRedpackageNote(String redpackageNote) {
                this.redpackageNote = redpackageNote;
            }

            public String getRedpackageType() {
                return redpackageType;
            }

            public void setRedpackageType(String redpackageType) {
                this.redpackageType = redpackageType;
            }

            public String getRedpackageKind() {
                return redpackageKind;
            }

            public void setRedpackageKind(String redpackageKind) {
                this.redpackageKind = redpackageKind;
            }

            public int getSum() {
                return sum;
            }

            public void setSum(int sum) {
                this.sum = sum;
            }

            public int getRedpackageDestId() {
                return redpackageDestId;
            }

            public void setRedpackageDestId(int redpackageDestId) {
                this.redpackageDestId = redpackageDestId;
            }

            public int getRedpackageId() {
                return redpackageId;
            }

            public void setRedpackageId(int redpackageId) {
                this.redpackageId = redpackageId;
            }
        }

        /**
         * Each entry carries its ids, kind, draw type, amount, nickname and string timestamps;
         * extending BaseModel lets it sit in a multi-type list.
         */
        public static class RedListBean extends BaseModel {

            private String redwarsDrawType;
            private int redwarsDestId;
            private int redwarsUserId;
            private String redwasKind;
            /**
             * A double like the package amount, so adding entries can drift, for example 0.1 + 0.2
             * gives 0.30000000000000004.
             */
            private double redwarsAmount;
            private int redpackageId;
            private int redwarsId;
            private String nickName;

            public int getRedwarsDestId() {
                return redwarsDestId;
            }

            public void setRedwarsDestId(int redwarsDestId) {
                this.redwarsDestId = redwarsDestId;
            }

            public String getRedwasKind() {
                return redwasKind;
            }

            public void setRedwasKind(String redwasKind) {
                this.redwasKind = redwasKind;
            }

            /**
             * Declared after the first accessors, but these are ordinary fields of the entry with
             * getters and setters below.
             */
            private String createTime;
            private String updateTime;
            private String tbStatus;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getRedwarsDrawType() {
                return redwarsDrawType;
            }

            public void setRedwarsDrawType(String redwarsDrawType) {
                this.redwarsDrawType = redwarsDrawType;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getRedwarsId() {
                return redwarsId;
            }

            public void setRedwarsId(int redwarsId) {
                this.redwarsId = redwarsId;
            }

            public int getRedwarsUserId() {
                return redwarsUserId;
            }

            public void setRedwarsUserId(int redwarsUserId) {
                this.redwarsUserId = redwarsUserId;
            }

            public double getRedwarsAmount() {
                return redwarsAmount;
            }

            public void setRedwarsAmount(double redwarsAmount) {
                this.redwarsAmount = redwarsAmount;
            }

            public String getTbStatus() {
                return tbStatus;
            }

            public void setTbStatus(String tbStatus) {
                this.tbStatus = tbStatus;
            }

            public int getRedpackageId() {
                return redpackageId;
            }

            public void setRedpackageId(int redpackageId) {
                this.redpackageId = redpackageId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            /**
             * Overrides the single-argument createItem, not ImGroupBean's typed overload, and
             * builds a new RedPackageRecordItem from the adapter and this entry on every call.
             */
            @Override
            public BaseItem createItem(MultiTypeAdapter adapter) {
                return new RedPackageRecordItem(adapter, this);
            }
        }
    }


}
