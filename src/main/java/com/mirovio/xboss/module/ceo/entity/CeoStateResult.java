/*
 * Holds the CEO state response as plain Java fields: a top-level status, error code, message and
 * type, plus a data block with a state string, an info record and a tradeData record. Every class
 * here only stores what its setters are given and returns it unchanged from its getters, with no
 * validation or parsing, so each field stays null until set. CeoFragmentActivity branches on
 * data.state ("0", "1" or "2"), reads realName, headImg and shareUrl from info, and puts the whole
 * object into fragment Bundles with putSerializable, which is why each nested class is
 * Serializable as well.
 */
package com.mirovio.xboss.module.ceo.entity;

import java.io.Serializable;

/**
 * The implicit no-argument constructor gives an empty instance with every field null;
 * CeoFragmentActivity starts from such an object before any response arrives.
 */
public class CeoStateResult implements Serializable {

    /**
     * Fixed stream version id, so a serialized copy still reads back after changes that keep the
     * fields compatible; the nested classes declare none, so Java derives theirs from their
     * current members.
     */
    private static final long serialVersionUID = -7776339003122342260L;
    private String status;
    /**
     * Typed Object, so it accepts whatever value it is given; when the result goes into a Bundle
     * with putSerializable, a non-null value here must itself be Serializable or writing fails
     * with NotSerializableException.
     */
    private Object errorCode;
    private String message;
    private String type;
    /**
     * May be null; CeoFragmentActivity checks it before reading state and shows the same recruit
     * page for a null data as for state "0".
     */
    private DataEntity data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Payload block in which info and tradeData are separate records that can each be null on
     * their own.
     */
    public static class DataEntity implements Serializable {
        /**
         * Kept as a string and compared with equals against "0", "1" and "2" by the activity; any
         * other non-null value matches none of its branches.
         */
        private String state;
        private InfoEntity info;
        /**
         * The activity never reads it; it reaches the state "1" and "2" fragments only inside the
         * serialized result.
         */
        private TradeDataEntity tradeData;

