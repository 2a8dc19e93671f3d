// Stand-in for the ad SDK's core: the one instance, started once, that calls each listener back.
package com.google.android.gms.internal.ads;

import android.content.Context;

import init.InitListener;
import init.InitStatus;

public final class AdsCore {
    private static final AdsCore instance = new AdsCore();

    private InitStatus status;

    public static AdsCore getInstance() {
        return instance;
    }

    public synchronized void initialize(Context context, String settings, InitListener listener) {
        if (status == null) {
            status = new InitStatus();
        }
        listener.onInitialized(status);
    }
}
