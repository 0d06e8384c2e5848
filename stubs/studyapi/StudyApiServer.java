// Stand-in for the study API server, which can't be had: a small HTTP server on 127.0.0.1 that
// serves every endpoint the app calls from the data it holds (StudyData), doing the work for real:
// it checks credentials, issues and refreshes tokens, and answers each area's calls (the
// *Endpoints classes). Started by the README's start command and by the tests; the app reaches it
// through the setting api.base.url.
package studyapi;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StudyApiServer {

    /** Answers one call; the server adds RET_CD "00" when the reply has none. */
    public interface Endpoint {
        JsonObject handle(Call call);
    }

    /** Paths anyone may call; every other path needs a valid access token. */
    private static final String[] OPEN = {"/auth/", "/ws/app/version", "/join/", "/ws/join/", "/auth-page"};
    /** The path of the teachers' placeholder image (stubs/studyapi/teacher.png), which the data's image URLs name. */
    public static final String IMAGE = "/img/teacher.png";

    public final StudyData data = new StudyData();
    /** The paths called so far, in order. */
    public final List<String> calls = new ArrayList<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, PageEndpoint> pages = new HashMap<>();
    private final Map<String, String> pageTypes = new HashMap<>();
    private final HttpServer http;

    /** Serves a page (GET): plain HTML unless registered with another type. */
    public interface PageEndpoint {
        String page(Call call);
    }

    public StudyApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        data.url = url();
        http.createContext("/", this::serve);
        AccountEndpoints.register(this);
        MainEndpoints.register(this);
        ExamEndpoints.register(this);
        ReportEndpoints.register(this);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StudyApiServer start() throws IOException {
        StudyApiServer server = new StudyApiServer(0);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public void page(String path, PageEndpoint page) {
        page(path, "text/html; charset=utf-8", page);
    }

    /** Serves a page of another content type, whose characters are its bytes (below 0x80). */
    public void page(String path, String type, PageEndpoint page) {
        pages.put(path, page);
        pageTypes.put(path, type);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Call call = new Call(this, exchange.getRequestHeaders().getFirst("api_access_token"),
                exchange.getRequestHeaders().getFirst("api_refresh_token"),
                exchange.getRequestHeaders().getFirst("uuid"),
                exchange.getRequestHeaders().getFirst("version_code"),
                form(read(exchange.getRequestBody())), form(exchange.getRequestURI().getRawQuery()));
        String body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (data) {
            calls.add(path);
            if (path.equals(IMAGE)) {
                body = null;
                type = "image/png";
            } else if (pages.containsKey(path)) {
                body = pages.get(path).page(call);
                type = pageTypes.get(path);
            } else if (!endpoints.containsKey(path)) {
                status = 404;
                body = "{}";
            } else {
                body = answer(path, call).toString();
            }
        }
        byte[] bytes = body == null ? Files.readAllBytes(Path.of("stubs/studyapi/teacher.png"))
                : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, Call call) {
        // The version check itself always answers, so that an outdated app learns where to update.
        if (call.versionCode() < data.requiredVersion && !path.equals("/ws/app/version")) {
            return Call.fail("04", "새로운 버전이 필요합니다.");
        }
        boolean open = false;
        for (String prefix : OPEN) open |= path.startsWith(prefix);
        if (!open) {
            StudyData.Token token = data.tokens.get(call.accessToken);
            if (token == null || token.refresh) return Call.fail("A02", "인증된 회원이 아닙니다.");
            if (token.expired) return Call.fail("A03", "토큰이 만료되었습니다.");
            call.member = data.member(token.memberIdx);
        }
        JsonObject reply = endpoints.get(path).handle(call);
        if (!reply.has("RET_CD")) reply.addProperty("RET_CD", "00");
        return reply;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
