package ads;

import app.ids.d_2;

public final class CsiConstants {
    public static final d_2 additionalVideoCsi = new d_2("additional_video_csi", 1L);
    /**
     * The array holds the same instance as additionalVideoCsi.
     */
    public static final d_2[] csiParameters = {additionalVideoCsi};
}
