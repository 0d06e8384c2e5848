/*
 * Holds one teacher record as Gson maps it from the JSON keys named in each @SerializedName, and
 * is Serializable so a whole record can be written out and read back. Most getters return the
 * stored field unchanged. The email and phone getters run AppUtil.decode on every call, so the
 * fields keep the raw form and only reads are decoded. Most string fields start as "", newPaper
 * starts as "N", and the two st_class fields start as null.
 */
package com.brataren.eduspring.study_check.teacher.Dao;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import common.util.AppUtil;

import java.io.Serializable;

@Keep
public class Teacher implements Serializable {

    /**
     * Java serialization compares this id when reading, so data written with a different value
     * fails to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static accessor for the fixed id; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Gson fills this from the key "confirm"; when that key is absent the "" initializer stays,
     * because Gson only sets fields present in the JSON.
     */
    @SerializedName("confirm")
    private String mConfirm = "";

    public String getConfirm() {
        return mConfirm;
    }

    public void setConfirm(String confirm) {
        mConfirm = confirm;
    }

    @SerializedName("reject_reason")
    private String mReject_reason = "";

    public String getReject_reason() {
        return mReject_reason;
    }

    public void setReject_reason(String text) {
        mReject_reason = text;
    }

    /**
     * The index is kept as a String, not a number, so it is compared and passed on as text.
     */
    @SerializedName("tc_idx")
    private String mTc_idx = "";

    public String getTc_idx() {
        return mTc_idx;
    }

    public void setTc_idx(String tc_idx) {
        mTc_idx = tc_idx;
    }

    @SerializedName("tc_nm")
    private String mTc_nm = "";

    public String getTc_nm() {
        return mTc_nm;
    }

    public void setTc_nm(String tc_nm) {
        mTc_nm = tc_nm;
    }

    @SerializedName("tc_nick")
    private String mTc_nick = "";

    public String getTc_nick() {
        return mTc_nick;
    }

    public void setTc_nick(String tc_nick) {
        mTc_nick = tc_nick;
    }

    @SerializedName("tc_email")
    private String mTc_email = "";

    /**
     * Stores the value as given, with no encoding, while getTc_email decodes on read, so whatever
     * is set here is later passed through AppUtil.decode.
     */
    public void setTc_email(String tc_email) {
        mTc_email = tc_email;
    }

    /**
     * Never returns the raw field: it returns the field passed through AppUtil.decode. A null or
     * empty field, or any exception from AppUtil.decode, gives "".
     */
    public String getTc_email() {

        try {
            if (mTc_email != null && !mTc_email.equals("")) {
                return AppUtil.decode(mTc_email);
            }
        } catch (Exception e) {
            AppUtil.handleException(e);
        }

        return "";
    }


    @SerializedName("tc_phone")
    private String mTc_phone = "";

    /**
     * Same rule as getTc_email: null, empty or a throwing AppUtil.decode all give "".
     */
    public String getTc_phone() {
        try {

            if (mTc_phone != null && !mTc_phone.equals("")) {
                return AppUtil.decode(mTc_phone);
            }
        } catch (Exception e) {
            AppUtil.handleException(e);
        }
        return "";
    }

    /**
     * Like setTc_email, this stores the raw value, and getTc_phone decodes it on each read.
     */
    public void setTc_phone(String tc_phone) {
        mTc_phone = tc_phone;
    }

    @SerializedName("tc_img")
    private String mTc_img = "";

    public String getTc_img() {
        return mTc_img;
    }

    public void setTc_img(String tc_img) {
        mTc_img = tc_img;
    }

    @SerializedName("gender")
    private String gender = "";

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {

        this.gender = gender;
    }


    /**
     * Unlike the other string fields, this defaults to "N" rather than "", so a record whose JSON
     * lacks the key reads as "N".
     */
    @SerializedName("newPaper")
    private String newPaper = "N";

    public String getNewPaper() {
        return newPaper;
    }

    public void setNewPaper(String newPaper) {

        this.newPaper = newPaper;
    }


    /**
     * No initializer, so this and stClassName stay null when the JSON lacks the key, not "" like
     * the fields above.
     */
    @SerializedName("st_class_idx")
    private String stClassIdx;

    public String getStClassIdx() {
        return stClassIdx;
    }

    public void setStClassIdx(String stClassIdx) {
        this.stClassIdx = stClassIdx;
    }

    @SerializedName("st_class_name")
    private String stClassName;

    public String getStClassName() {
        return stClassName;
    }

    public void setStClassName(String stClassName) {
        this.stClassName = stClassName;
    }


    /**
     * Prints the stored fields, so email and phone appear in their undecoded form, not as their
     * getters return them.
     */
    @Override
    public String toString() {
        return "Teacher{" +
                "mConfirm='" + mConfirm + '\'' +
                ", mReject_reason='" + mReject_reason + '\'' +
                ", mTc_idx='" + mTc_idx + '\'' +
                ", mTc_nm='" + mTc_nm + '\'' +
                ", mTc_nick='" + mTc_nick + '\'' +
                ", mTc_email='" + mTc_email + '\'' +
                ", mTc_phone='" + mTc_phone + '\'' +
                ", mTc_img='" + mTc_img + '\'' +
                ", gender='" + gender + '\'' +
                ", newPaper='" + newPaper + '\'' +
                ", stClassIdx='" + stClassIdx + '\'' +
                ", stClassName='" + stClassName + '\'' +
                '}';
    }
}
