/*
 * Carries the problems for one exam as Gson parses them: exam_idx and exam_turn_idx as strings,
 * hint text for types 2 and 3, a retest_wrong_ans string, and five problem groups from problem1 to
 * problem5. Each group is a list of lists, so a caller walks two levels to reach a single
 * ExamProblem. The class extends ApiResponse, so it is read as a whole response, and it is
 * Serializable.
 */
package com.brataren.eduspring.study_check.exam.Dao;

import androidx.annotation.Keep;

import api.model.ApiResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ExamProblemList extends ApiResponse implements Serializable {
    @SerializedName("exam_idx")
    private String exam_idx;
    @SerializedName("exam_turn_idx")
    private String exam_turn_idx;
    /**
     * Only types 2 and 3 have a hint key; the other groups get no hint from this object.
     */
    @SerializedName("type2_hint")
    private String type2_hint;
    @SerializedName("type3_hint")
    private String type3_hint;
    @SerializedName("retest_wrong_ans")
    private String retest_wrong_ans;

    /**
     * Gson reads the nested generic type from the field, so the JSON value [[p1, p2], [p3]] yields
     * an outer list of size 2 whose first inner list holds p1 and p2. A missing key leaves the
     * field null, while an empty array gives an empty outer list.
     */
    @SerializedName("problem1")
    private ArrayList<ArrayList<ExamProblem>> first;
    @SerializedName("problem2")
    private ArrayList<ArrayList<ExamProblem>> second;
    @SerializedName("problem3")
    private ArrayList<ArrayList<ExamProblem>> third;
    /**
     * The Java field is named forth but maps to the JSON key problem4; getForth and setForth reach
     * it.
     */
    @SerializedName("problem4")
    private ArrayList<ArrayList<ExamProblem>> forth;
    @SerializedName("problem5")
    private ArrayList<ArrayList<ExamProblem>> fifth;

    public String getExam_idx() {
        return exam_idx;
    }

    public String getExam_turn_idx() {
        return exam_turn_idx;
    }

    /**
     * Getters return the stored list itself, not a copy, so changes made through it are seen by
     * every holder of this object.
     */
    public ArrayList<ArrayList<ExamProblem>> getFifth() {
        return fifth;
    }

    public ArrayList<ArrayList<ExamProblem>> getFirst() {
        return first;
    }

    public ArrayList<ArrayList<ExamProblem>> getForth() {
        return forth;
    }

    public String getRetest_wrong_ans() {
        return retest_wrong_ans;
    }

    public ArrayList<ArrayList<ExamProblem>> getSecond() {
        return second;
    }

    public ArrayList<ArrayList<ExamProblem>> getThird() {
        return third;
    }

    public String getType2_hint() {
        return type2_hint;
    }

    public String getType3_hint() {
        return type3_hint;
    }

    public void setExam_idx(String exam_idx) {
        this.exam_idx = exam_idx;
    }

    public void setExam_turn_idx(String exam_turn_idx) {
        this.exam_turn_idx = exam_turn_idx;
    }

    public void setFifth(ArrayList<ArrayList<ExamProblem>> fifth) {
        this.fifth = fifth;
    }

    public void setFirst(ArrayList<ArrayList<ExamProblem>> first) {
        this.first = first;
    }

    public void setForth(ArrayList<ArrayList<ExamProblem>> forth) {
        this.forth = forth;
    }

    public void setRetest_wrong_ans(String retest_wrong_ans) {
        this.retest_wrong_ans = retest_wrong_ans;
    }

    public void setSecond(ArrayList<ArrayList<ExamProblem>> second) {
        this.second = second;
    }

    public void setThird(ArrayList<ArrayList<ExamProblem>> third) {
        this.third = third;
    }

    public void setType2_hint(String type2_hint) {
        this.type2_hint = type2_hint;
    }

    public void setType3_hint(String type3_hint) {
        this.type3_hint = type3_hint;
    }
}
