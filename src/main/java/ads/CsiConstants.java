/*
 * Defines one CsiParameter, additional_video_csi with value 1, and an array holding only it.
 */
package ads;

import app.ids.CsiParameter;

public final class CsiConstants {
    public static final CsiParameter additionalVideoCsi = new CsiParameter("additional_video_csi", 1L);
    public static final CsiParameter[] csiParameters = {additionalVideoCsi};
}
