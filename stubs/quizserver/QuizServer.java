// Stand-in for the quiz server at QuestionRetrofit.API_ADDRESS, which can't be had: it serves
// GET /api/io/info and GET /api/io/question?type=S&id=N from one JSON file a subject ("fljc.json",
// an array of {"question", "answer": [{"text", "isRight"}]}) in a data folder, read at each request.
package quizserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizServer implements HttpHandler {
    private static final List<String> SUBJECTS = Arrays.asList("fljc", "sxdd", "mzdsx", "mkszy", "zgjds");

    private final File dataFolder;

    public QuizServer(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    /** Serves the data folder on 127.0.0.1 at the port, or at any free one for 0. */
    public static HttpServer start(int port, File dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new QuizServer(dataFolder));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body = new JsonObject();
        int status = 200;
        if (path.equals("/api/io/info")) {
            JsonObject info = new JsonObject();
            for (String subject : SUBJECTS) {
                info.addProperty(subject, questions(subject).size());
            }
            body.add("data", info);
        } else if (path.equals("/api/io/question")) {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
            body.add("data", question(query.get("type"), query.get("id")));
        } else {
            status = 404;
        }
        byte[] bytes = body.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Question number id (from 1) of the subject, or null when there is none. */
    private JsonElement question(String subject, String id) throws IOException {
        if (!SUBJECTS.contains(subject) || id == null || !id.matches("\\d{1,9}")) {
            return JsonNull.INSTANCE;
        }
        JsonArray questions = questions(subject);
        int number = Integer.parseInt(id);
        if (number < 1 || number > questions.size()) {
            return JsonNull.INSTANCE;
        }
        JsonObject question = questions.get(number - 1).getAsJsonObject();
        question.addProperty("id", String.valueOf(number));
        question.addProperty("subject", subject);
        return question;
    }

    private JsonArray questions(String subject) throws IOException {
        File file = new File(dataFolder, subject + ".json");
        if (!file.isFile()) {
            return new JsonArray();
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonArray();
        }
    }
}
