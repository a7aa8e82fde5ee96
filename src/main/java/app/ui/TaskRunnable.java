/*
 * Packs one deferred action into a Runnable: kind picks the branch in run, and target and payload
 * are cast to whatever that branch needs. Kind 0 runs a task and then advances a SerialExecutor.
 * Kind 1 delivers a Typeface to a font callback, and kind 3 logs and rethrows a fragment policy
 * violation. Kind 4 reads today's stack-trace log file and POSTs it as a one-part multipart form.
 * Any other kind, including 2, hands a JSONObject to a JsonCallback.
 */
package app.ui;

import android.graphics.Typeface;
import android.util.Log;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.JsonCallback;
import connection.PendingCall;
import fonts.FontLoader;
import http.ByteArrayBody;
import http.ContentType;
import http.HeaderSet;
import http.HttpEngine;
import http.HttpRequest;
import http.MultipartForm;
import httputil.HttpUtil;
import app.net.HttpClient;
import ru.telrotor.screentwoauto.App;
import runtime.RuntimeHelpers;
import strictmode.PolicyViolation;
import strictmode.StrictModeReporter;
import text.TextCharsets;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    @Override
    public final void run() {
        int kindValue = kind;
        Object payloadValue = payload;
        Object targetValue = target;
        switch (kindValue) {
            case 0: {
                TaskExecutors.SerialExecutor self = (TaskExecutors.SerialExecutor) targetValue;
                Runnable runnablePayload = (Runnable) payloadValue;
                try {
                    runnablePayload.run();
                    return;
                } finally {
                    // The finally advances the executor even when the task throws, so a failing
                    // task does not stall the queue. The exception still propagates to the caller.
                    self.scheduleNext();
                }
            }
            case 1: {
                ((FontLoader.FontCallback) targetValue).onTypefaceReady((Typeface) payloadValue);
                return;
            }
            case 3: {
                final String fragmentName = (String)targetValue;
                final PolicyViolation violation = (PolicyViolation)payloadValue;
                final StrictModeReporter.Rules rules = StrictModeReporter.defaultRules;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
                // Rethrowing makes the violation fatal for the thread running this task. The error
                // log is written first so the fragment name is recorded.
                throw violation;
            }
            case 4: {
                // Uploads the stack trace log of the current date as a multipart form.
                final HttpClient httpClient = (HttpClient)targetValue;
                final String logName = (String)payloadValue;
                final Date date = new Date(System.currentTimeMillis());
                final MultipartForm.Builder formBuilder = new MultipartForm.Builder();
                final ContentType formType = MultipartForm.formType;
                // The form type must have the multipart top-level type, otherwise the task throws
                // before any file is read.
                if (!RuntimeHelpers.areEqual(formType.type, "multipart")) {
                    final String message = RuntimeHelpers.concat(formType, "multipart != ");
                    throw new IllegalArgumentException(message.toString());
                }
                formBuilder.type = formType;
                // The file name embeds the current date formatted by the client's dateFormat, as
                // logs/stacktrace-<formatted date>.txt under App.storageDir. Only the file for the
                // current date is ever uploaded.
                String path = App.storageDir + "/logs/" + String.format("stacktrace-%s.txt", httpClient.dateFormat.format(date));
                File file = new File(path);
                FileReader fileReader = null;
                String value = null;
                try {
                    fileReader = new FileReader(file);
                    // The buffer is sized from file.length() and filled with a single read; only
                    // the characters read are kept, since multi-byte text gives fewer of them.
                    final char[] cbuf = new char[(int)file.length()];
                    value = new String(cbuf, 0, Math.max(fileReader.read(cbuf), 0));
                    fileReader.close();
                }
                catch (IOException ex) {
                    // Without today's log there is nothing to upload, so the task ends here.
                    ex.printStackTrace();
                    return;
                }
                finally {
                    // Closes the reader on every path where it was opened, including after the
                    // explicit close above. A failure here is printed, not thrown.
                    if (fileReader != null) {
                        try {
                            fileReader.close();
                        }
                        catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Encodes with TextCharsets.encoding. The offset and count check always passes
                // because the whole array is used: offset 0, count equal to its length.
                final byte[] bytes = value.getBytes(TextCharsets.encoding);
                final int length = bytes.length;
                HttpUtil.checkOffsetAndCount(bytes.length, 0, length);
                final ByteArrayBody body = new ByteArrayBody(length, 0, null, bytes);
                final StringBuilder sb = new StringBuilder();
                sb.append("form-data; name=\"");
                final ContentType alternativeType = MultipartForm.alternativeType;
                int index = 0;
                // Escapes the part name for the Content-Disposition header.
                while (true) {
                    final int nextIndex = index + 1;
                    final char ch = "logs".charAt(index);
                    String escaped;
                    if (ch == '\n') {
                        escaped = "%0A";
                        sb.append(escaped);
                    }
                    else if (ch == '\r') {
                        escaped = "%0D";
                        sb.append(escaped);
                    }
                    else if (ch != '\"') {
                        sb.append(ch);
                    }
                    else {
                        escaped = "%22";
                        sb.append(escaped);
                    }
                    // The bound 4 is the length of "logs" and must change with the part name, or
                    // charAt throws or characters are dropped. None of the four characters is a
                    // newline, CR or quote, so the header becomes form-data; name="logs".
                    if (nextIndex >= 4) {
                        break;
                    }
                    index = nextIndex;
                }
                sb.append('\"');
                final String disposition = sb.toString();
                final HeaderSet.Builder headersBuilder = new HeaderSet.Builder();
                HeaderSet.Validation.checkName("Content-Disposition");
                headersBuilder.add("Content-Disposition", disposition);
                final HeaderSet headers = headersBuilder.build();
                // A part may not carry its own Content-Type or Content-Length. Only
                // Content-Disposition was added, so both checks pass here.
                if (headers.get("Content-Type") != null) {
                    throw new IllegalArgumentException("Unexpected header: Content-Type".toString());
                }
                if (headers.get("Content-Length") != null) {
                    throw new IllegalArgumentException("Unexpected header: Content-Length".toString());
                }
                final MultipartForm.Part part = new MultipartForm.Part(headers, body);
                final ArrayList parts = formBuilder.parts;
                parts.add(part);
                // The list cannot be empty right after the add. The check refuses to build a form
                // with no parts.
                if (parts.isEmpty()) {
                    throw new IllegalStateException("Multipart body must have at least one part.".toString());
                }
                final MultipartForm form = new MultipartForm(formBuilder.boundary, formBuilder.type, HttpUtil.toImmutableList(parts));
                final HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                // The payload string is appended as the last path segment without any encoding.
                requestBuilder.url("https://logs.example/projects/app/logs/" + logName);
                requestBuilder.method("POST", form);
                final HttpRequest request = requestBuilder.build();
                try {
                    final HttpEngine client = httpClient.client;
                    // The call executes synchronously on the thread running this task, and the
                    // response body is parsed as JSON but the object is not kept. JSON and network
                    // errors are printed, not rethrown.
                    new JSONObject(new PendingCall(client, request, false).execute().body.string());
                }
                catch (JSONException | IOException ex) {
                    ex.printStackTrace();
                }
                return;
            }
            default:
                ((JsonCallback) targetValue).onResponse((JSONObject) payloadValue);
                return;
        }
    }

    /**
     * The argument order is target, kind, payload. Nothing ties kind to the classes of target and
     * payload, so a mismatch shows up as ClassCastException inside run.
     */
    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

}
