/*
 * A school record mapped from JSON by Gson, holding the school's name, code, type and grade with
 * plain getters and setters; @Keep stops the shrinker from removing or renaming the fields that
 * Gson fills by reflection.
 */
package com.brataren.eduspring.study_check.register.Dao;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import api.model.ApiResponse;

@Keep
public class SchoolDao extends ApiResponse {


    @SerializedName("schoolName")
    private String SchoolName = "";

    @SerializedName("schCd")
    private String schCd = "00";

    @SerializedName("schType")
    private String schType = "";

    @SerializedName("schGrade")
    private String schGrade = "";


    public String getSchCd(){
        return schCd;
    }
    public String getSchGrade(){
        return schGrade;
    }
    public String getSchType(){
        return schType;
    }
    public String getSchoolName(){
        return SchoolName;
    }

    public void setSchCd(   String s){
        schCd = s;
    }
    public void setSchGrade(String s){
        schGrade = s;
    }
    public void setSchType( String s){
        schType = s;
    }
    public void setSchoolName( String s) {
        SchoolName = s;
    }
    }
