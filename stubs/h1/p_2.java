// Stand-in for the ad SDK's response info: the id of the response to one ad request.
package h1;

import org.json.JSONException;
import org.json.JSONObject;

public final class p_2 {
    private final String responseId;

    public p_2(String responseId) {
        this.responseId = responseId;
    }

    public JSONObject c() throws JSONException {
        return new JSONObject().put("Response ID", responseId);
    }
}
