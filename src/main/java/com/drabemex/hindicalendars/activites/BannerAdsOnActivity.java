/*
 * Builds a banner-sized AdView with the app's banner unit key, adds it as a child of the
 * activity's banner_container layout, and requests an ad.
 */
package com.drabemex.hindicalendars.activites;

import android.app.Activity;
import android.widget.LinearLayout;

import com.drabemex.hindicalendars.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Places a Google banner in the activity's banner container and loads it.
 */
public class BannerAdsOnActivity {

    public void loadBannerOnActivity(Activity activity) {

        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.GOOGLE_Admob_BANNER_KEY));

        // findViewById returns null if the layout holding banner_container is not set yet, so this
        // must run after setContentView or addView throws.
        LinearLayout banner_container = activity.findViewById(R.id.banner_container);
        banner_container.addView(adView);
        adView.loadAd(DW_Constants.getAdRequest(activity));
    }
}
