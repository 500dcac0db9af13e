/*
 * Each call starts a new thread, joins the base address and the path with one slash, reads the
 * whole reply into memory and parses it as a JSON object. The outcome is posted through a Handler
 * on the main looper, so one listener method fires per call, always on the UI thread. The shared
 * Gson is also exposed for callers that parse the returned data text.
 */
package com.jaltevan.xuanhuangyuedu.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.jaltevan.xuanhuangyuedu.constant.Constant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Talks to the server at Constant.BASE_URL off the main thread and answers on it. The server
 * answers {"code":0,"msg":"","data":{...}}: code 0 hands data (as text) to onResponse, any other
 * code hands msg to onErrorResponse, and so does a failed connection.
 */
public class HttpUtils {
    private static HttpUtils httpUtils;
    private static final Gson gson = new Gson();

    public interface ResponseListener {
        void onResponse(String response);

        void onErrorResponse(String error);
    }

    /**
     * Created on first use and reused afterwards; the only per-request state lives in send's
     * thread.
     */
    public static HttpUtils getInstance() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    public static Gson getGson() {
        return gson;
    }

    public void sendGetRequest(Activity activity, String path, String body, ResponseListener listener) {
        // A null json makes send issue a GET, so query parameters must already be in path.
        send(path, null, listener);
    }

    public void sendRequestRequestParams(Activity activity, String path, String json, ResponseListener listener) {
        send(path, json, listener);
    }

    //json 为空时 GET, 否则 POST
    private void send(String path, String json, ResponseListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = null, error = null;
                try {
                    // replaceFirst drops one leading slash, so "/book/info" and "book/info" both
                    // end up as base + "/book/info".
                    HttpURLConnection connection = (HttpURLConnection) new URL(Constant.BASE_URL + "/" + path.replaceFirst("^/", "")).openConnection();
                    if (json != null) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(json.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // getInputStream throws for HTTP error statuses, so those reach
                    // onErrorResponse as exception text rather than as a server msg.
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    // A reply that is empty, is not a JSON object, or lacks code or msg throws
                    // here and is reported the same way.
                    JsonObject answer = gson.fromJson(body.toString("UTF-8"), JsonObject.class);
                    if (answer.get("code").getAsInt() == 0) {
                        JsonElement element = answer.get("data");
                        // Missing or null data becomes "", so onResponse still fires; otherwise
                        // data is re-serialised, e.g. {"code":0,"data":{"book_id":5}} gives
                        // {"book_id":5}.
                        data = element == null || element.isJsonNull() ? "" : element.toString();
                    } else {
                        error = answer.get("msg").getAsString();
                    }
                } catch (Exception e) {
                    error = e.toString();
                }
                // Copied because data and error are reassigned above, and a local captured by the
                // Runnable must be effectively final.
                String response = data, message = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null) {
                            listener.onResponse(response);
                        } else {
                            listener.onErrorResponse(message);
                        }
                    }
                });
            }
        }).start();
    }
}
