/*
 * Holds the terms-of-use text, the privacy-policy text and their version strings, either mapped
 * from JSON by Gson through the serialized names below or partly read from a Parcel by the
 * constructor.
 */
package com.brataren.eduspring.study_check.register.Dao;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import api.model.ApiResponse;

@Keep
public class Terms extends ApiResponse {
    /**
     * The JSON keys differ from the field names: "use" fills the use clauses and "private" fills
     * the privacy clauses.
     */
    @SerializedName("use")
    private String mUseClauses;
    @SerializedName("private")
    private String mPrivacyClauses;
    @SerializedName("priv_ver")
    private String mPriv_ver;
    @SerializedName("use_ver")
    private String mUse_ver;

    /**
     * Reads the privacy text first and the use text second, so the parcel must have been written
     * in that order; the two version fields are not read and stay null.
     */
    public Terms(Parcel in) {
        mPrivacyClauses = in.readString();
        mUseClauses = in.readString();
    }

    public String getPriv_ver() {
        return mPriv_ver;
    }

    public void setPriv_ver(String Priv_ver) {
        this.mPriv_ver = Priv_ver;
    }

    public String getPrivacyClauses() {
        return mPrivacyClauses;
    }

    public void setPrivacyClauses(String privacyClauses) {
        this.mPrivacyClauses = privacyClauses;
    }

    public String getUseClauses() {
        return mUseClauses;
    }

    public void setUseClauses(String UseClauses) {
        this.mUseClauses = UseClauses;
    }

    public String getUse_ver() {
        return mUse_ver;
    }

    public void setUse_ver(String Use_ver) {
        this.mUse_ver = Use_ver;
    }

}
