// Stand-in (see StudyApiServer): the data of the main area's endpoints.
package studyapi;

public final class MainData {
    private final StudyData data;

    MainData(StudyData data) {
        this.data = data;
    }
}
