// Stand-in for the ad SDK's banner view: loading shows a plain grey box of the ad size.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class BannerAdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Fetches nothing and ignores the request, while the library's loadAd requests an ad over the
     * network.
     */
    public void loadAd(AdRequest request) {
        setContentDescription(adUnitId);
        setBackgroundColor(Color.LTGRAY);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
