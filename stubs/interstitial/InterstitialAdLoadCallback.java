// Stand-in for the ad SDK's interstitial load callback: loaded or failed.
package interstitial;

import ads.AdResponseError;

/**
 * Subclasses must override both callbacks, unlike the SDK's empty default implementations.
 */
public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);

    public abstract void onAdFailedToLoad(AdResponseError loadAdError);
}
