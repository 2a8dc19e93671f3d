// Stand-in for the ad SDK's video options: start muted, custom controls, click to expand.
package com.google.android.gms.internal.ads;

public final class VideoOptionsParcel {
    public boolean startMuted;
    public boolean customControlsRequested;
    public boolean clickToExpand;
}
