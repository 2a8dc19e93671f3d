package ads;

import com.google.android.gms.internal.ads.dy;

public final class VideoSettings {

    private final boolean startMuted;

    private final boolean customControlsRequested;

    private final boolean clickToExpand;

    /**
     * The three flags are copied once as primitives, so later changes to source do not show here.
     */
    public VideoSettings(dy source) {
        this.startMuted = source.c;
        this.customControlsRequested = source.d;
        this.clickToExpand = source.e;
    }

    public boolean isClickToExpand() {
        return this.clickToExpand;
    }

    public boolean isCustomControlsRequested() {
        return this.customControlsRequested;
    }

    public boolean isStartMuted() {
        return this.startMuted;
    }
}
