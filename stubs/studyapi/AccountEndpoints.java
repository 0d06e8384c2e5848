// Stand-in (see StudyApiServer): the version check, sign-in, token refresh and member info.
package studyapi;

import com.google.gson.JsonObject;

final class AccountEndpoints {

    static void register(StudyApiServer server) {
        server.on("/ws/app/version", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("appVersion", String.valueOf(call.data.latestVersion));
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
    }
}
