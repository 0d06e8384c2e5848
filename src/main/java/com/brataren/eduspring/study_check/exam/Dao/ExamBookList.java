/*
 * Groups the ExamBookItem entries parsed from the JSON array bookList with two string values,
 * hasClass and st_class_idx. ExamDataList receives an instance under its bookGroup key.
 */
package com.brataren.eduspring.study_check.exam.Dao;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class ExamBookList {
    /**
     * None of these fields has an initial value, so a key the JSON omits stays null and callers
     * must check before iterating or comparing.
     */
    @SerializedName("bookList")
    private ArrayList<ExamBookItem> bookItemList;
    @SerializedName("hasClass")
    private String hasClass;
    @SerializedName("st_class_idx")
    private String stClassIdx;

    public ArrayList<ExamBookItem> getBookItemList() {
        return bookItemList;
    }

    public String getHasClass() {
        return hasClass;
    }

    public String getStClassIdx() {
        return stClassIdx;
    }

    public void setBookItemList(ArrayList<ExamBookItem> bookItemList) {
        this.bookItemList = bookItemList;
    }

    public void setHasClass(String hasClass) {
        this.hasClass = hasClass;
    }

    public void setStClassIdx(String stClassIdx) {
        this.stClassIdx = stClassIdx;
    }
}
