// Stand-in for Google Mobile Ads' banner, which is not served here: a plain view that keeps its ad unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * This stub fetches nothing, while a Google banner requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
