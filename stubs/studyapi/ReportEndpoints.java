// Stand-in (see StudyApiServer): the report area's endpoints: the list of the papers a member has
// results at (with the graded turns of each), and the graded problems of one turn. Both are read
// from the turns that submissions recorded (ExamData).
package studyapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ReportEndpoints {

    static void register(StudyApiServer server) {
        server.on("/ws/exam/report/list", call -> {
            ExamData exams = call.data.exams;
            List<ExamData.Paper> reported = new ArrayList<>();
            if ("Y".equals(call.member.hasClass)) {
                for (ExamData.Paper paper : exams.papers) {
                    if (!call.param("book_Idx").isEmpty() && !paper.bookIdx.equals(call.param("book_Idx"))) continue;
                    if (!exams.turns(call.member.idx, paper.idx).isEmpty()) reported.add(paper);
                }
                reported.sort((a, b) -> (a.date + String.format("%05d", Integer.parseInt(a.idx)))
                        .compareTo(b.date + String.format("%05d", Integer.parseInt(b.idx))));
                if (!"ASC".equals(call.param("sort"))) Collections.reverse(reported);
            }
            // ext_Idx is the last row the app holds: the page goes on after it.
            int from = 0;
            for (int i = 0; i < reported.size(); i++) {
                if (reported.get(i).idx.equals(call.param("ext_Idx"))) from = i + 1;
            }
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(reported.size(), from + ExamData.PAGE_ROWS); i++) {
                list.add(exams.listItem(reported.get(i), call.member.idx));
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            reply.add("bookGroup", exams.bookGroup(call.member));
            reply.addProperty("page_Row_Count", String.valueOf(ExamData.PAGE_ROWS));
            reply.addProperty("total_List_Count", String.valueOf(reported.size()));
            return reply;
        });
        server.on("/ws/exam/report/detail", call -> {
            ExamData.Turn turn = call.data.exams.turn(call.param("turn_Idx"));
            if (turn == null || !turn.graded || !turn.memberIdx.equals(call.member.idx)) {
                return Call.fail("01", "결과를 찾을 수 없습니다.");
            }
            return call.data.exams.pages(turn, true, call.server.url());
        });
    }
}
