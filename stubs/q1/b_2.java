// Stand-in for the ad SDK's interstitial load callback: loaded or failed.
package q1;

import ads.AdResponseError;

public abstract class b_2 {
    public abstract void b(a_2 ad);

    public abstract void a(AdResponseError loadAdError);
}
