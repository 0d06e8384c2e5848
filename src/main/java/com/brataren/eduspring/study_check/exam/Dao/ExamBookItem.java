/*
 * Holds one book entry that Gson fills from the JSON keys book_name and book_idx; ExamBookList
 * collects these in its bookList.
 */
package com.brataren.eduspring.study_check.exam.Dao;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ExamBookItem implements Serializable {
    /**
     * Both fields start as empty strings, so a key missing from the JSON leaves "" rather than
     * null.
     */
    @SerializedName("book_name")
    private String book_name="";
    @SerializedName("book_idx")
    private String book_idx="";

    public String getBook_idx() {
        return book_idx;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_idx(String book_idx) {
        this.book_idx = book_idx;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }
}
