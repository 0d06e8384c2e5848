// Stand-in (see StudyApiServer): the report area's endpoints.
package studyapi;

final class ReportEndpoints {

    static void register(StudyApiServer server) {
    }
}
