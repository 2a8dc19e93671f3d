// Stand-in for the ad SDK's interstitial ad. Loading fails for an empty ad unit id; showing has
// no ad to look at, so it is shown and dismissed at once.
package interstitial;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

import ads.AdEventListener;
import ads.AdRequest;
import ads.AdResponseError;
import ads.ResponseInfo;

public class InterstitialAd {
    static final int ERROR_INVALID_REQUEST = 1;

    private AdEventListener callback;

    /**
     * Calls back before returning and ignores the context and request; the library fetches over
     * the network and calls back later.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        if (adUnitId.isEmpty()) {
            loadCallback.onAdFailedToLoad(new AdResponseError(ERROR_INVALID_REQUEST,
                    "Invalid ad unit id", "ads", null, new ResponseInfo(UUID.randomUUID().toString())));
        } else {
            loadCallback.onAdLoaded(new InterstitialAd());
        }
    }

    public void setFullScreenContentCallback(AdEventListener callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
