/*
 * Holds the result of one exam as Gson parses it: overall correct_cnt and total_cnt, a cutline,
 * pass_yn, result_text, paper_nm, tc_nick, and a correct/count pair for each of types 1 to 5.
 * Every value is a String. The fields are public and also have getters and setters, which reach
 * the same storage, so a direct field write shows up through the getter. It is Serializable with a
 * fixed serialVersionUID.
 */
package com.brataren.eduspring.study_check.exam.Dao;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ExamResult implements Serializable {
    /**
     * Fixed at 1 so instances written with Java serialization read back as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("exam_turn_idx")
    public String exam_turn_idx;
    /**
     * correct_cnt and total_cnt are strings, so arithmetic or ordering needs parsing: as text "7"
     * sorts after "10", and Integer.parseInt throws NumberFormatException on null or non-numeric
     * values.
     */
    @SerializedName("correct_cnt")
    public String correct_cnt;
    @SerializedName("total_cnt")
    public String total_cnt;
    @SerializedName("tc_nick")
    public String tc_nick;
    @SerializedName("cutline")
    public String cutline;
    /**
     * Each type has its own correct and count pair, such as type1_correct "3" with type1_count
     * "5"; nothing here checks that correct stays within count or that the counts sum to
     * total_cnt.
     */
    @SerializedName("type1_correct")
    public String type1_correct;
    @SerializedName("type1_count")
    public String type1_count;
    @SerializedName("type2_correct")
    public String type2_correct;
    @SerializedName("type2_count")
    public String type2_count;
    @SerializedName("type3_correct")
    public String type3_correct;
    @SerializedName("type3_count")
    public String type3_count;
    @SerializedName("type4_correct")
    public String type4_correct;
    @SerializedName("type4_count")
    public String type4_count;
    @SerializedName("type5_correct")
    public String type5_correct;
    @SerializedName("type5_count")
    public String type5_count;
    /**
     * result_text is stored as received; nothing here builds it from the counts.
     */
    @SerializedName("result_text")
    public String result_text;
    @SerializedName("paper_nm")
    public String paper_nm;
    /**
     * pass_yn arrives as a string flag and is not computed here from correct_cnt and cutline, so
     * changing either of those leaves pass_yn as it was.
     */
    @SerializedName("pass_yn")
    public String pass_yn;

    /**
     * Only exposes the constant; calling it has no effect on serialization.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getCorrect_cnt() {
        return correct_cnt;
    }

    public String getCutline() {
        return cutline;
    }

    public String getExam_turn_idx() {
        return exam_turn_idx;
    }

    public String getPaper_nm() {
        return paper_nm;
    }

    public String getPass_yn() {
        return pass_yn;
    }

    public String getResult_text() {
        return result_text;
    }

    public String getTc_nick() {
        return tc_nick;
    }

    public String getTotal_cnt() {
        return total_cnt;
    }

    public String getType1_correct() {
        return type1_correct;
    }

    public String getType1_count() {
        return type1_count;
    }

    public String getType2_correct() {
        return type2_correct;
    }

    public String getType2_count() {
        return type2_count;
    }

    public String getType3_correct() {
        return type3_correct;
    }

    public String getType3_count() {
        return type3_count;
    }

    public String getType4_correct() {
        return type4_correct;
    }

    public String getType4_count() {
        return type4_count;
    }

    public String getType5_correct() {
        return type5_correct;
    }

    public String getType5_count() {
        return type5_count;
    }

    /**
     * Setters store the value as given, with no checks, so null and empty strings are kept
     * unchanged.
     */
    public void setCorrect_cnt(String correct_cnt) {
        this.correct_cnt = correct_cnt;
    }

    public void setCutline(String cutline) {
        this.cutline = cutline;
    }

    public void setExam_turn_idx(String exam_turn_idx) {
        this.exam_turn_idx = exam_turn_idx;
    }

    public void setPaper_nm(String paper_nm) {
        this.paper_nm = paper_nm;
    }

    public void setPass_yn(String pass_yn) {
        this.pass_yn = pass_yn;
    }

    public void setResult_text(String result_text) {
        this.result_text = result_text;
    }

    public void setTc_nick(String tc_nick) {
        this.tc_nick = tc_nick;
    }

    public void setTotal_cnt(String total_cnt) {
        this.total_cnt = total_cnt;
    }

    public void setType1_correct(String type1_correct) {
        this.type1_correct = type1_correct;
    }

    public void setType1_count(String type1_count) {
        this.type1_count = type1_count;
    }

    public void setType2_correct(String type2_correct) {
        this.type2_correct = type2_correct;
    }

    public void setType2_count(String type2_count) {
        this.type2_count = type2_count;
    }

    public void setType3_correct(String type3_correct) {
        this.type3_correct = type3_correct;
    }

    public void setType3_count(String type3_count) {
        this.type3_count = type3_count;
    }

    public void setType4_correct(String type4_correct) {
        this.type4_correct = type4_correct;
    }

    public void setType4_count(String type4_count) {
        this.type4_count = type4_count;
    }

    public void setType5_correct(String type5_correct) {
        this.type5_correct = type5_correct;
    }

    public void setType5_count(String type5_count) {
        this.type5_count = type5_count;
    }
}
