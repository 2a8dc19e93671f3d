/*
 * Extends AdError with an optional ResponseInfo that appears in the JSON and string forms. toJson
 * builds on the parent's JSON and toString renders that JSON indented. Both read the info through
 * the flag-gated getter rather than the field.
 */
package ads;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.internal.ads.FlagReader;
import com.google.android.gms.internal.ads.Flags;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseError extends AdError {

    private final ResponseInfo responseInfo;

    public AdResponseError(int errorCode, @RecentlyNonNull String errorMessage,
                           @RecentlyNonNull String domain, AdError domainErrorCause, ResponseInfo responseInfo) {
        super(errorCode, errorMessage, domain, domainErrorCause);
        this.responseInfo = responseInfo;
    }

    @Override
    @RecentlyNonNull
    public final JSONObject toJson() throws JSONException {
        final JSONObject json = super.toJson();
        final ResponseInfo info = getResponseInfo();
        // Because the key is written in every case, readers of this JSON can rely on "Response
        // Info" being present.
        json.put("Response Info", info == null ? "null" : info.toJson());
        return json;
    }

    // The response info is only exposed when the flag is enabled
    @RecentlyNullable
    public ResponseInfo getResponseInfo() {
        // With the flag off this returns null even when info was supplied, and toJson() then
        // writes "null".
        if (FlagReader.getInstance().get(Flags.responseInfoEnabled)) {
            return this.responseInfo;
        }
        return null;
    }

    @Override
    @RecentlyNonNull
    public String toString() {
        try {
            // Uses two-space indentation; if building the JSON throws a JSONException, a fixed
            // message is returned so the exception does not escape toString.
            return toJson().toString(2);
        } catch (JSONException ignored) {
            return "Error forming toString output.";
        }
    }
}
