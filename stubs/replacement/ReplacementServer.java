/*
 * Replacement for the app's server (its API under App.getBASE_URL(), its web pages and files) and
 * for the face-compare service, which cannot be had here. It keeps real state in memory: every
 * answer is computed from what the app sent and what was stored. The tests and the start command
 * run it in-process; it also runs alone: ReplacementServer [port] (default 8090).
 * API answers use the envelope that BaseJsonRes reads: {"status":200,"data":...} or
 * {"status":<code>,"message":"..."}; the session travels in the JSESSIONID header (web pages: the
 * JSESSIONID cookie).
 */
package replacement;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class ReplacementServer {
    /** An answer the handler gives instead of data: a status other than 200 and its message. */
    static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One API call: its body, parsed where it is JSON, the files it carried and its session. */
    class Call {
        final String path;
        final String body;
        final Map<String, byte[]> files;
        final String session;

        Call(String path, String body, Map<String, byte[]> files, String session) {
            this.path = path;
            this.body = body;
            this.files = files;
            this.session = session;
        }

        JSONObject json() {
            try {
                Object parsed = JSON.parse(body);
                return parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
            } catch (RuntimeException e) {
                throw new Failure(400, "请求格式错误");
            }
        }

        /** The "data" object that UserManager.getStrParams wraps. */
        JSONObject data() {
            JSONObject data = json().getJSONObject("data");
            if (data == null) {
                throw new Failure(400, "缺少参数");
            }
            return data;
        }

        /** The "data" string that UserManager.getStrParams(String) wraps. */
        String dataText() {
            String data = json().getString("data");
            return data == null ? "" : data;
        }

        Accounts.User user() {
            Accounts.User user = accounts.userOf(session);
            if (user == null) {
                throw new Failure(401, "请先登录");
            }
            return user;
        }
    }

    interface Handler {
        Object handle(Call call);
    }

    private final HttpServer http;
    private final Path fileDir;
    private final Consumer<String> log;
    private final Map<String, Handler> routes = new HashMap<>();
    final Accounts accounts;
    final Credit credit;

    public ReplacementServer(int port, Consumer<String> log) throws IOException {
        this.log = log;
        fileDir = Files.createTempDirectory("replacement-files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::exchange);
        accounts = new Accounts(this);
        credit = new Credit(this);
        route("/app/oraflfile/upload", call -> uploads(call));
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = new ReplacementServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090, System.out::println);
        server.start();
        System.out.println("replacement server at " + server.url());
    }

    public ReplacementServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The server's address, without a trailing "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    void log(String line) {
        log.accept("[replacement server] " + line);
    }

    /** Stores a file and answers the address it is served at. */
    String saveFile(String name, byte[] content) {
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String stored = UUID.randomUUID().toString().replace("-", "") + extension;
        try {
            Files.write(fileDir.resolve(stored), content);
        } catch (IOException e) {
            throw new Failure(500, "文件保存失败");
        }
        return url() + "/files/" + stored;
    }

    /** /app/oraflfile/upload: each part stored, answered by its index. */
    private Object uploads(Call call) {
        if (call.files.isEmpty()) {
            throw new Failure(400, "请选择要上传的文件");
        }
        JSONObject urls = new JSONObject(true);
        int index = 0;
        for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
            urls.put(String.valueOf(index++), saveFile(file.getKey(), file.getValue()));
        }
        return urls;
    }

    private synchronized void exchange(HttpExchange exchange) throws IOException {
        try (HttpExchange ex = exchange) {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new java.util.LinkedHashMap<>();
            boolean multipart = type != null && type.startsWith("multipart/form-data");
            if (multipart) {
                Multipart.parse(raw, type, files);
            }
            String body = multipart ? "" : new String(raw, StandardCharsets.UTF_8);
            if (path.equals("/face/pair-package-photo")) {
                send(ex, 200, "application/json", credit.comparePhotos(body).toJSONString());
                return;
            }
            JSONObject answer = new JSONObject(true);
            Handler handler = routes.get(path);
            try {
                if (handler == null) {
                    throw new Failure(404, "接口不存在: " + path);
                }
                Object data = handler.handle(new Call(path, body, files, ex.getRequestHeaders().getFirst("JSESSIONID")));
                answer.put("status", 200);
                answer.put("data", data);
            } catch (Failure failure) {
                answer.put("status", failure.status);
                answer.put("message", failure.getMessage());
            }
            log(path + " -> " + answer.getIntValue("status"));
            send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(answer, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue));
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/files/")) {
            Path file = fileDir.resolve(path.substring("/files/".length())).normalize();
            if (file.getParent().equals(fileDir) && Files.isRegularFile(file)) {
                String name = file.getFileName().toString();
                send(ex, 200, name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png" : "image/jpeg",
                        Files.readAllBytes(file));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
            return;
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String session = null;
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("JSESSIONID=")) {
                    session = part.trim().substring("JSESSIONID=".length());
                }
            }
        }
        String page = Pages.render(this, path, ex.getRequestURI().getQuery(), accounts.userOf(session));
        send(ex, page == null ? 404 : 200, "text/html;charset=utf-8", page == null ? Pages.notFound(path) : page);
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
