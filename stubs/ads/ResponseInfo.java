// Stand-in for the ad SDK's response info: the id of the response to one ad request.
package ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public JSONObject toJson() throws JSONException {
        // Writes only the id; the library's JSON also lists adapter details.
        return new JSONObject().put("Response ID", responseId);
    }
}
