/*
 * Shows a menu of seven image buttons. Each tap goes either through the interstitial flow in
 * DW_Constants or, when offline, straight to WebActivities. onCreate loads a banner and starts
 * loading the interstitial so a later tap can show it. An online tap stores a destination number,
 * which goToNext later maps to the same page the offline branch opens, and
 * google_interstitialAd_timer then decides whether an ad comes first.
 */
package com.drabemex.hindicalendars.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabemex.hindicalendars.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView btn_calendars, btn_Panchang, btn_Muhurat, btn_Vrats_Upavas, btn_Festivals, btn_Jyotish, btn_Lyrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        // iniViews must run before clickViews, because clickViews sets listeners on the views it
        // looks up.
        iniViews();
        clickViews();

        new BannerAdsOnActivity().loadBannerOnActivity(this);


        // Passes this activity as both arguments, so the ad listener's later goToNext calls start
        // pages from this screen.
        DW_Constants.interstitialAd_loadAd(this,this);
        DW_Constants.getAdRequest(this);

    }


    /**
     * Looks up the seven menu buttons in activity_main. Each id must exist in that layout, or
     * setting listeners in clickViews fails on null.
     */
    private void iniViews() {

        btn_calendars = findViewById(R.id.btn_calendars);
        btn_Panchang = findViewById(R.id.btn_Panchang);
        btn_Muhurat = findViewById(R.id.btn_Muhurat);
        btn_Vrats_Upavas = findViewById(R.id.btn_Vrats_Upavas);
        btn_Festivals = findViewById(R.id.btn_Festivals);
        btn_Jyotish = findViewById(R.id.btn_Jyotish);
        btn_Lyrics = findViewById(R.id.btn_Lyrics);

    }

    /**
     * Sends every button to this activity's onClick, which tells them apart by view id.
     */
    private void clickViews() {

        btn_calendars.setOnClickListener(this);
        btn_Panchang.setOnClickListener(this);
        btn_Muhurat.setOnClickListener(this);
        btn_Vrats_Upavas.setOnClickListener(this);
        btn_Festivals.setOnClickListener(this);
        btn_Jyotish.setOnClickListener(this);
        btn_Lyrics.setOnClickListener(this);
    }

    /**
     * Each online case stores a number from 1 to 7, and each offline case opens the page goToNext
     * maps to that number. The numbers do not follow button order: Festivals stores 6 and Jyotish
     * stores 5, matching goToNext, where 5 is the astrology utilities page and 6 the festivals
     * page.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_calendars:

                // Online taps may show an ad first. Offline taps open the page directly and touch
                // neither ad state nor preferences.
                if (DW_Constants.isConnectionAvailable(this)){
                    // Creates the shared helper if needed before writing. goToNext reads the
                    // stored number once navigation happens, which can be after an ad closes.
                    SharedPreferenceUtils.sharedPreferenceUtils = SharedPreferenceUtils.getInstance(this);
                    SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 1);
                    DW_Constants.google_interstitialAd_timer(this,this);
                }else {
                    // Uses the same URL_ extra key as goToNext, so WebActivities receives the page
                    // address the same way on both paths.
                    startActivity(new Intent(MainActivity.this, WebActivities.class)
                            .putExtra("URL_", "https://www.drikpanchang.com/calendars/vedic-calendars.html"));
                }

                break;

            case R.id.btn_Panchang:

                if (DW_Constants.isConnectionAvailable(this)) {
                    SharedPreferenceUtils.sharedPreferenceUtils = SharedPreferenceUtils.getInstance(this);
                    SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 2);
                    DW_Constants.google_interstitialAd_timer(this, this);
                }else {
                    startActivity(new Intent(MainActivity.this, WebActivities.class)
                            .putExtra("URL_", "https://www.drikpanchang.com/panchang/hindu-panchangs.html"));
                }
                break;

            case R.id.btn_Muhurat:

                if (DW_Constants.isConnectionAvailable(this)) {
                    SharedPreferenceUtils.sharedPreferenceUtils = SharedPreferenceUtils.getInstance(this);
                    SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 3);
                    DW_Constants.google_interstitialAd_timer(this, this);
                }else {
                    startActivity(new Intent(MainActivity.this, WebActivities.class)
                            .putExtra("URL_", "https://www.drikpanchang.com/muhurat/muhurat.html"));
                }
                break;

            case R.id.btn_Vrats_Upavas:

                if (DW_Constants.isConnectionAvailable(this)) {
                    SharedPreferenceUtils.sharedPreferenceUtils = SharedPreferenceUtils.getInstance(this);
                    SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 4);
                    DW_Constants.google_interstitialAd_timer(this, this);
                }else {
                    startActivity(new Intent(MainActivity.this, WebActivities.class)
                            .putExtra("URL_", "https://www.drikpanchang.com/vrats/hindu-vrat-list.html"));
                }
                break;

            case R.id.btn_Festivals:

                if (DW_Constants.isConnectionAvailable(this)) {
                    SharedPreferenceUtils.sharedPreferenceUtils = SharedPreferenceUtils.getInstance(this);
                    SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 6);
                    DW_Constants.google_interstitialAd_timer(this, this);
                }else {
                    startActivity(new Intent(MainActivity.this, WebActivities.class)
                            .putExtra("URL_", "https://www.drikpanchang.com/festivals/hindu-festivals-collection.html"));
                }
                break;

            case R.id.btn_Jyotish:

                if (DW_Constants.isConnectionAvailable(this)) {
                    SharedPreferenceUtils.sharedPreferenceUtils = SharedPreferenceUtils.getInstance(this);
                    SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 5);
                    DW_Constants.google_interstitialAd_timer(this, this);
                }else {
                    startActivity(new Intent(MainActivity.this, WebActivities.class)
                            .putExtra("URL_", "https://www.drikpanchang.com/utilities/astrology-utilities.html"));
                }
                break;

            case R.id.btn_Lyrics:

                if (DW_Constants.isConnectionAvailable(this)) {
                    SharedPreferenceUtils.sharedPreferenceUtils = SharedPreferenceUtils.getInstance(this);
                    SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 7);
                    DW_Constants.google_interstitialAd_timer(this, this);
                }else {
                    startActivity(new Intent(MainActivity.this, WebActivities.class)
                            .putExtra("URL_", "https://www.drikpanchang.com/lyrics/devotional-lyrics.html"));
                }
                break;

        }
    }

    /**
     * Replaces the default back behaviour: the confirmation dialog from DW_Constants decides
     * whether the activity finishes.
     */
    @Override
    public void onBackPressed() {
        DW_Constants.showAlert(MainActivity.this,this);
    }
}
