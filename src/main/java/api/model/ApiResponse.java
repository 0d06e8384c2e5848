/*
 * Holds a parsed server response: a result code, a message, two list counts and a member flag.
 * Each field has a plain getter and setter. AuthResultHandler reads only the code and the message
 * from it.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    // 기본적으로 사용되는 응답 코드와 메시지
    @SerializedName("RET_CD")
    public String RET_CD;

    /**
     * The JSON key RET_MSG is mapped onto a field with a different name, RET_MESSAGE.
     */
    @SerializedName("RET_MSG")
    public String RET_MESSAGE;

    // 응답 데이터의 길이 정보
    @SerializedName("total_List_Count")
    public String total_List_Count = "0";

    @SerializedName("page_Row_Count")
    public String page_Row_Count = "0";

    // 회원 정보
    @SerializedName("member_flag")
    public String member_flag;

    public String getMember_flag() {
        return member_flag;
    }

    public String getPage_Row_Count() {
        return page_Row_Count;
    }

    public String getRET_CD() {
        return RET_CD;
    }

    public String getRET_MESSAGE() {
        return RET_MESSAGE;
    }

    public String getTotal_List_Count() {
        return total_List_Count;
    }

    public void setMember_flag(String member_flag) {
        this.member_flag = member_flag;
    }

    public void setPage_Row_Count(String page_Row_Count) {
        this.page_Row_Count = page_Row_Count;
    }

    public void setRET_CD(String RET_CD) {
        this.RET_CD = RET_CD;
    }

    public void setRET_MESSAGE(String RET_MESSAGE) {
        this.RET_MESSAGE = RET_MESSAGE;
    }

    public void setTotal_List_Count(String total_List_Count) {
        this.total_List_Count = total_List_Count;
    }
}
