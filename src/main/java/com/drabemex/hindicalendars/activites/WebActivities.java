package com.drabemex.hindicalendars.activites;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.drabemex.hindicalendars.R;

/**
 * Shows the page named by the extra "URL_"; back goes through the ad timer while online.
 */
public class WebActivities extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL_"));

        // The ad's close callback navigates for the activity that loaded it, so this screen
        // loads its own for the back press to finish it.
        DW_Constants.interstitialAd_loadAd(this, this);
    }

    /**
     * Online, 8 is stored so that goToNext finishes this screen after the ad timer; offline it
     * finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (DW_Constants.isConnectionAvailable(this)) {
            // The shared instance is fetched here before use, since the static field may still be
            // null.
            SharedPreferenceUtils.sharedPreferenceUtils = SharedPreferenceUtils.getInstance(this);
            SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 8);
            // Both arguments are this screen, so the ad's close finishes this page and not the
            // menu beneath it.
            DW_Constants.google_interstitialAd_timer(this, this);
        } else {
            finish();
        }
    }
}
