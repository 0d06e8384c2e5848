// Stand-in (see StudyApiServer): the version check, sign-in, token refresh and member info; the
// registration (terms, regions, schools, the new member), the school change, the password reset,
// and the identity check: its plain pages and their results, which the page hands to the app.
package studyapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

final class AccountEndpoints {

    static void register(StudyApiServer server) {
        server.on("/ws/app/version", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("appVersion", String.valueOf(Math.max(call.data.latestVersion, call.data.requiredVersion)));
            reply.addProperty("url", call.data.updateUrl);
            return reply;
        });
        server.on("/auth/token", call -> {
            StudyData.Member member = call.data.memberById(call.decoded("id"));
            if (member == null || !member.password.equals(call.decoded("pwd"))) {
                return Call.fail("01", "아이디 또는 비밀번호가 일치하지 않습니다.");
            }
            JsonObject reply = new JsonObject();
            call.data.issueTokens(member, reply);
            reply.addProperty("member_flag", member.type);
            return reply;
        });
        server.on("/auth/refresh", call -> {
            StudyData.Token token = call.data.tokens.get(call.refreshToken);
            if (token == null || !token.refresh) return Call.fail("A02", "인증된 회원이 아닙니다.");
            call.data.tokens.remove(call.refreshToken);
            JsonObject reply = new JsonObject();
            call.data.issueTokens(call.data.member(token.memberIdx), reply);
            return reply;
        });
        server.on("/my/info/ws", call -> call.member.toJson());
        server.on("/join/terms", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("use", call.data.useTerms);
            reply.addProperty("private", call.data.privacyTerms);
            reply.addProperty("use_ver", call.data.useVer);
            reply.addProperty("priv_ver", call.data.privVer);
            return reply;
        });
        server.on("/join/school/area", call -> {
            JsonArray list = new JsonArray();
            for (StudyData.School school : call.data.schools) {
                if (!list.contains(new JsonPrimitive(school.region))) list.add(school.region);
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });
        server.on("/join/school/list", call -> {
            JsonArray list = new JsonArray();
            for (StudyData.School school : call.data.schools) {
                if (school.region.equals(call.param("region"))) list.add(school.toJson());
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });
        server.on("/join/member", call -> {
            if (call.data.memberById(call.decoded("id")) != null) {
                return Call.fail("J01", "이미 사용중인 아이디입니다.");
            }
            StudyData.Member member = new StudyData.Member();
            member.idx = String.valueOf(call.data.members.size() + 1);
            member.id = call.decoded("id");
            member.password = call.decoded("pwd");
            member.name = call.decoded("name");
            // The mobile number is optional: without it the member keeps the phone that the
            // identity check verified for the name.
            member.phone = call.decoded("phoneNo").isEmpty() ? call.data.verifiedPhones.get(member.name)
                    : call.decoded("phoneNo");
            member.registDttm = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            member.type = call.param("type");
            member.hasClass = "N";
            member.payYn = "N";
            setSchool(member, call.data.school(call.decoded("schCd")), call.param("schGrade"));
            call.data.members.add(member);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", member.id);
            return reply;
        });
        server.on("/my/change/school", call -> {
            StudyData.School school = call.data.school(call.param("schCd"));
            if (school == null) return Call.fail("01", "학교 정보가 없습니다.");
            setSchool(call.member, school, call.param("schGrade"));
            call.member.type = call.param("type");
            return new JsonObject();
        });
        server.on("/ws/join/changePw", call -> {
            String idx = call.data.pwTokens.remove(call.param("pwToken"));
            if (idx == null || !idx.equals(call.param("idx"))) {
                return Call.fail("01", "인증 정보가 올바르지 않습니다. 다시 인증해 주세요.");
            }
            call.data.member(idx).password = call.decoded("pwd");
            return new JsonObject();
        });
        // The identity check: the app's web view loads /join/auth/{kind}; the page sends what the
        // member enters to its result call and hands the reply to the app's android.callSuccess.
        for (String kind : new String[] {"member", "findId", "findPw"}) {
            server.page("/join/auth/" + kind, call -> "<html><body><h3>본인인증</h3><form id=\"auth\">"
                    + "<input type=\"hidden\" name=\"id\" value=\"" + call.query("id") + "\">"
                    + "이름 <input name=\"name\"> 휴대폰 번호 <input name=\"phone\"></form>"
                    + "<button onclick=\"send('')\">인증</button> <button onclick=\"send('Y')\">취소</button>"
                    + "<script>function send(cancel) {"
                    + " var form = new URLSearchParams(new FormData(document.getElementById('auth')));"
                    + " form.append('cancel', cancel);"
                    + " fetch('/join/auth/" + kind + "/result', {method: 'POST', body: form})"
                    + ".then(function (reply) { return reply.text(); })"
                    + ".then(function (text) { android.callSuccess(text); }); }</script></body></html>");
            server.on("/join/auth/" + kind + "/result", call -> identityCheck(kind, call));
        }
    }

    /**
     * The identity check's result on the page of one kind: member (registration, or a phone change
     * when the page carries the member's id), findId or findPw.
     */
    private static JsonObject identityCheck(String kind, Call call) {
        if (!call.param("cancel").isEmpty()) return Call.fail("01", "본인인증이 취소되었습니다.");
        StudyData.Member member = call.data.memberByPhone(call.param("name"), call.param("phone"));
        if (kind.equals("member") && !call.param("id").isEmpty()) {
            member = call.data.memberById(call.decoded("id"));
            if (member == null || !member.name.equals(call.param("name"))) {
                return Call.fail("01", "본인 정보가 일치하지 않습니다.");
            }
            member.phone = call.param("phone");
            return member.toJson();
        }
        if (kind.equals("member")) {
            if (member != null) return Call.fail("J01", "이미 가입된 회원입니다.");
            call.data.verifiedPhones.put(call.param("name"), call.param("phone"));
            JsonObject reply = new JsonObject();
            reply.addProperty("name", Call.encode(call.param("name")));
            reply.addProperty("phoneNo", Call.encode(call.param("phone")));
            return reply;
        }
        if (member == null) return Call.fail("J01", "가입된 회원 정보가 없습니다.");
        JsonObject reply = member.toJson();
        if (kind.equals("findPw")) {
            String token = UUID.randomUUID().toString();
            call.data.pwTokens.put(token, member.idx);
            reply.addProperty("pwToken", token);
        }
        return reply;
    }

    private static void setSchool(StudyData.Member member, StudyData.School school, String grade) {
        if (school == null) return;
        member.schCd = school.schCd;
        member.schoolName = school.schoolName;
        member.schType = school.schType;
        member.schGrade = grade;
    }
}
