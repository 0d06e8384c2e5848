/*
 * Holds three status strings that Gson maps from the student_status, parent_status and now_status
 * keys, on top of whatever Teacher declares. The fields are public and also wrapped by getters and
 * setters, so code may read them either way. Values are raw strings, and any key missing from the
 * response leaves its field null.
 */
package com.brataren.eduspring.study_check.setting.Dao;

import androidx.annotation.Keep;

import com.brataren.eduspring.study_check.teacher.Dao.Teacher;

import com.google.gson.annotations.SerializedName;

@Keep
/* ===========================================================================
 * - 설명      : 기기등록 상태확인
 * ======================================================================== */
public class DeviceRegState extends Teacher{

    public @SerializedName("student_status") String student_status;
    public @SerializedName("parent_status") String parent_status;
    public @SerializedName("now_status") String now_status;

    public String getNow_status() {
        return now_status;
    }

    public String getParent_status() {
        return parent_status;
    }

    public String getStudent_status() {
        return student_status;
    }

    public void setNow_status(String now_status) {
        this.now_status = now_status;
    }

    public void setParent_status(String parent_status) {
        this.parent_status = parent_status;
    }

    public void setStudent_status(String student_status) {
        this.student_status = student_status;
    }
}
