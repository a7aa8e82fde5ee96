// Stand-in for the vendor's web server (its hosts are not reachable here): a small HTTP server on
// the JDK's com.sun.net.httpserver that serves what its data folder holds and stores uploaded logs.
// The app reaches it when the system property vendor.server is set to its url() (see http.HttpEngine).
//   GET  /projects/P/NAME (also under /api)    -> DIR/P/NAME.json         (versions, upgrade)
//   GET  [/api]/projects/P/KIND/download      -> {"items":[absolute URLs of the files in DIR/P/KIND]}
//   GET  /files/P/KIND/FILE                   -> DIR/P/KIND/FILE          (background and icon images)
//   POST /projects/P/logs/NAME (multipart)    -> each part stored as DIR/P/logs/NAME-PART.txt
// Start: VendorServer.start(port, dir) (port 0 picks a free one), or main: [port] [dir].
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VendorServer {
    public final HttpServer http;
    public final File dir;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private VendorServer(HttpServer http, File dir) {
        this.http = http;
        this.dir = dir;
    }

    /** Serves dir on 127.0.0.1:port (0 picks a free port) until stop(). */
    public static VendorServer start(int port, File dir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        VendorServer server = new VendorServer(http, dir);
        http.createContext("/", server::handle);
        http.setExecutor(server.executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the vendor.server property, e.g. "http://127.0.0.1:8080". */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        VendorServer server = start(port, dir);
        System.out.println("Vendor server stand-in at " + server.url() + " serving " + dir.getAbsolutePath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            List<String> segments = new ArrayList<>(Arrays.asList(path.replaceAll("^/+|/+$", "").split("/+")));
            if (segments.contains("..") || segments.contains(".")) {
                send(exchange, 400, "application/json", json("error", "bad path"));
                return;
            }
            if (!segments.isEmpty() && segments.get(0).equals("api")) {
                segments.remove(0);
            }
            String method = exchange.getRequestMethod();
            if (method.equals("POST") && segments.size() == 4 && segments.get(0).equals("projects") && segments.get(2).equals("logs")) {
                storeLogs(exchange, segments.get(1), segments.get(3));
            } else if (!method.equals("GET")) {
                send(exchange, 405, "application/json", json("error", "method not allowed"));
            } else if (segments.size() >= 2 && segments.get(0).equals("files")) {
                serveFile(exchange, new File(dir, String.join("/", segments.subList(1, segments.size()))));
            } else if (segments.size() == 4 && segments.get(0).equals("projects") && segments.get(3).equals("download")) {
                listFiles(exchange, segments.get(1), segments.get(2));
            } else if (segments.size() == 3 && segments.get(0).equals("projects")) {
                serveFile(exchange, new File(dir, segments.get(1) + "/" + segments.get(2) + ".json"));
            } else {
                send(exchange, 404, "application/json", json("error", "not found"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void serveFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "application/json", json("error", "not found"));
            return;
        }
        String name = file.getName().toLowerCase();
        String type = name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    /** {"items":[URL, ...]}: the files of DIR/project/kind in name order, as absolute URLs. */
    private void listFiles(HttpExchange exchange, String project, String kind) throws IOException {
        File[] files = new File(dir, project + "/" + kind).listFiles(File::isFile);
        if (files == null) {
            send(exchange, 404, "application/json", json("error", "not found"));
            return;
        }
        Arrays.sort(files);
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/files/" + project + "/" + kind + "/";
        StringBuilder body = new StringBuilder("{\"items\":[");
        for (int i = 0; i < files.length; i++) {
            body.append(i == 0 ? "" : ",").append(quote(base + files[i].getName()));
        }
        send(exchange, 200, "application/json; charset=utf-8", body.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Stores each part of a multipart/form-data body as DIR/project/logs/NAME-PART.txt. */
    private void storeLogs(HttpExchange exchange, String project, String name) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (!name.matches("[A-Za-z0-9._-]+") || at < 0 || !contentType.startsWith("multipart/")) {
            send(exchange, 400, "application/json", json("error", "expected a multipart body"));
            return;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        File logs = new File(dir, project + "/logs");
        logs.mkdirs();
        List<String> stored = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                send(exchange, 400, "application/json", json("error", "malformed multipart body"));
                return;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            java.util.regex.Matcher partName = java.util.regex.Pattern.compile("(?i)content-disposition:[^\r\n]*\\bname=\"([^\"]*)\"").matcher(headers);
            String part = partName.find() ? partName.group(1).replaceAll("[^A-Za-z0-9._-]", "_") : "part";
            File file = new File(logs, name + "-" + part + ".txt");
            Files.write(file.toPath(), Arrays.copyOfRange(body, headersEnd + 4, next));
            stored.add(file.getName());
            pos = next + 2;
        }
        if (stored.isEmpty()) {
            send(exchange, 400, "application/json", json("error", "no parts"));
            return;
        }
        StringBuilder answer = new StringBuilder("{\"stored\":[");
        for (int i = 0; i < stored.size(); i++) {
            answer.append(i == 0 ? "" : ",").append(quote(stored.get(i)));
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] json(String key, String value) {
        return ("{" + quote(key) + ":" + quote(value) + "}").getBytes(StandardCharsets.UTF_8);
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
