/*
 * Holds a coupon record for Gson: days, month and seq, all strings, on top of the fields inherited
 * from Teacher. The fields are public and also have getters and setters, and @Keep keeps them from
 * being renamed by shrinking.
 */
package com.brataren.eduspring.study_check.setting.Dao;

import androidx.annotation.Keep;

import com.brataren.eduspring.study_check.teacher.Dao.Teacher;

import com.google.gson.annotations.SerializedName;

@Keep
public class Coupon extends Teacher {

    public @SerializedName("days")String days;
    public @SerializedName("month")String month;
    public @SerializedName("seq")String seq;

    public String getDays() {
        return days;
    }

    public String getMonth() {
        return month;
    }

    public String getSeq() {
        return seq;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }
}
