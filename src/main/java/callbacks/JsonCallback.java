/*
 * A one-method callback that receives a parsed JSON object from a response.
 */
package callbacks;

import org.json.JSONObject;

/**
 * Receives the JSON object a server answered with; HttpClient calls it on the main thread.
 */
public interface JsonCallback {
    void onResponse(JSONObject object);
}
