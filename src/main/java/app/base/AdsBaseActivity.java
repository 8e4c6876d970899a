/*
 * Sets up a screen's ads: it initialises the mobile ads library with the app id, then starts
 * loading an interstitial for the given unit id and the banner in the passed view, each from a
 * new, empty ad request.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Base of the screens that show ads.
 */
public abstract class AdsBaseActivity extends AppCompatActivity {
    protected void setupAds(String appId, String interstitialId, AdView adView) {
        MobileAds.initialize(this, appId);
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        adView.loadAd(new AdRequest.Builder().build());
    }
}
