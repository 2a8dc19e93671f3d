/*
 * Starts the ads SDK by passing the context and listener to the AdsCore singleton, with null as
 * its second argument.
 */
package ads;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.ads.AdsCore;

import init.InitListener;

public class AdsInitializer {
    public static void initialize(@RecentlyNonNull Context context, @RecentlyNonNull InitListener listener) {
        AdsCore.getInstance().initialize(context, null, listener);
    }
}
