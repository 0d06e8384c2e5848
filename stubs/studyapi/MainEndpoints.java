// Stand-in (see StudyApiServer): the main area's endpoints: the menu badges, coupons, device
// registration, password change and the member's teachers (list, search, join request).
package studyapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

final class MainEndpoints {

    static void register(StudyApiServer server) {
        server.on("/ws/api/check/newYn", call -> {
            String newApproval = "N", newPaper = "N";
            for (MainData.Link link : call.data.main.links(call.member.idx)) {
                if (link.confirm.equals("Y") && !link.seen) newApproval = "Y";
                if (link.confirm.equals("Y") && call.data.exams.newPaper(link.memberIdx, link.teacher.idx)) newPaper = "Y";
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("newApproval", newApproval);
            reply.addProperty("newPaper", newPaper);
            return reply;
        });
        server.on("/my/ticket/list", call -> {
            JsonArray list = new JsonArray();
            for (MainData.Coupon coupon : call.data.main.coupons) {
                if (!coupon.memberIdx.equals(call.member.idx)) continue;
                JsonObject row = coupon.teacher.toJson();
                row.addProperty("seq", coupon.seq);
                row.addProperty("month", coupon.month);
                row.addProperty("days", coupon.days);
                list.add(row);
            }
            return list(list);
        });
        server.on("/my/ticket/use", call -> {
            for (Iterator<MainData.Coupon> it = call.data.main.coupons.iterator(); it.hasNext(); ) {
                MainData.Coupon coupon = it.next();
                if (!coupon.seq.equals(call.param("seq")) || !coupon.memberIdx.equals(call.member.idx)) continue;
                it.remove();
                // The period runs on from the current end date, or from today once that has passed.
                LocalDate end = LocalDate.parse(call.member.useEDate);
                if (end.isBefore(LocalDate.now())) end = LocalDate.now();
                end = coupon.days.isEmpty() ? end.plusMonths(Long.parseLong(coupon.month))
                        : end.plusDays(Long.parseLong(coupon.days));
                call.member.useEDate = end.toString();
                call.member.payYn = "Y";
                JsonObject reply = new JsonObject();
                reply.addProperty("useEDate", call.member.useEDate);
                return reply;
            }
            return Call.fail("01", "사용할 수 없는 이용권입니다.");
        });
        server.on("/my/device/list", call -> {
            JsonArray list = new JsonArray();
            for (MainData.Link link : call.data.main.links(call.member.idx)) {
                if (!link.confirm.equals("Y")) continue;
                JsonObject row = link.teacher.toJson();
                row.addProperty("student_status", link.studentStatus);
                row.addProperty("parent_status", link.parentStatus);
                row.addProperty("now_status", link.devices.contains(call.uuid) ? "Y" : "N");
                list.add(row);
            }
            return list(list);
        });
        server.on("/my/device/reg", call -> {
            MainData.Link link = call.data.main.link(call.member.idx, call.param("tc_idx"));
            if (link == null || !link.confirm.equals("Y")) return Call.fail("01", "승인된 선생님이 아닙니다.");
            link.studentStatus = "Y";
            link.devices.add(call.uuid);
            return new JsonObject();
        });
        server.on("/my/update/token", call -> {
            String token = UUID.randomUUID().toString();
            call.data.main.pwTokens.put(token, call.member.idx);
            JsonObject reply = new JsonObject();
            reply.addProperty("pwToken", token);
            return reply;
        });
        server.on("/my/update/pwd", call -> {
            if (!call.member.idx.equals(call.data.main.pwTokens.remove(call.param("pwToken")))) {
                return Call.fail("01", "다시 시도해 주세요.");
            }
            if (call.decoded("chgPwd").isEmpty()) return Call.fail("01", "새 비밀번호를 입력해 주세요.");
            if (!call.member.password.equals(call.decoded("pwd"))) {
                return Call.fail("P01", "현재 비밀번호가 일치하지 않습니다.");
            }
            call.member.password = call.decoded("chgPwd");
            return new JsonObject();
        });
        server.on("/my/teacher/list", call -> {
            JsonArray list = new JsonArray();
            for (MainData.Link link : call.data.main.links(call.member.idx)) {
                list.add(linkJson(call, link));
                link.seen = true;
            }
            return list(list);
        });
        server.on("/my/teacher/search", call -> {
            List<MainData.Teacher> found = new ArrayList<>();
            for (MainData.Teacher teacher : call.data.main.teachers) {
                String name = call.param("name");
                if (teacher.name.contains(name) || teacher.nick.contains(name)) found.add(teacher);
            }
            // Pages count from 1; each brings pageRows rows.
            int rows = call.data.main.pageRows;
            int from = Math.min(found.size(), (Integer.parseInt(call.param("page")) - 1) * rows);
            JsonArray list = new JsonArray();
            for (MainData.Teacher teacher : found.subList(from, Math.min(found.size(), from + rows))) {
                MainData.Link link = call.data.main.link(call.member.idx, teacher.idx);
                list.add(link == null ? teacher.toJson() : linkJson(call, link));
            }
            JsonObject reply = list(list);
            reply.addProperty("total_List_Count", String.valueOf(found.size()));
            reply.addProperty("page_Row_Count", String.valueOf(rows));
            return reply;
        });
        server.on("/my/teacher/join", call -> {
            MainData.Teacher teacher = call.data.main.teacher(call.param("tc_idx"));
            if (teacher == null) return Call.fail("01", "선생님을 찾을 수 없습니다.");
            MainData.Link link = call.data.main.link(call.member.idx, teacher.idx);
            if (link != null && !link.confirm.equals("R")) return Call.fail("01", "이미 가입을 요청한 선생님입니다.");
            call.data.main.request(call.member.idx, teacher.idx);
            return new JsonObject();
        });
    }

    private static JsonObject linkJson(Call call, MainData.Link link) {
        JsonObject row = link.teacher.toJson();
        row.addProperty("confirm", link.confirm);
        row.addProperty("reject_reason", link.rejectReason);
        row.addProperty("newPaper", link.confirm.equals("Y") && call.data.exams.newPaper(link.memberIdx, link.teacher.idx) ? "Y" : "N");
        row.addProperty("st_class_name", link.className);
        return row;
    }

    private static JsonObject list(JsonArray list) {
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }
}
