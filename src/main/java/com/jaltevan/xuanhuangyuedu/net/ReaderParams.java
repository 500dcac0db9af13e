/*
 * Collects request parameters in insertion order and renders them through the shared Gson, either
 * as a query string for GET paths or as a JSON object for POST bodies.
 */
package com.jaltevan.xuanhuangyuedu.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jaltevan.xuanhuangyuedu.utils.ShareUitls;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters, starting with the signed-in user's token when there is one.
 */
public class ReaderParams {
    /**
     * Insertion order puts the token first; putting a key again replaces its value but keeps its
     * place.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public ReaderParams(Context context) {
        String token = ShareUitls.getString(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
    }

    public void putExtraParams(String key, String value) {
        params.put(key, value);
    }

    public void putExtraParams(String key, int value) {
        params.put(key, value);
    }

    public void putExtraParams(String key, long value) {
        params.put(key, value);
    }

    //?k=v&k2=v2
    public String getParamText() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Keys and values are percent-encoded; e.g. token abc then book_id 7 gives
            // ?token=abc&book_id=7, and an empty map gives an empty string.
            text.append(text.length() == 0 ? "?" : "&").append(Uri.encode(entry.getKey()))
                    .append("=").append(Uri.encode(String.valueOf(entry.getValue())));
        }
        return text.toString();
    }

    public String generateParamsJson() {
        return HttpUtils.getGson().toJson(params);
    }
}
