/*
 * Holds one exam-turn record as four strings, which Gson fills from the JSON keys named in each
 * @SerializedName rather than from the Java field names. @Keep stops code shrinking from removing
 * or renaming the members Gson reads by reflection. The fixed serialVersionUID lets instances go
 * through Java serialization, and toString prints all four fields.
 */
package com.brataren.eduspring.study_check.report.Dao;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ExamSubData implements Serializable {

    /**
     * Fixed at 1; changing it makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Every value stays a raw string, so counts and flags arrive unparsed, and a key missing from
     * the JSON leaves its field null.
     */
    private @SerializedName("correct_cnt") String correct_cnt;
    private @SerializedName("exam_turn") String exam_turn;
    private @SerializedName("exam_turn_idx") String exam_turn_idx;
    private @SerializedName("pass_yn") String pass_yn;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getCorrect_cnt() {
        return correct_cnt;
    }

    public String getExam_turn() {
        return exam_turn;
    }

    public String getExam_turn_idx() {
        return exam_turn_idx;
    }

    public String getPass_yn() {
        return pass_yn;
    }

    public void setCorrect_cnt(String correct_cnt) {
        this.correct_cnt = correct_cnt;
    }

    public void setExam_turn(String exam_turn) {
        this.exam_turn = exam_turn;
    }

    public void setExam_turn_idx(String exam_turn_idx) {
        this.exam_turn_idx = exam_turn_idx;
    }

    public void setPass_yn(String pass_yn) {
        this.pass_yn = pass_yn;
    }

    @Override
    public String toString() {
        return "ExamSubData{" +
            "correct_cnt='" + correct_cnt + '\'' +
            ", exam_turn='" + exam_turn + '\'' +
            ", exam_turn_idx='" + exam_turn_idx + '\'' +
            ", pass_yn='" + pass_yn + '\'' +
            '}';
    }
}
