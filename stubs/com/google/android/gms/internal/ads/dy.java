// Stand-in for the ad SDK's video options: start muted, custom controls, click to expand.
package com.google.android.gms.internal.ads;

public final class dy {
    public boolean c;
    public boolean d;
    public boolean e;
}
