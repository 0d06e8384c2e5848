// Stand-in (see StudyApiServer): the data the study API server holds. Each area keeps its own
// data in its own class (MainData, ExamData); members, tokens, versions, the terms, the schools
// and the password reset tokens of the identity check are here.
package studyapi;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StudyData {

    public static final class Member {
        public String idx, id, password, name, phone, gender = "M", minorYn = "N", payYn = "Y",
                useEDate = "2027-12-31", type = "S", registDttm = "2026-03-02 09:00:00",
                hasClass = "Y", schCd = "00", schoolName = "", schType = "", schGrade = "";

        /** The member as /my/info/ws sends it: id, name and phone encoded as the app decodes them. */
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("idx", idx);
            json.addProperty("id", Call.encode(id));
            json.addProperty("name", Call.encode(name));
            json.addProperty("phoneNo", Call.encode(phone));
            json.addProperty("gender", gender);
            json.addProperty("minorYn", minorYn);
            json.addProperty("payYn", payYn);
            json.addProperty("useEDate", useEDate);
            json.addProperty("type", type);
            json.addProperty("regist_dttm", registDttm);
            json.addProperty("hasClass", hasClass);
            json.addProperty("schCd", schCd);
            json.addProperty("schoolName", schoolName);
            json.addProperty("schType", schType);
            json.addProperty("schGrade", schGrade);
            return json;
        }
    }

    public static final class School {
        public final String region, schCd, schoolName, schType;

        School(String region, String schCd, String schoolName, String schType) {
            this.region = region;
            this.schCd = schCd;
            this.schoolName = schoolName;
            this.schType = schType;
        }

        /** The school as /join/school/list sends it. */
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("schCd", schCd);
            json.addProperty("schoolName", schoolName);
            json.addProperty("schType", schType);
            return json;
        }
    }

    public static final class Token {
        public final String memberIdx;
        public final boolean refresh;
        public boolean expired;

        Token(String memberIdx, boolean refresh) {
            this.memberIdx = memberIdx;
            this.refresh = refresh;
        }
    }

    public final List<Member> members = new ArrayList<>();
    public final Map<String, Token> tokens = new HashMap<>();
    /** The newest version code, sent by /ws/app/version, and where to get it. */
    public int latestVersion = 1;
    public String updateUrl = "market://details?id=com.brataren.eduspring";
    /** Calls from an app older than this are answered RET_CD 04. */
    public int requiredVersion = 0;
    /** The terms a new member agrees to, with their versions. */
    public String useTerms = "제1조 (목적) 이 약관은 스터디 서비스의 이용 조건을 정합니다.", useVer = "3",
            privacyTerms = "수집 항목: 이름, 아이디, 휴대폰 번호, 학교. 보유 기간: 탈퇴할 때까지.", privVer = "2";
    public final List<School> schools = new ArrayList<>();
    /** Password reset tokens handed out by the identity check (find password): token to member idx. */
    public final Map<String, String> pwTokens = new HashMap<>();
    /** The phone that the registration's identity check verified, by name. */
    public final Map<String, String> verifiedPhones = new HashMap<>();
    /** The server's address, which begins the image URLs of the replies. */
    public String url = "";
    public final MainData main = new MainData(this);
    public final ExamData exams = new ExamData(this);

    StudyData() {
        Member student = new Member();
        student.idx = "1";
        student.id = "student1";
        student.password = "pass1234";
        student.name = "김민지";
        student.phone = "01012345678";
        student.gender = "F";
        student.schCd = "7010057";
        student.schoolName = "서울중학교";
        student.schType = "M";
        student.schGrade = "2";
        members.add(student);
        Member newcomer = new Member();
        newcomer.idx = "2";
        newcomer.id = "newbie";
        newcomer.password = "pass1234";
        newcomer.name = "이준호";
        newcomer.phone = "01098765432";
        newcomer.hasClass = "N";
        newcomer.payYn = "N";
        members.add(newcomer);
        schools.add(new School("서울", "7010057", "서울중학교", "M"));
        schools.add(new School("서울", "7010103", "서울고등학교", "H"));
        schools.add(new School("서울", "7010569", "한강중학교", "M"));
        schools.add(new School("부산", "7150011", "부산중학교", "M"));
    }

    public Member member(String idx) {
        for (Member member : members) if (member.idx.equals(idx)) return member;
        return null;
    }

    public Member memberById(String id) {
        for (Member member : members) if (member.id.equals(id)) return member;
        return null;
    }

    /** The member whom an identity check names, by name and phone number. */
    public Member memberByPhone(String name, String phone) {
        for (Member member : members) if (member.name.equals(name) && member.phone.equals(phone)) return member;
        return null;
    }

    public School school(String schCd) {
        for (School school : schools) if (school.schCd.equals(schCd)) return school;
        return null;
    }

    /** Issues a new access and refresh token pair for a member into the reply. */
    public void issueTokens(Member member, JsonObject reply) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(access, new Token(member.idx, false));
        tokens.put(refresh, new Token(member.idx, true));
        reply.addProperty("access_token", access);
        reply.addProperty("refresh_token", refresh);
    }

    /** Expires every access token issued so far, as time would. */
    public void expireAccessTokens() {
        for (Token token : tokens.values()) if (!token.refresh) token.expired = true;
    }
}
