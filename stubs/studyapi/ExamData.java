// Stand-in (see StudyApiServer): the data of the exam area's endpoints: books, the exam papers of
// each book with their problems (five types, with answers and audio files), the graded turns of
// each member and the retake waits. Grading is done here, against the papers' answers.
package studyapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ExamData {

    /** Problem types as the app numbers them: problem1 .. problem5. */
    public static final int MEAN = 1, WORD = 2, BLANK = 3, LISTEN_MEAN = 4, LISTEN_WORD = 5;
    /** Rows of the exam list per page. */
    public static final int PAGE_ROWS = 5;

    public static final class Book {
        public final String idx, name;

        Book(String idx, String name) {
            this.idx = idx;
            this.name = name;
        }
    }

    /**
     * One problem. problem is the question text (types 1-3) or the audio file's name (types 4-5,
     * sent as its URL); answer is the right answer (type 3: one group of words per blank, groups
     * split by '|'); sentence is the type-3 text with a '|' after each part that a blank follows.
     */
    public static final class Problem {
        public final String id;
        public final int type;
        public String no, problem, answer, sentence;

        Problem(String id, int type) {
            this.id = id;
            this.type = type;
        }
    }

    public static final class Paper {
        public String idx, bookIdx, name, coverage, date, closingDate, cutline, tcIdx = "1",
                tcNick = "박지은", tcImg = StudyApiServer.IMAGE, limitTime = "600000", limitTimeSecond = "0",
                type2Hint = "Y", type3Hint = "Y";
        /** Problems per page; turns allowed; wait after a failed turn, in ms. */
        public int problemRow = 2, retryCount = 3;
        /** When the paper came, on the clock of ExamData. */
        public long added;
        public long retryDelay = 10 * 60 * 1000L;
        public final List<Problem> problems = new ArrayList<>();

        public List<Problem> problems(int type) {
            List<Problem> list = new ArrayList<>();
            for (Problem problem : problems) if (problem.type == type) list.add(problem);
            return list;
        }
    }

    /** One problem of a turn as graded: the member's answer and whether it was right. */
    public static final class Graded {
        public final Problem problem;
        public final String stuAnswer;
        public final boolean correct;

        Graded(Problem problem, String stuAnswer, boolean correct) {
            this.problem = problem;
            this.stuAnswer = stuAnswer;
            this.correct = correct;
        }
    }

    /** A member's sitting of a paper: opened by /ws/exam/set, graded on submit. */
    public static final class Turn {
        public final String idx, memberIdx, paperIdx;
        /** 1 for the member's first turn at the paper, and so on. */
        public final int number;
        public boolean graded, pass;
        public int correct, total;
        public long submittedAt;
        /** yyyy-MM-dd HH:mm of the submission. */
        public String date = "";
        /** The graded problems in paper order (set on grading). */
        public final List<Graded> results = new ArrayList<>();

        Turn(String idx, String memberIdx, String paperIdx, int number) {
            this.idx = idx;
            this.memberIdx = memberIdx;
            this.paperIdx = paperIdx;
            this.number = number;
        }

        public int correct(int type) {
            int n = 0;
            for (Graded g : results) if (g.problem.type == type && g.correct) n++;
            return n;
        }
    }

    public final List<Book> books = new ArrayList<>();
    public final List<Paper> papers = new ArrayList<>();
    public final List<Turn> turns = new ArrayList<>();
    /** End of each retake wait (ms since the epoch), by memberIdx + ":" + paperIdx. */
    public final Map<String, Long> waits = new HashMap<>();
    private final StudyData data;
    private int nextTurn = 1;
    /** Orders the papers' coming and the members' loads of the exam list. */
    private long clock;
    /** When each member last loaded the exam list, on that clock. */
    private final Map<String, Long> listLoaded = new HashMap<>();

    ExamData(StudyData data) {
        this.data = data;
        books.add(new Book("1", "중2 영어 교과서"));
        books.add(new Book("2", "필수 영단어 800"));
        String[][] words = {
                {"apple", "사과"}, {"school", "학교"}, {"friend", "친구"}, {"river", "강"},
                {"music", "음악"}, {"window", "창문"}, {"garden", "정원"}, {"teacher", "선생님"},
                {"weather", "날씨"}, {"morning", "아침"}, {"animal", "동물"}, {"library", "도서관"}};
        String[][] blanks = {
                {"나는 매일 학교에 간다.", "I go to |every day.", "school|"},
                {"그녀는 도서관에서 책을 읽는다.", "She reads books in |.", "the library|"},
                {"우리는 아침에 음악을 듣는다.", "We listen to |in the |.", "music|morning"}};
        Paper first = paper("1", "1", "Lesson 1 단어 시험", "Lesson 1", "2026-03-02");
        for (int i = 0; i < 2; i++) add(first, MEAN, words[i][0], words[i][1], null);
        for (int i = 2; i < 4; i++) add(first, WORD, words[i][1], words[i][0], null);
        for (int i = 0; i < 2; i++) add(first, BLANK, blanks[i][0], blanks[i][2], blanks[i][1]);
        for (int i = 4; i < 6; i++) add(first, LISTEN_MEAN, words[i][0] + ".wav", words[i][1], null);
        for (int i = 6; i < 8; i++) add(first, LISTEN_WORD, words[i][0] + ".wav", words[i][0], null);
        Paper second = paper("2", "1", "Lesson 2 단어 시험", "Lesson 2", "2026-03-09");
        for (int i = 8; i < 10; i++) add(second, MEAN, words[i][0], words[i][1], null);
        add(second, BLANK, blanks[2][0], blanks[2][2], blanks[2][1]);
        for (int day = 1; day <= 6; day++) {
            Paper paper = paper(String.valueOf(2 + day), "2", "Day " + day + " 단어 시험", "Day " + day,
                    "2026-03-0" + day);
            add(paper, WORD, words[day][1], words[day][0], null);
            add(paper, WORD, words[day + 4][1], words[day + 4][0], null);
        }
        Paper passed = paper("9", "2", "Day 7 단어 시험", "Day 7", "2026-02-27");
        add(passed, MEAN, words[10][0], words[10][1], null);
        add(passed, MEAN, words[11][0], words[11][1], null);
        passed.cutline = "1";
        long now = System.currentTimeMillis();
        take("1", "2", new HashMap<String, String>(), now - 60 * 1000L);
        take("1", "9", answers(passed), now - 7 * 24 * 3600 * 1000L);
    }

    private Paper paper(String idx, String bookIdx, String name, String coverage, String date) {
        Paper paper = new Paper();
        paper.idx = idx;
        paper.bookIdx = bookIdx;
        paper.name = name;
        paper.coverage = coverage;
        paper.date = date;
        paper.closingDate = "2026-12-31";
        paper.added = ++clock;
        papers.add(paper);
        return paper;
    }

    private void add(Paper paper, int type, String problemText, String answer, String sentence) {
        Problem problem = new Problem(paper.idx + "-" + (paper.problems.size() + 1), type);
        problem.no = String.valueOf(paper.problems.size() + 1);
        problem.problem = problemText;
        problem.answer = answer;
        problem.sentence = sentence;
        paper.problems.add(problem);
        int total = paper.problems.size();
        paper.cutline = String.valueOf((total * 7 + 9) / 10);
    }

    public Book book(String idx) {
        for (Book book : books) if (book.idx.equals(idx)) return book;
        return null;
    }

    public Paper paper(String idx) {
        for (Paper paper : papers) if (paper.idx.equals(idx)) return paper;
        return null;
    }

    /** The member loads the exam list: the papers that have come so far are no longer new. */
    public void listLoaded(String memberIdx) {
        listLoaded.put(memberIdx, ++clock);
    }

    /** True while the teacher has a paper that came after the member last loaded the exam list. */
    public boolean newPaper(String memberIdx, String tcIdx) {
        for (Paper paper : papers) {
            if (paper.tcIdx.equals(tcIdx) && paper.added > listLoaded.getOrDefault(memberIdx, 0L)) return true;
        }
        return false;
    }

    public Turn turn(String idx) {
        for (Turn turn : turns) if (turn.idx.equals(idx)) return turn;
        return null;
    }

    /** The graded turns of a member at a paper, oldest first. */
    public List<Turn> turns(String memberIdx, String paperIdx) {
        List<Turn> list = new ArrayList<>();
        for (Turn turn : turns) {
            if (turn.graded && turn.memberIdx.equals(memberIdx) && turn.paperIdx.equals(paperIdx)) list.add(turn);
        }
        return list;
    }

    /** True when the member has passed the paper or used up its turns. */
    public boolean closed(String memberIdx, Paper paper) {
        List<Turn> taken = turns(memberIdx, paper.idx);
        for (Turn turn : taken) if (turn.pass) return true;
        return taken.size() >= paper.retryCount;
    }

    /** The ms the member must still wait before taking the paper again (0: none). */
    public long waitLeft(String memberIdx, String paperIdx) {
        Long until = waits.get(memberIdx + ":" + paperIdx);
        return until == null ? 0 : Math.max(0, until - System.currentTimeMillis());
    }

    /** Sets the member's wait before the next turn at a paper to ms from now. */
    public void setWait(String memberIdx, String paperIdx, long ms) {
        waits.put(memberIdx + ":" + paperIdx, System.currentTimeMillis() + ms);
    }

    /** Opens a turn (not graded yet) for the member at the paper. */
    public Turn start(String memberIdx, String paperIdx) {
        Turn turn = new Turn(String.valueOf(nextTurn++), memberIdx, paperIdx,
                turns(memberIdx, paperIdx).size() + 1);
        turns.add(turn);
        return turn;
    }

    /**
     * Grades an open turn: answers maps a problem id to the member's answer as the app submits it
     * (type 3: the words of one blank joined by '^', blanks joined by " | "). A failed turn starts
     * the paper's retake wait.
     */
    public Turn grade(Turn turn, Map<String, String> answers, long when) {
        Paper paper = paper(turn.paperIdx);
        for (Problem problem : paper.problems) {
            String given = answers.get(problem.id);
            if (given == null) given = "";
            turn.results.add(new Graded(problem, stored(problem, given), norm(given).equals(norm(expected(problem)))));
        }
        turn.total = paper.problems.size();
        turn.correct = 0;
        for (Graded g : turn.results) if (g.correct) turn.correct++;
        turn.pass = turn.correct >= Integer.parseInt(paper.cutline);
        turn.graded = true;
        turn.submittedAt = when;
        turn.date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.KOREA).format(new Date(when));
        if (!turn.pass) waits.put(turn.memberIdx + ":" + turn.paperIdx, when + paper.retryDelay);
        return turn;
    }

    /** Opens and grades a turn at once (for seed data). */
    public Turn take(String memberIdx, String paperIdx, Map<String, String> answers, long when) {
        return grade(start(memberIdx, paperIdx), answers, when);
    }

    /** The right answers of a paper, as the app would submit them. */
    public Map<String, String> answers(Paper paper) {
        Map<String, String> answers = new HashMap<>();
        for (Problem problem : paper.problems) answers.put(problem.id, expected(problem));
        return answers;
    }

    private static String expected(Problem problem) {
        if (problem.type != BLANK) return problem.answer;
        StringBuilder out = new StringBuilder();
        for (String group : problem.answer.trim().split("[|]", -1)) {
            if (group.trim().isEmpty()) continue;
            if (out.length() > 0) out.append(" | ");
            out.append(String.join("^", group.trim().split("\\s+")));
        }
        return out.toString();
    }

    /**
     * A submitted answer as kept for the report: a blank one in the shape of the problem's answer
     * (blanks joined by '|', the words of one blank by a space), which the report view splits.
     */
    private static String stored(Problem problem, String given) {
        if (problem.type != BLANK) return given;
        String[] groups = problem.answer.trim().split("[|]", -1);
        String[] parts = given.trim().split("\\s*[|]\\s*", -1);
        int next = 0;
        for (int i = 0; i < groups.length; i++) {
            groups[i] = groups[i].trim().isEmpty() || next >= parts.length ? "" : parts[next++].replace('^', ' ');
        }
        return String.join("|", groups);
    }

    private static String norm(String answer) {
        return answer.trim().replaceAll("\\s*([|^])\\s*", "$1").replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
    }

    /** A paper as a row of /ws/exam/paper/list (and of the report list, with its turns). */
    public JsonObject listItem(Paper paper, String memberIdx) {
        List<Problem> all = paper.problems;
        JsonObject item = new JsonObject();
        List<Turn> taken = turns(memberIdx, paper.idx);
        item.addProperty("exam_idx", paper.idx);
        item.addProperty("paper_nm", paper.name);
        item.addProperty("coverage", paper.coverage);
        item.addProperty("date", paper.date);
        item.addProperty("closing_date", paper.closingDate);
        item.addProperty("status", taken.isEmpty() ? "T" : "R");
        item.addProperty("showListParam", closed(memberIdx, paper) ? "notAvailable" : "available");
        item.addProperty("open_flag", "Y");
        item.addProperty("retry_count", String.valueOf(paper.retryCount));
        item.addProperty("retry_delay", String.valueOf(paper.retryDelay));
        item.addProperty("cutline", paper.cutline);
        item.addProperty("total_cnt", String.valueOf(all.size()));
        item.addProperty("tc_idx", paper.tcIdx);
        item.addProperty("tc_nick", paper.tcNick);
        item.addProperty("tc_img", data.url + paper.tcImg);
        item.addProperty("limit_time", paper.limitTime);
        item.addProperty("limit_time_second", paper.limitTimeSecond);
        item.addProperty("problemRow", String.valueOf(paper.problemRow));
        for (int type = MEAN; type <= LISTEN_WORD; type++) {
            item.addProperty("type" + type + "_count", String.valueOf(paper.problems(type).size()));
        }
        JsonArray turnList = new JsonArray();
        for (Turn turn : taken) {
            JsonObject row = new JsonObject();
            row.addProperty("exam_turn_idx", turn.idx);
            row.addProperty("exam_turn", String.valueOf(turn.number));
            row.addProperty("correct_cnt", String.valueOf(turn.correct));
            // A turn row marks a pass as "1" (ReportSubAdapter); examSummary's pass_yn is "Y"/"N".
            row.addProperty("pass_yn", turn.pass ? "1" : "0");
            turnList.add(row);
        }
        item.add("examTurnList", turnList);
        return item;
    }

    /** The books as bookGroup of the list replies, for a member. */
    public JsonObject bookGroup(StudyData.Member member) {
        JsonObject group = new JsonObject();
        JsonArray list = new JsonArray();
        if ("Y".equals(member.hasClass)) {
            for (Book book : books) {
                JsonObject row = new JsonObject();
                row.addProperty("book_idx", book.idx);
                row.addProperty("book_name", book.name);
                list.add(row);
            }
        }
        group.add("bookList", list);
        group.addProperty("hasClass", member.hasClass);
        group.addProperty("st_class_idx", "Y".equals(member.hasClass) ? "1" : "");
        return group;
    }

    /**
     * A turn's problems as pages of problemRow problems per type, under problem1 .. problem5, with
     * the turn's and paper's keys, as /ws/exam/set sends them (graded false: types 1 and 4 carry
     * the meanings moved one row on within each page, for the member to put back in place) and as
     * /ws/exam/report/detail sends them (graded true: the right answer with stu_answer and
     * correct_yn). Audio problems carry the URL of their file under baseUrl.
     */
    public JsonObject pages(Turn turn, boolean graded, String baseUrl) {
        Paper paper = paper(turn.paperIdx);
        JsonObject reply = new JsonObject();
        reply.addProperty("exam_idx", paper.idx);
        reply.addProperty("exam_turn_idx", turn.idx);
        reply.addProperty("type2_hint", paper.type2Hint);
        reply.addProperty("type3_hint", paper.type3Hint);
        reply.addProperty("retest_wrong_ans", "N");
        for (int type = MEAN; type <= LISTEN_WORD; type++) {
            List<Problem> list = paper.problems(type);
            JsonArray pages = new JsonArray();
            for (int from = 0; from < list.size(); from += paper.problemRow) {
                List<Problem> page = list.subList(from, Math.min(list.size(), from + paper.problemRow));
                JsonArray rows = new JsonArray();
                for (int i = 0; i < page.size(); i++) {
                    Problem problem = page.get(i);
                    JsonObject row = new JsonObject();
                    row.addProperty("id", problem.id);
                    row.addProperty("no", problem.no);
                    row.addProperty("problem", type >= LISTEN_MEAN ? audioUrl(baseUrl, problem.problem) : problem.problem);
                    boolean moved = !graded && (type == MEAN || type == LISTEN_MEAN);
                    row.addProperty("answer", moved ? page.get((i + 1) % page.size()).answer : problem.answer);
                    if (problem.sentence != null) row.addProperty("sentence", problem.sentence);
                    for (Graded g : turn.results) {
                        if (graded && g.problem == problem) {
                            row.addProperty("stu_answer", g.stuAnswer);
                            row.addProperty("correct_yn", g.correct ? "Y" : "N");
                        }
                    }
                    rows.add(row);
                }
                pages.add(rows);
            }
            reply.add("problem" + type, pages);
        }
        return reply;
    }

    /** A graded turn as examSummary of the /ws/exam/submit reply. */
    public JsonObject summary(Turn turn) {
        Paper paper = paper(turn.paperIdx);
        JsonObject summary = new JsonObject();
        summary.addProperty("exam_turn_idx", turn.idx);
        summary.addProperty("correct_cnt", String.valueOf(turn.correct));
        summary.addProperty("total_cnt", String.valueOf(turn.total));
        summary.addProperty("tc_nick", paper.tcNick);
        summary.addProperty("cutline", paper.cutline);
        for (int type = MEAN; type <= LISTEN_WORD; type++) {
            summary.addProperty("type" + type + "_correct", String.valueOf(turn.correct(type)));
            summary.addProperty("type" + type + "_count", String.valueOf(paper.problems(type).size()));
        }
        summary.addProperty("result_text", turn.pass ? "참 잘했어요! 다음 시험도 기대할게요." : "조금만 더 힘내요! 틀린 문제를 다시 살펴보세요.");
        summary.addProperty("paper_nm", paper.name);
        summary.addProperty("pass_yn", turn.pass ? "Y" : "N");
        return summary;
    }

    /** Reads a submitted examResult ({problem1: [{id, stu_answer}], ...}) into id -> answer. */
    public static Map<String, String> submitted(JsonObject examResult) {
        Map<String, String> answers = new HashMap<>();
        for (int type = MEAN; type <= LISTEN_WORD; type++) {
            if (!examResult.has("problem" + type)) continue;
            for (JsonElement row : examResult.getAsJsonArray("problem" + type)) {
                JsonObject answer = row.getAsJsonObject();
                if (answer.has("id") && answer.has("stu_answer")) {
                    answers.put(answer.get("id").getAsString(), answer.get("stu_answer").getAsString());
                }
            }
        }
        return answers;
    }

    /** Where the stand-in serves an audio file. */
    public static final String AUDIO_PATH = "/ws/exam/audio";

    public static String audioUrl(String baseUrl, String file) {
        return baseUrl + AUDIO_PATH + "?file=" + file;
    }

    /**
     * A short WAV (8 kHz, 8-bit mono, 0.1 s square wave) for an audio file name, built so every
     * byte is below 0x80 and the file passes through the server's string replies unchanged; null
     * for a name no problem uses.
     */
    public String audio(String file) {
        boolean known = false;
        for (Paper paper : papers) {
            for (Problem problem : paper.problems) known |= problem.type >= LISTEN_MEAN && problem.problem.equals(file);
        }
        if (!known) return null;
        int samples = 800, period = 8 + Math.abs(file.hashCode()) % 24;
        StringBuilder wav = new StringBuilder("RIFF");
        le(wav, 36 + samples, 4);
        wav.append("WAVEfmt ");
        le(wav, 16, 4);
        le(wav, 1, 2);
        le(wav, 1, 2);
        le(wav, 8000, 4);
        le(wav, 8000, 4);
        le(wav, 1, 2);
        le(wav, 8, 2);
        wav.append("data");
        le(wav, samples, 4);
        for (int i = 0; i < samples; i++) wav.append((char) ((i / period) % 2 == 0 ? 0x20 : 0x7f));
        return wav.toString();
    }

    private static void le(StringBuilder out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.append((char) ((value >> (8 * i)) & 0xff));
    }
}
