// Stand-in (see StudyApiServer): the data of the exam area's endpoints.
package studyapi;

public final class ExamData {
    private final StudyData data;

    ExamData(StudyData data) {
        this.data = data;
    }
}
