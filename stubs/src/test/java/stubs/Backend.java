// Stand-in for the app's backend server: an HTTP server on 127.0.0.1 that computes each answer
// from the request and backend.json, as {"code":0,"msg":"","data":{...}}, or code 1 and msg.
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Backend {
    private final JsonObject data;
    private final Set<String> tokens = new HashSet<>();

    private Backend() throws IOException {
        data = new Gson().fromJson(Files.readString(Paths.get("stubs/src/test/java/stubs/backend.json")), JsonObject.class);
    }

    //starts on a free port of 127.0.0.1
    public static HttpServer start() throws IOException {
        Backend backend = new Backend();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", backend::handle);
        server.start();
        return server;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            answer.add("data", answer(exchange.getRequestURI().getPath(), params(exchange)));
            answer.addProperty("code", 0);
            answer.addProperty("msg", "");
        } catch (IllegalArgumentException e) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    //the query's parameters and those of a JSON body
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!body.isBlank()) {
            for (Map.Entry<String, JsonElement> entry : new Gson().fromJson(body, JsonObject.class).entrySet()) {
                params.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return params;
    }

    private JsonElement answer(String path, Map<String, String> params) {
        switch (path) {
            case "/ysapp/book/rank":
                return rank(params);
            case "/book/info":
                return book(Long.parseLong(params.getOrDefault("book_id", "0")));
            case "/user/app-share": {
                String chapter = params.get("chapter_id");
                return one("link", data.get("shareLink").getAsString() + "?novel_id=" + params.get("novel_id")
                        + (chapter == null ? "" : "&chapter_id=" + chapter));
            }
            case "/user/login": {
                //sign-in stand-in: the device signs in as the one user in the data
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                return one("token", token);
            }
            case "/user/comments": {
                JsonObject user = user(params);
                List<JsonElement> comments = new ArrayList<>();
                for (JsonElement element : user.getAsJsonArray("comments")) {
                    JsonObject comment = new JsonObject();
                    comment.add("content", element.getAsJsonObject().get("content"));
                    comment.add("book_name", book(element.getAsJsonObject().get("book_id").getAsLong()).get("book_title"));
                    comments.add(comment);
                }
                return page(comments, params);
            }
            case "/user/share-reward": {
                JsonObject user = user(params);
                int reward = data.get("shareReward").getAsInt();
                int balance = user.get("balance").getAsInt() + reward;
                user.addProperty("balance", balance);
                return one("tip", "Shared: +" + reward + " coins, " + balance + " in all");
            }
            default:
                throw new IllegalArgumentException("no such path: " + path);
        }
    }

    //that site's books, best first by the chosen type's score (an unknown type means the first)
    private JsonObject rank(Map<String, String> params) {
        JsonArray types = data.getAsJsonArray("types");
        int typeIndex = 0;
        for (int n = 0; n < types.size(); n++) {
            if (types.get(n).getAsJsonObject().get("type").getAsString().equals(params.get("types"))) {
                typeIndex = n;
            }
        }
        int index = typeIndex;
        List<JsonElement> books = new ArrayList<>();
        for (JsonElement book : data.getAsJsonArray("books")) {
            if (book.getAsJsonObject().get("site").getAsString().equals(params.get("site"))) {
                books.add(book);
            }
        }
        books.sort(Comparator.comparingInt((JsonElement book) -> -book.getAsJsonObject().getAsJsonArray("scores").get(index).getAsInt()));
        JsonObject rank = page(books, params);
        rank.add("types", types);
        return rank;
    }

    private JsonObject page(List<JsonElement> all, Map<String, String> params) {
        int page = Integer.parseInt(params.getOrDefault("page", "1")), pageSize = data.get("pageSize").getAsInt();
        JsonArray list = new JsonArray();
        for (int n = (page - 1) * pageSize; n >= 0 && n < Math.min(page * pageSize, all.size()); n++) {
            list.add(all.get(n));
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.addProperty("pageSize", pageSize);
        answer.addProperty("maxPage", (all.size() + pageSize - 1) / pageSize);
        return answer;
    }

    private static JsonObject one(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private JsonObject book(long id) {
        for (JsonElement book : data.getAsJsonArray("books")) {
            if (book.getAsJsonObject().get("book_id").getAsLong() == id) {
                return book.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no such book: " + id);
    }

    private JsonObject user(Map<String, String> params) {
        if (!tokens.contains(params.get("token"))) {
            throw new IllegalArgumentException("not signed in");
        }
        return data.getAsJsonObject("user");
    }
}