        public void setState(String state) {
            this.state = state;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        public void setTradeData(TradeDataEntity tradeData) {
            this.tradeData = tradeData;
        }

        public String getState() {
            return state;
        }

        public InfoEntity getInfo() {
            return info;
        }

        public TradeDataEntity getTradeData() {
            return tradeData;
        }

        /**
         * Record whose values, including the dates, are all stored as raw strings; nothing here
         * parses, compares or totals them, so callers must convert numbers or dates themselves.
         */
        public static class TradeDataEntity implements Serializable {

            private String id;
            private String ceoId;
            private String pbcType;
            private String timePeriod;
            private String targetUser;
            private String targetTeam;
            private String targetActivities;
            /**
             * Each target field has a real counterpart below, such as targetTrade with realTrade;
             * the class keeps them independent and computes no difference.
             */
            private String targetTrade;
            private String submitDate;
            private String realUser;
            private String realTeam;
            private String realActivities;
            private String realTrade;
            private String feedbackDate;
            private String remark;
            /**
             * The audit fields createTime through lastModifiedBy repeat in InfoEntity with the
             * same names and types, but the two records hold them separately.
             */
            private String createTime;
            private String createBy;
            private String lastModifiedTime;
            private String lastModifiedBy;

            public void setId(String id) {
                this.id = id;
            }

            public void setCeoId(String ceoId) {
                this.ceoId = ceoId;
            }

            public void setPbcType(String pbcType) {
                this.pbcType = pbcType;
            }

            public void setTimePeriod(String timePeriod) {
                this.timePeriod = timePeriod;
            }

            public void setTargetUser(String targetUser) {
                this.targetUser = targetUser;
            }

            public void setTargetTeam(String targetTeam) {
                this.targetTeam = targetTeam;
            }

            public void setTargetActivities(String targetActivities) {
                this.targetActivities = targetActivities;
            }

            public void setTargetTrade(String targetTrade) {
                this.targetTrade = targetTrade;
            }

            public void setSubmitDate(String submitDate) {
                this.submitDate = submitDate;
            }

            public void setRealUser(String realUser) {
                this.realUser = realUser;
            }

            public void setRealTeam(String realTeam) {
                this.realTeam = realTeam;
            }

            public void setRealActivities(String realActivities) {
                this.realActivities = realActivities;
            }

            public void setRealTrade(String realTrade) {
                this.realTrade = realTrade;
            }

            public void setFeedbackDate(String feedbackDate) {
                this.feedbackDate = feedbackDate;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setLastModifiedTime(String lastModifiedTime) {
                this.lastModifiedTime = lastModifiedTime;
            }

            public void setLastModifiedBy(String lastModifiedBy) {
                this.lastModifiedBy = lastModifiedBy;
            }

            public String getId() {
                return id;
            }

            public String getCeoId() {
                return ceoId;
            }

            public String getPbcType() {
                return pbcType;
            }

            public String getTimePeriod() {
                return timePeriod;
            }

            public String getTargetUser() {
                return targetUser;
            }

            public String getTargetTeam() {
                return targetTeam;
            }

            public String getTargetActivities() {
                return targetActivities;
            }

            public String getTargetTrade() {
                return targetTrade;
            }

            public String getSubmitDate() {
                return submitDate;
            }

            public String getRealUser() {
                return realUser;
            }

            public String getRealTeam() {
                return realTeam;
            }

            public String getRealActivities() {
                return realActivities;
            }

            public String getRealTrade() {
                return realTrade;
            }

            public String getFeedbackDate() {
                return feedbackDate;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateBy() {
                return createBy;
            }

            public String getLastModifiedTime() {
                return lastModifiedTime;
            }

            public String getLastModifiedBy() {
                return lastModifiedBy;
            }
        }

        /**
         * Record the activity reads for sharing: realName goes into the state "1" share text,
         * headImg becomes the share image and shareUrl the link.
         */
        public static class InfoEntity implements Serializable {

            private String id;
            private String customerId;
            private String magicNum;
            private String signedSchoolId;
            /**
             * effectiveFrom and effectiveTo are unparsed strings, so nothing here keeps the start
             * before the end.
             */
            private String effectiveFrom;
            private String effectiveTo;
            /**
             * A string keeps leading zeros or a plus sign that a numeric type would lose.
             */
            private String phone;
            private String signedState;
            private String createTime;
            private String createBy;
            private String lastModifiedTime;
            private String lastModifiedBy;
            private String schoolName;
            /**
             * Passed as is to Share.setImage for state "1"; state "0" uses an empty string
             * instead.
             */
            private String headImg;
            /**
             * Used as the share link whenever info is present, whatever the state.
             */
            private String shareUrl;
            /**
             * Joined into the state "1" share text between two resource strings, so a null here
             * becomes the text "null" through string concatenation.
             */
            private String realName;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public void setMagicNum(String magicNum) {
                this.magicNum = magicNum;
            }

            public void setSignedSchoolId(String signedSchoolId) {
                this.signedSchoolId = signedSchoolId;
            }

            public void setEffectiveFrom(String effectiveFrom) {
                this.effectiveFrom = effectiveFrom;
            }

            public void setEffectiveTo(String effectiveTo) {
                this.effectiveTo = effectiveTo;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setSignedState(String signedState) {
                this.signedState = signedState;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setLastModifiedTime(String lastModifiedTime) {
                this.lastModifiedTime = lastModifiedTime;
            }

            public void setLastModifiedBy(String lastModifiedBy) {
                this.lastModifiedBy = lastModifiedBy;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getId() {
                return id;
            }

            public String getCustomerId() {
                return customerId;
            }

            public String getMagicNum() {
                return magicNum;
            }

            public String getSignedSchoolId() {
                return signedSchoolId;
            }

            public String getEffectiveFrom() {
                return effectiveFrom;
            }

            public String getEffectiveTo() {
                return effectiveTo;
            }

            public String getPhone() {
                return phone;
            }

            public String getSignedState() {
                return signedState;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateBy() {
                return createBy;
            }

            public String getLastModifiedTime() {
                return lastModifiedTime;
            }

            public String getLastModifiedBy() {
                return lastModifiedBy;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getShareUrl() {
                return shareUrl;
            }
        }
    }
}
