// Stand-in (see StudyApiServer): the data of the main area's endpoints: the teachers, each member's
// requests to join a teacher's class (with the teacher's answer and the device registrations),
// the members' coupons and the tokens issued for a password change.
package studyapi;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MainData {

    public final class Teacher {
        public final String idx, name, nick, gender;
        public String email = "", phone = "", img = StudyApiServer.IMAGE;

        Teacher(String idx, String name, String nick, String gender) {
            this.idx = idx;
            this.name = name;
            this.nick = nick;
            this.gender = gender;
        }

        /** The teacher as the app's Teacher reads it: email and phone encoded as it decodes them. */
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("tc_idx", idx);
            json.addProperty("tc_nm", name);
            json.addProperty("tc_nick", nick);
            json.addProperty("tc_email", Call.encode(email));
            json.addProperty("tc_phone", Call.encode(phone));
            json.addProperty("tc_img", data.url + img);
            json.addProperty("gender", gender);
            return json;
        }
    }

    /** A member's request to join a teacher's class: confirm "N" waits, "Y" approved, "R" refused. */
    public static final class Link {
        public final String memberIdx;
        public final Teacher teacher;
        public String confirm = "N", rejectReason = "", className = "";
        /** Whether the member has listed the teachers since the approval (the teacher badge). */
        public boolean seen;
        /** Device registration with this teacher: the student's, the parent's, and the devices by uuid. */
        public String studentStatus = "N", parentStatus = "N";
        public final Set<String> devices = new HashSet<>();

        Link(String memberIdx, Teacher teacher) {
            this.memberIdx = memberIdx;
            this.teacher = teacher;
        }
    }

    /** A coupon (use period) a teacher gave a member: counted in days when days is set, else months. */
    public static final class Coupon {
        public final String seq, memberIdx;
        public final Teacher teacher;
        public final String month, days;

        Coupon(String seq, String memberIdx, Teacher teacher, String month, String days) {
            this.seq = seq;
            this.memberIdx = memberIdx;
            this.teacher = teacher;
            this.month = month;
            this.days = days;
        }
    }

    public final List<Teacher> teachers = new ArrayList<>();
    public final List<Link> links = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    /** Password-change tokens, each for the member it was issued to. */
    public final Map<String, String> pwTokens = new HashMap<>();
    /** Rows per page of a teacher search. */
    public int pageRows = 10;
    private final StudyData data;

    MainData(StudyData data) {
        this.data = data;
        Teacher park = teacher("1", "박서연", "영어박쌤", "0");
        teacher("2", "최동훈", "수학최쌤", "1");
        teacher("3", "박민수", "국어박쌤", "1");
        Link link = new Link("1", park);
        link.confirm = "Y";
        link.seen = true;
        link.className = "중2 영어반";
        links.add(link);
        coupons.add(new Coupon("1", "1", park, "3", ""));
        coupons.add(new Coupon("2", "2", park, "1", ""));
        coupons.add(new Coupon("3", "2", park, "", "7"));
    }

    public Teacher teacher(String idx, String name, String nick, String gender) {
        Teacher teacher = new Teacher(idx, name, nick, gender);
        teachers.add(teacher);
        return teacher;
    }

    public Teacher teacher(String idx) {
        for (Teacher teacher : teachers) if (teacher.idx.equals(idx)) return teacher;
        return null;
    }

    public Link link(String memberIdx, String teacherIdx) {
        for (Link link : links) {
            if (link.memberIdx.equals(memberIdx) && link.teacher.idx.equals(teacherIdx)) return link;
        }
        return null;
    }

    public List<Link> links(String memberIdx) {
        List<Link> list = new ArrayList<>();
        for (Link link : links) if (link.memberIdx.equals(memberIdx)) list.add(link);
        return list;
    }

    /** A member asks to join a teacher's class (again, after a refusal). */
    public Link request(String memberIdx, String teacherIdx) {
        Link link = link(memberIdx, teacherIdx);
        if (link == null) links.add(link = new Link(memberIdx, teacher(teacherIdx)));
        link.confirm = "N";
        link.rejectReason = "";
        return link;
    }

    /** The teacher answers a member's request, as the teacher's own app would. */
    public void answer(String memberIdx, String teacherIdx, boolean approve, String reason) {
        Link link = link(memberIdx, teacherIdx);
        link.confirm = approve ? "Y" : "R";
        link.rejectReason = approve ? "" : reason;
        link.seen = false;
        if (approve) data.member(memberIdx).hasClass = "Y";
    }
}
