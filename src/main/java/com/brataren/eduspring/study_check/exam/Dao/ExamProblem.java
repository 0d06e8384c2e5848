/*
 * Holds one problem entry as Gson parses it: id, no, problem, sentence, answer, stu_answer and
 * correct_yn, all as Strings. ExamProblemList nests these in lists of lists, one outer list per
 * problem group. Being Serializable with a fixed serialVersionUID, an instance can be written and
 * read back with Java serialization.
 */
package com.brataren.eduspring.study_check.exam.Dao;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ExamProblem implements Serializable {
    @SerializedName("answer")
    private String answer;
    /**
     * correct_yn is text rather than a boolean, so callers compare strings; it is null if the JSON
     * omits the key.
     */
    @SerializedName("correct_yn")
    private String correct_yn;
    @SerializedName("id")
    private String id;
    @SerializedName("no")
    private String no;
    @SerializedName("problem")
    private String problem;
    @SerializedName("sentence")
    private String sentence;
    @SerializedName("stu_answer")
    private String stu_answer;

    /**
     * Fixed at 1, so serialized instances stay readable across compatible field changes; an
     * incompatible change to the fields would need a new value.
     */
    private static final long serialVersionUID = 1L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCorrect_yn() {
        return correct_yn;
    }

    public String getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getProblem() {
        return problem;
    }

    public String getSentence() {
        return sentence;
    }

    public String getStu_answer() {
        return stu_answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCorrect_yn(String correct_yn) {
        this.correct_yn = correct_yn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setStu_answer(String stu_answer) {
        this.stu_answer = stu_answer;
    }

    /**
     * Prints all seven fields in the order id, no, answer, problem, sentence, stu_answer,
     * correct_yn, which differs from the declaration order.
     */
    @Override
    public String toString() {
        return "ExamProblem{" +
                "id='" + id + '\'' +
                ", no='" + no + '\'' +
                ", answer='" + answer + '\'' +
                ", problem='" + problem + '\'' +
                ", sentence='" + sentence + '\'' +
                ", stu_answer='" + stu_answer + '\'' +
                ", correct_yn='" + correct_yn + '\'' +
                '}';
    }
}
