// Stand-in for the ad SDK's core: the one instance, started once, that calls each listener back.
package com.google.android.gms.internal.ads;

import android.content.Context;

import init.InitListener;
import init.InitStatus;

public final class ix {
    private static final ix instance = new ix();

    private InitStatus status;

    public static ix d() {
        return instance;
    }

    public synchronized void e(Context context, String settings, InitListener listener) {
        if (status == null) {
            status = new InitStatus();
        }
        listener.onInitialized(status);
    }
}
