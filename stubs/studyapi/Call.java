// Stand-in (see StudyApiServer): one call to the study API, with its form fields and the member
// its access token belongs to.
package studyapi;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

public final class Call {
    public final StudyApiServer server;
    public final StudyData data;
    public final String accessToken;
    public final String refreshToken;
    /** The calling device's uuid header. */
    public final String uuid;
    private final String versionCode;
    private final Map<String, String> params;
    private final Map<String, String> query;
    /** The signed-in member, for calls that need a token. */
    public StudyData.Member member;

    Call(StudyApiServer server, String accessToken, String refreshToken, String uuid, String versionCode,
         Map<String, String> params, Map<String, String> query) {
        this.server = server;
        this.data = server.data;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.uuid = uuid;
        this.versionCode = versionCode;
        this.params = params;
        this.query = query;
    }

    /** A form field, or "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** A query parameter of a page's URL, or "" when absent. */
    public String query(String name) {
        String value = query.get(name);
        return value == null ? "" : value;
    }

    /** A form field that the app encodes (Base64 of its UTF-8 bytes), decoded. */
    public String decoded(String name) {
        return decode(param(name));
    }

    int versionCode() {
        try {
            return Integer.parseInt(versionCode);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    public static String encode(String value) {
        return value == null ? null : Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String value) {
        try {
            return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    public static JsonObject fail(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("RET_CD", code);
        reply.addProperty("RET_MSG", message);
        return reply;
    }
}
