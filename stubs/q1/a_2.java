// Stand-in for the ad SDK's interstitial ad. Loading fails for an empty ad unit id; showing has
// no ad to look at, so it is shown and dismissed at once.
package q1;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

import ads.AdRequest;
import ads.AdResponseError;
import h1.j_2;
import h1.p_2;

public class a_2 {
    static final int ERROR_INVALID_REQUEST = 1;

    private j_2 callback;

    public static void a(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        if (adUnitId.isEmpty()) {
            loadCallback.a(new AdResponseError(ERROR_INVALID_REQUEST, "Invalid ad unit id", "ads",
                    null, new p_2(UUID.randomUUID().toString())));
        } else {
            loadCallback.b(new a_2());
        }
    }

    public void b(j_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        callback.b();
        callback.e();
    }
}
