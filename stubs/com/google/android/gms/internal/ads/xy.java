// Stand-in for the ad SDK's flag table: only the flag that ads.AdResponseError reads, on.
package com.google.android.gms.internal.ads;

public final class xy {
    public static final py<Boolean> r5 = new py<>(Boolean.TRUE);
}
