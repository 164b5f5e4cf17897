/*
 * Sends the app's form POSTs and turns the JSON envelope into callbacks. post flattens the params,
 * copies the headers and enqueues the call on OkHttp; onResponse reads the body off the main
 * thread, and deliver parses it on the main thread.
 */
package com.elbevik.pigfin.base;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The presenters' HTTP: posts a params object as a form to Common.BASE_URL + path with the
 * EasyConfig headers, and hands the answer's data (or its message) over on the main thread.
 */
public class ApiClient {
    public interface Callback<T> {
        void onSuccess(T data);

        void onError(String msg);
    }

    private static final Gson GSON = new Gson();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    public static <T> void post(String path, Object params, final Type type, final Callback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            // Gson omits null fields by default, so unset params are not sent; a params object
            // with only userId "7" posts userId=7. Each value must be a JSON primitive for
            // getAsString.
            for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(params).getAsJsonObject().entrySet()) {
                form.add(field.getKey(), field.getValue().getAsString());
            }
        }
        Request.Builder request = new Request.Builder().url(Common.BASE_URL + path).post(form.build());
        // Headers are read at call time, so a token stored by an earlier call applies to every
        // later post.
        for (Map.Entry<String, String> header : EasyConfig.getInstance().getHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        CLIENT.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ThreadUtils.runOnUiThread(() -> callback.onError("网络异常，请稍后再试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body blocks, so it happens here on OkHttp's thread before the hop to
                // the main thread.
                String body = response.body().string();
                ThreadUtils.runOnUiThread(() -> deliver(body, type, callback));
            }
        });
    }

    private static <T> void deliver(String body, Type type, Callback<T> callback) {
        JsonObject answer;
        // Anything that is not a JSON object, an empty body included, ends here as the
        // server-error message.
        try {
            answer = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            callback.onError("服务器异常");
            return;
        }
        // Only the envelope's code decides, not the HTTP status; {"code":200,"data":"A1"} read as
        // String gives "A1".
        if (answer.get("code").getAsInt() == 200) {
            callback.onSuccess(GSON.<T>fromJson(answer.get("data"), type));
        } else {
            callback.onError(answer.get("msg").getAsString());
        }
    }
}
