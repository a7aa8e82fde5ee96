/*
 * Every call to get or download starts its own new thread, runs the request there through
 * PendingCall on the shared HttpEngine, and accepts only statuses 200 through 299. It parses the
 * body as a JSONObject and posts it through mainHandler to the callback. download takes exactly
 * the same path as get. No pool or queue is used, so two calls can finish in either order.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

import app.ui.TaskRunnable;
import callbacks.JsonCallback;
import connection.PendingCall;
import http.HttpEngine;
import http.HttpRequest;
import http.HttpResponse;

/**
 * Client of the vendor's web server. get and download fetch a URL on a new thread and hand the
 * JSON object it answers with to the callback on the main thread (TaskRunnable kind 2). An answer
 * that fails, has an error status or is not a JSON object is logged and the callback is not
 * called. Where requests really go is decided by HttpEngine (system property vendor.server).
 */
public final class HttpClient {
    public final HttpEngine client = new HttpEngine();

    /** Dates in log file names: stacktrace-dd-MM-yy.txt. */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy", Locale.US);

    /**
     * Bound to the main looper, so callbacks posted through it run on the UI thread whichever
     * worker thread posts them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void get(String url, JsonCallback callback) {
        HttpRequest request = new HttpRequest.Builder().url(url).build();
        new Thread(() -> {
            try {
                HttpResponse response = new PendingCall(client, request, false).execute();
                // Both limits are inclusive: 200 and 299 pass, while a 304 or 404 is thrown here
                // and ends in the same catch as a network failure.
                if (response.code < 200 || response.code > 299) {
                    throw new java.io.IOException("HTTP " + response.code + " for " + url);
                }
                // An empty body or a JSON array makes the JSONObject constructor throw
                // JSONException, which the catch below takes like any other failure.
                JSONObject json = new JSONObject(response.body.string());
                mainHandler.post(new TaskRunnable(callback, 2, json));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /** The background and icon lists: fetched and delivered like get. */
    public final void download(String url, JsonCallback callback) {
        get(url, callback);
    }
}
