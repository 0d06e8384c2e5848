/*
 * Member holds one user's account data, filled from JSON by Gson through the @SerializedName keys,
 * and extends SchoolDao so the school fields travel with it. The id, name and phone number are
 * kept exactly as received. Each of them can be read two ways: the *Encrypt getters return the
 * stored value, while getMb_Id, getMb_name and getMb_phone pass it through AppUtil.decode and
 * return "" when that fails. Every other field is a plain get/set pair with no checks.
 */
package com.brataren.eduspring.study_check.login.Dao;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.brataren.eduspring.study_check.register.Dao.SchoolDao;

import common.util.AppUtil;

import java.io.Serializable;

@Keep
public class Member extends SchoolDao implements Serializable {
    /**
     * Java serialization treats two forms of this class as compatible only while this value
     * matches, so it must stay at 1 for saved instances to keep loading.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("idx")
    private String mIdx;
    @SerializedName("id")
    private String mMb_Id;
    @SerializedName("name")
    private String mMb_name;
    @SerializedName("phoneNo")
    private String mMb_phone;
    @SerializedName("pwToken")
    private String mPwToken;
    @SerializedName("code")
    private String st_code;	// 학교코드
    @SerializedName("type")
    private String type;
    @SerializedName("regist_dttm")
    private String regist_dttm;
    @SerializedName("gender")
    private String mGender;

    @SerializedName("minorYn")
    private String mMinorYn;
    @SerializedName("payYn")
    private String mPayYn;
    @SerializedName("useEDate")
    private String mUseEDate;
    @SerializedName("hasClass")
    private String mHasClass = "N";

    private String p_name = "";
    private String p_phone = "";


    public String getGender() {
        return mGender;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    public String getHasClass() {
        return mHasClass;
    }

    public void setHasClass(String mHasClass) {
        this.mHasClass = mHasClass;
    }

    /**
     * Returns the stored id as received, not passing it through AppUtil.decode as getMb_Id does.
     */
    public String getIdEncrypt() {
        return mMb_Id;
    }

    public String getIdx() {
        return mIdx;
    }

    public void setIdx(String mIdx) {
        this.mIdx = mIdx;
    }

    /**
     * A decoding exception is handled and "" is returned, so callers get an empty id instead of
     * an exception.
     */
    public String getMb_Id() {
        try {
            return AppUtil.decode(mMb_Id);
        } catch (Exception e) {
            AppUtil.handleException(e);
        }
        return "";
    }

    public void setMb_Id(String mb_Id) {
        this.mMb_Id = mb_Id;
    }

    /**
     * Returns "" for an empty stored name, or when the checks or AppUtil.decode throw.
     */
    public String getMb_name() {
        try {
            if(!mMb_name.equals("") && mMb_name != null) {
                return AppUtil.decode(mMb_name);
            }
        } catch (Exception e) {
            AppUtil.handleException(e);
        }
        return "";
    }

    public void setMb_name(String mb_name) {
        this.mMb_name = mb_name;
    }

    /**
     * Returns the stored name as received, not run through AppUtil.decode.
     */
    public String getNameEncrypt() {
        return mMb_name;
    }

    /**
     * Decodes the stored phone number with AppUtil.decode. An empty value returns "" without
     * decoding. A null value makes the equals call throw, and the catch turns that into "" as
     * well.
     */
    public String getMb_phone() {
        try {
            if(!mMb_phone.equals("") && mMb_phone != null) {
                return AppUtil.decode(mMb_phone);
            }
        } catch (Exception e) {
            AppUtil.handleException(e);
        }
        return "";
    }

    public void setMb_phone(String mb_phone) {
        this.mMb_phone = mb_phone;
    }

    /**
     * Returns the stored phone number as received, not run through AppUtil.decode.
     */
    public String getPhoneEncrypt() {
        return mMb_phone;
    }

    public String getMinorYn() {
        return mMinorYn;
    }

    public void setMinorYn(String mMinorYn) {
        this.mMinorYn = mMinorYn;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getP_phone() {
        return p_phone;
    }

    public void setP_phone(String p_phone) {
        this.p_phone = p_phone;
    }

    public String getPayYn() {
        return mPayYn;
    }

    public void setPayYn(String mPayYn) {
        this.mPayYn = mPayYn;
    }

    public String getSt_code() {
        return st_code;
    }

    public void setSt_code(String st_code) {
        this.st_code = st_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUseEDate() {
        return mUseEDate;
    }

    public void setUseEDate(String mUseEDate) {
        this.mUseEDate = mUseEDate;
    }

    public String getRegist_dttm() {
        return regist_dttm;
    }

    public void setRegist_dttm(String regist_dttm) {
        this.regist_dttm = regist_dttm;
    }

    public String getPwToken() {
        return mPwToken;
    }

    public void setPwToken(String mPwToken) {
        this.mPwToken = mPwToken;
    }

}
