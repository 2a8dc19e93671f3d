/*
 * Callback contract for full-screen ad events. Subclasses must handle show, dismiss, failure,
 * click and end, while impression defaults to a no-op.
 */
package ads;

import androidx.annotation.RecentlyNonNull;

public abstract class AdEventListener {
    public abstract void onAdShowedFullScreenContent();

    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(@RecentlyNonNull AdResponseError adError);

    public void onAdImpression() {
    }

    public abstract void onAdClicked();

    public abstract void onAdFullScreenEnded();

}
