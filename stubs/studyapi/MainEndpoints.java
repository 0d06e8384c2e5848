// Stand-in (see StudyApiServer): the main area's endpoints.
package studyapi;

final class MainEndpoints {

    static void register(StudyApiServer server) {
    }
}
