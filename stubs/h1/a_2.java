// Stand-in for the ad SDK's ad error: a code, a message, a domain and an optional cause.
package h1;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    private final int code;
    private final String message;
    private final String domain;
    private final a_2 cause;

    public a_2(int code, String message, String domain, a_2 cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public JSONObject e() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Code", code);
        json.put("Message", message);
        json.put("Domain", domain);
        json.put("Cause", cause == null ? "null" : cause.e());
        return json;
    }
}
