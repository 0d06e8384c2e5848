// Stand-in (see StudyApiServer): the exam area's endpoints.
package studyapi;

final class ExamEndpoints {

    static void register(StudyApiServer server) {
    }
}
