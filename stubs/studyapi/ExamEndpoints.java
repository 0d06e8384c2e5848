// Stand-in (see StudyApiServer): the exam area's endpoints: the exam list, the retake wait, the
// problems of a new turn, the grading of a submission, and the audio files of listening problems.
package studyapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class ExamEndpoints {

    static void register(StudyApiServer server) {
        server.on("/ws/exam/paper/list", call -> {
            ExamData exams = call.data.exams;
            List<ExamData.Paper> waiting = new ArrayList<>();
            JsonArray history = new JsonArray();
            if ("Y".equals(call.member.hasClass)) {
                List<ExamData.Paper> sorted = new ArrayList<>(exams.papers);
                sorted.sort((a, b) -> (a.date + String.format("%05d", Integer.parseInt(a.idx)))
                        .compareTo(b.date + String.format("%05d", Integer.parseInt(b.idx))));
                if (!"ASC".equals(call.param("sort"))) java.util.Collections.reverse(sorted);
                for (ExamData.Paper paper : sorted) {
                    if (!call.param("book_Idx").isEmpty() && !paper.bookIdx.equals(call.param("book_Idx"))) continue;
                    if (!exams.closed(call.member.idx, paper)) waiting.add(paper);
                    else if (call.param("ext_Idx").isEmpty()) history.add(exams.listItem(paper, call.member.idx));
                }
            }
            int from = 0;
            for (int i = 0; i < waiting.size(); i++) {
                if (waiting.get(i).idx.equals(call.param("ext_Idx"))) from = i + 1;
            }
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(waiting.size(), from + ExamData.PAGE_ROWS); i++) {
                list.add(exams.listItem(waiting.get(i), call.member.idx));
            }
            exams.listLoaded(call.member.idx);
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            reply.add("historyList", history);
            reply.add("bookGroup", exams.bookGroup(call.member));
            reply.addProperty("page_Row_Count", String.valueOf(ExamData.PAGE_ROWS));
            reply.addProperty("total_List_Count", String.valueOf(waiting.size()));
            return reply;
        });
        server.on("/ws/exam/paper/reset", call -> {
            long left = call.data.exams.waitLeft(call.member.idx, call.param("exam_Idx"));
            // A wait that has run out is over: the paper may be taken again.
            if (left == 0) call.data.exams.waits.remove(call.member.idx + ":" + call.param("exam_Idx"));
            JsonObject reply = new JsonObject();
            reply.addProperty("reset_wait_time", String.valueOf(left));
            return reply;
        });
        server.on("/ws/exam/set", call -> {
            ExamData exams = call.data.exams;
            ExamData.Paper paper = exams.paper(call.param("exam_Idx"));
            if (paper == null || !"Y".equals(call.member.hasClass)) return Call.fail("01", "시험지를 찾을 수 없습니다.");
            if (exams.closed(call.member.idx, paper)) return Call.fail("01", "더 이상 응시할 수 없는 시험입니다.");
            if (exams.waitLeft(call.member.idx, paper.idx) > 0) {
                return Call.fail("01", "재시험 대기시간이 끝난 뒤에 응시할 수 있습니다.");
            }
            return exams.pages(exams.start(call.member.idx, paper.idx), false, call.server.url());
        });
        server.on("/ws/exam/submit", call -> {
            ExamData exams = call.data.exams;
            ExamData.Turn turn = exams.turn(call.param("turn_Idx"));
            if (turn == null || turn.graded || !turn.memberIdx.equals(call.member.idx)
                    || !turn.paperIdx.equals(call.param("exam_Idx"))) {
                return Call.fail("01", "제출할 수 없는 시험입니다.");
            }
            JsonObject examResult;
            try {
                examResult = JsonParser.parseString(call.param("examResult")).getAsJsonObject();
            } catch (RuntimeException e) {
                return Call.fail("01", "답안을 읽을 수 없습니다.");
            }
            exams.grade(turn, ExamData.submitted(examResult), System.currentTimeMillis());
            JsonObject reply = new JsonObject();
            reply.add("examSummary", exams.summary(turn));
            return reply;
        });
        // The audio of listening problems, for a signed-in member only (others get nothing).
        server.page(ExamData.AUDIO_PATH, "audio/wav", call -> {
            StudyData.Token token = call.data.tokens.get(call.accessToken);
            String audio = call.data.exams.audio(call.query("file"));
            return token == null || token.refresh || token.expired || audio == null ? "" : audio;
        });
    }
}
