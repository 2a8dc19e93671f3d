// Stand-in for the ad SDK's flag table: only the flag that ads.AdResponseError reads, on.
package com.google.android.gms.internal.ads;

public final class Flags {
    public static final Flag<Boolean> responseInfoEnabled = new Flag<>(Boolean.TRUE);
}
