/*
 * Holds three video flags copied from a VideoOptionsParcel at construction; the fields are final
 * primitives, so later changes to the parcel are not reflected here.
 */
package ads;

import com.google.android.gms.internal.ads.VideoOptionsParcel;

public final class VideoSettings {

    private final boolean startMuted;

    private final boolean customControlsRequested;

    private final boolean clickToExpand;

    /**
     * The source must be non-null, as its fields are read directly.
     */
    public VideoSettings(VideoOptionsParcel source) {
        this.startMuted = source.startMuted;
        this.customControlsRequested = source.customControlsRequested;
        this.clickToExpand = source.clickToExpand;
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
