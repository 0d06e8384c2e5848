/*
 * Describes one exam entry as Gson parses it: three tc_ fields, paper name, status, date and
 * closing_date, two time-limit values, retry settings, a cutline, per-type counts and a nested
 * list of ExamSubData. Every scalar arrives and is kept as a String, so any numeric comparison or
 * arithmetic needs parsing by the caller. It extends ApiResponse, so the class can also stand as a
 * whole response, and it is Serializable, so an instance can be written with Java serialization.
 * Accessors are plain getters and setters with no validation or conversion.
 */
package com.brataren.eduspring.study_check.exam.Dao;

import androidx.annotation.Keep;

import com.brataren.eduspring.study_check.report.Dao.ExamSubData;

import api.model.ApiResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ExamListItem extends ApiResponse implements Serializable {
    /**
     * retry_count and retry_delay stay raw strings; Integer.parseInt on either throws
     * NumberFormatException when the key was absent (null) or the text is not a whole number.
     */
    @SerializedName("retry_count")
    private String retry_count;
    @SerializedName("retry_delay")
    private String retry_delay;
    /**
     * cutline is text like the counts, so it must be parsed before comparing with a score: as
     * strings "100" sorts before "65", while as numbers 100 is larger.
     */
    @SerializedName("cutline")
    private String cutline;
    @SerializedName("tc_idx")
    private String tc_idx;
    @SerializedName("tc_nick")
    private String tc_nick;
    @SerializedName("tc_img")
    private String tc_img;
    @SerializedName("status")
    private String status;
    @SerializedName("total_cnt")
    private String total_cnt;
    @SerializedName("date")
    private String date;
    @SerializedName("paper_nm")
    private String paper_nm;
    @SerializedName("exam_idx")
    private String exam_idx;
    @SerializedName("coverage")
    private String coverage;
    /**
     * open_flag is kept as a string, not a boolean, so callers compare text; it is null when the
     * JSON lacks the key.
     */
    @SerializedName("open_flag")
    private String open_flag;
    /**
     * The time limit comes under two separate keys; nothing here derives one from the other, so
     * setting limit_time leaves limit_time_second unchanged.
     */
    @SerializedName("limit_time")
    private String limit_time;
    @SerializedName("limit_time_second")
    private String limit_time_second;
    @SerializedName("problemRow")
    private String problemRow;
    /**
     * The five typeN_count fields are independent strings; nothing here checks that they add up to
     * total_cnt.
     */
    @SerializedName("type1_count")
    private String type1_count;
    @SerializedName("type2_count")
    private String type2_count;
    @SerializedName("type3_count")
    private String type3_count;
    @SerializedName("type4_count")
    private String type4_count;
    @SerializedName("type5_count")
    private String type5_count;
    @SerializedName("closing_date")
    private String closing_date;
    @SerializedName("showListParam")
    private String showListParam;
    /**
     * Gson builds this ArrayList from a JSON array by reading the field's generic type, so each
     * element becomes an ExamSubData; the field is null when the key is absent.
     */
    @SerializedName("examTurnList")
    private ArrayList<ExamSubData> examTurnList;

    public String getClosing_date() {
        return closing_date;
    }

    /**
     * Despite the accessor name, this reads the coverage field, which maps to the JSON key
     * "coverage".
     */
    public String getCoverageage() {
        return coverage;
    }

    public String getCutline() {
        return cutline;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<ExamSubData> getExamTurnList() {
        return examTurnList;
    }

    public String getExam_idx() {
        return exam_idx;
    }

    public String getLimit_time() {
        return limit_time;
    }

    public String getLimit_time_second() {
        return limit_time_second;
    }

    public String getOpen_flag() {
        return open_flag;
    }

    public String getPaper_nm() {
        return paper_nm;
    }

    public String getProblemRow() {
        return problemRow;
    }

    public String getRetry_count() {
        return retry_count;
    }

    public String getRetry_delay() {
        return retry_delay;
    }

    public String getShowListParam() {
        return showListParam;
    }

    public String getStatus() {
        return status;
    }

    public String getTc_idx() {
        return tc_idx;
    }

    public String getTc_img() {
        return tc_img;
    }

    public String getTc_nick() {
        return tc_nick;
    }

    public String getTotal_cnt() {
        return total_cnt;
    }

    public String getType1_count() {
        return type1_count;
    }

    public String getType2_count() {
        return type2_count;
    }

    public String getType3_count() {
        return type3_count;
    }

    public String getType4_count() {
        return type4_count;
    }

    public String getType5_count() {
        return type5_count;
    }

    public void setClosing_date(String closing_date) {
        this.closing_date = closing_date;
    }

    /**
     * Writes the same coverage field that getCoverageage reads.
     */
    public void setCoverageage(String coverage) {
        this.coverage = coverage;
    }

    public void setCutline(String cutline) {
        this.cutline = cutline;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExamTurnList(ArrayList<ExamSubData> examTurnList) {
        this.examTurnList = examTurnList;
    }

    public void setExam_idx(String exam_idx) {
        this.exam_idx = exam_idx;
    }

    public void setLimit_time(String limit_time) {
        this.limit_time = limit_time;
    }

    public void setLimit_time_second(String limit_time_second) {
        this.limit_time_second = limit_time_second;
    }

    public void setOpen_flag(String open_flag) {
        this.open_flag = open_flag;
    }

    public void setPaper_nm(String paper_nm) {
        this.paper_nm = paper_nm;
    }

    public void setProblemRow(String problemRow) {
        this.problemRow = problemRow;
    }

    public void setRetry_count(String retry_count) {
        this.retry_count = retry_count;
    }

    public void setRetry_delay(String retry_delay) {
        this.retry_delay = retry_delay;
    }

    public void setShowListParam(String showListParam) {
        this.showListParam = showListParam;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTc_idx(String tc_idx) {
        this.tc_idx = tc_idx;
    }

    public void setTc_img(String tc_img) {
        this.tc_img = tc_img;
    }

    public void setTc_nick(String tc_nick) {
        this.tc_nick = tc_nick;
    }

    public void setTotal_cnt(String total_cnt) {
        this.total_cnt = total_cnt;
    }

    public void setType1_count(String type1_count) {
        this.type1_count = type1_count;
    }

    public void setType2_count(String type2_count) {
        this.type2_count = type2_count;
    }

    public void setType3_count(String type3_count) {
        this.type3_count = type3_count;
    }

    public void setType4_count(String type4_count) {
        this.type4_count = type4_count;
    }

    public void setType5_count(String type5_count) {
        this.type5_count = type5_count;
    }

    /**
     * Builds a debug string of twenty of the twenty-three String fields; retry_delay,
     * closing_date, showListParam and examTurnList are left out, as is anything held by
     * ApiResponse, and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "ExamListItem{" +
                "retry_count='" + retry_count + '\'' +
                ", cutline='" + cutline + '\'' +
                ", tc_idx='" + tc_idx + '\'' +
                ", tc_nick='" + tc_nick + '\'' +
                ", tc_img='" + tc_img + '\'' +
                ", status='" + status + '\'' +
                ", total_cnt='" + total_cnt + '\'' +
                ", date='" + date + '\'' +
                ", paper_nm='" + paper_nm + '\'' +
                ", exam_idx='" + exam_idx + '\'' +
                ", coverage='" + coverage + '\'' +
                ", open_flag='" + open_flag + '\'' +
                ", limit_time='" + limit_time + '\'' +
                ", limit_time_second='" + limit_time_second + '\'' +
                ", problemRow='" + problemRow + '\'' +
                ", type1_count='" + type1_count + '\'' +
                ", type2_count='" + type2_count + '\'' +
                ", type3_count='" + type3_count + '\'' +
                ", type4_count='" + type4_count + '\'' +
                ", type5_count='" + type5_count + '\'' +
                '}';
    }
}
