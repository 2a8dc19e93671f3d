// Stand-in for the ad SDK's banner size: the given width in dp and a standard banner height.
package ads;

import android.content.Context;

public final class AdSize {
    static final int BANNER_HEIGHT = 50;

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getAdSizeForWidth(Context context, int width) {
        return new AdSize(width, BANNER_HEIGHT);
    }
}
