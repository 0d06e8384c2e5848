/*
 * Top-level response for the exam list screen data. On top of what ApiResponse carries, Gson fills
 * two lists of ExamListItem from the keys historyList and list, and a nested ExamBookList from
 * bookGroup.
 */
package com.brataren.eduspring.study_check.exam.Dao;

import androidx.annotation.Keep;

import api.model.ApiResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class ExamDataList extends ApiResponse {
    /**
     * Both lists share the ExamListItem type, so the same item handling reads either one; any key
     * the JSON omits leaves its field null, not an empty list.
     */
    @SerializedName("historyList")
    private ArrayList<ExamListItem> historyList;

    @SerializedName("list")
    private ArrayList<ExamListItem> list;

    @SerializedName("bookGroup")
    private ExamBookList bookGroup;

    public ExamBookList getBookGroup() {
        return bookGroup;
    }

    public ArrayList<ExamListItem> getHistoryList() {
        return historyList;
    }

    public ArrayList<ExamListItem> getList() {
        return list;
    }

    public void setBookGroup(ExamBookList bookGroup) {
        this.bookGroup = bookGroup;
    }

    public void setHistoryList(ArrayList<ExamListItem> historyList) {
        this.historyList = historyList;
    }

    public void setList(ArrayList<ExamListItem> list) {
        this.list = list;
    }
}
