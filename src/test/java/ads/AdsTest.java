/*
 * Checks under Robolectric that a failed interstitial load hands back an AdResponseError whose
 * JSON carries response info, that initialisation calls its listener, and that VideoSettings
 * copies a VideoOptionsParcel's flags. Each callback stores what it receives in a one-element
 * array that is read right after the call. So each test needs its callback to run before the call
 * returns.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.VideoOptionsParcel;

import init.InitListener;
import init.InitStatus;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void failedInterstitialLoadGivesErrorWithResponseInfo() throws Exception {
        final AdResponseError[] failure = new AdResponseError[1];
        // The empty ad unit id is what makes the load fail, with code 1.
        InterstitialAd.load(RuntimeEnvironment.getApplication(), "", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
            }

            @Override
            public void onAdFailedToLoad(AdResponseError loadAdError) {
                failure[0] = loadAdError;
            }
        });
        AdResponseError error = failure[0];
        assertNotNull(error);
        JSONObject json = error.toJson();
        assertEquals(1, json.getInt("Code"));
        assertEquals("ads", json.getString("Domain"));
        // With no cause, the JSON holds the string "null", not a JSON null.
        assertEquals("null", json.getString("Cause"));
        assertFalse(json.getJSONObject("Response Info").getString("Response ID").isEmpty());
        // toString must be the JSON indented by two spaces per level, so the text opens with a
        // brace, a newline and two spaces.
        assertEquals(json.toString(2), error.toString());
        assertTrue(error.toString().startsWith("{\n  \""));
    }

    @Test
    public void initializeCallsListenerBack() {
        final InitStatus[] status = new InitStatus[1];
        AdsInitializer.initialize(RuntimeEnvironment.getApplication(), new InitListener() {
            @Override
            public void onInitialized(InitStatus initStatus) {
                status[0] = initStatus;
            }
        });
        assertNotNull(status[0]);
    }

    @Test
    public void videoSettingsCopyTheSourceFlags() {
        VideoOptionsParcel source = new VideoOptionsParcel();
        source.startMuted = true;
        source.clickToExpand = true;
        VideoSettings settings = new VideoSettings(source);
        // Changing the source after construction must not reach the settings, so the flags are
        // copied rather than read live.
        source.startMuted = false;
        assertTrue(settings.isStartMuted());
        assertFalse(settings.isCustomControlsRequested());
        assertTrue(settings.isClickToExpand());
    }
}
