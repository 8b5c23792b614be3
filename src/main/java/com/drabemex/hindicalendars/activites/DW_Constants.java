/*
 * Gates menu navigation behind interstitial ads and holds the ad state that screens share.
 * interstitialAd_loadAd loads a Google interstitial and switches to a Facebook interstitial when
 * that load fails. A menu tap stores a destination number in preferences and calls
 * google_interstitialAd_timer. That method either shows a loaded ad, leaving navigation to the
 * ad's close or dismiss callback, or calls goToNext at once. goToNext reads the stored number,
 * opens the matching page and resets the number to 0. interstitialAd_loadAd must run before any
 * tap for an ad to be available.
 */
package com.drabemex.hindicalendars.activites;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.drabemex.hindicalendars.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DW_Constants {

    public static SharedPreferenceUtils sharedPreferenceUtils;
    /**
     * Google interstitial. It is null until interstitialAd_loadAd first runs, replaced by each
     * later call to it, and reloaded after every close.
     */
    public static com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * google_interstitialAd_timer sets this true when an ad is due. It is cleared after
     * navigation, by either button of the exit dialog and, unless ad_show_flag_OnBackPressd is
     * set, when the Google ad closes.
     */
    public static boolean ad_show_flag = true;
    /**
     * Set true by the exit button of showAlert on Lollipop and newer, and cleared whenever an ad
     * is shown. While it is true, closing the Google ad leaves ad_show_flag unchanged.
     */
    public static boolean ad_show_flag_OnBackPressd;
    /**
     * Facebook interstitial, created only after a Google load fails. It stays null otherwise,
     * which is why every isAdLoaded call is guarded by a null check.
     */
    public static InterstitialAd fbinterstitialAd;

    /**
     * Builds a Google ad request that carries an empty extras bundle for the AdMob adapter. If
     * attaching the bundle throws, the exception is ignored and a plain request is still built, so
     * callers always get a request back.
     */
    public static AdRequest getAdRequest(Context context){

        Bundle extras = new Bundle();

        AdRequest.Builder builder = new AdRequest.Builder();
        try{
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }catch (Exception e){

        }
        return builder.build();

    }

    /**
     * Creates a new Google interstitial bound to the given activity, starts loading it and
     * registers the listener that drives navigation after an ad. Any exception during setup is
     * swallowed.
     */
    public static void interstitialAd_loadAd(final Activity activity, final Context context){

        try{

            interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
            interstitialAd.setAdUnitId(context.getString(R.string.GOOGLE_Admob_INTERSTITIAL_KEY));
            interstitialAd.loadAd(getAdRequest(context));

            interstitialAd.setAdListener(new AdListener(){

                @Override
                public void onAdLoaded() {
                    Log.e("","onAdLoaded");
                    if (!DW_Constants.interstitialAd.isLoaded()) {
                        Log.d("", "Interstitial ad was not ready to be shown.");
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    try{
                        // Starts loading the next Google ad right away, so a later tap can find
                        // one ready.
                        DW_Constants.interstitialAd.loadAd(DW_Constants.getAdRequest(context));

                        // If the exit button set ad_show_flag_OnBackPressd, the flag is left as it
                        // is; otherwise it is cleared before navigating.
                        if (!ad_show_flag_OnBackPressd)
                            ad_show_flag = false;

                        // Completes the navigation that google_interstitialAd_timer deferred when
                        // it showed this ad, opening the page for the number stored by the tap.
                        goToNext(activity, context);

                    }catch(Exception ec){
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    Log.e("onAdFailedToLoad",":::"+errorCode);
                    // A failed Google load switches to a Facebook interstitial, which
                    // google_interstitialAd_timer and interstitialAd_show then check through
                    // isAdLoaded.
                    fbinterstitialAd = new InterstitialAd(activity, context.getString(R.string.fb_Intertial_adid));
                    fbinterstitialAd.loadAd();

                    fbinterstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            goToNext(activity, context);

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // An error also calls goToNext. If no tap is pending, the stored
                            // number is 0 and nothing opens.
                            goToNext(activity, context);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });

                }


            });
        }catch (Exception ec){

        }



    }

    /**
     * Shows an exit confirmation dialog that cannot be cancelled. It creates the shared
     * preferences helper first when needed, because both buttons write to it. Both buttons clear
     * ad_show_flag, and every path except the pre-Lollipop exit stores true under
     * AppLaunch_FirstTime.
     */
    public static void showAlert(Activity activity, Context context){
        if (SharedPreferenceUtils.sharedPreferenceUtils == null)
            SharedPreferenceUtils.sharedPreferenceUtils = SharedPreferenceUtils.getInstance(context);

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(context.getString(R.string.app_name));
        dialog.setMessage(context.getString(R.string.confirm_dailog_message)).setCancelable(false)
                .setPositiveButton(activity.getResources().getString(R.string.confirm_delete_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        ad_show_flag = false;

                        // finishAndRemoveTask exists only from Lollipop on. Older versions just
                        // finish the activity, without setting ad_show_flag_OnBackPressd or
                        // writing the preference.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                            ad_show_flag_OnBackPressd = true;
                            SharedPreferenceUtils.sharedPreferenceUtils.putBoolean(SharedPreferenceUtils.AppLaunch_FirstTime,true);

                            activity.finishAndRemoveTask();
                        }
                        else {
                            activity.finish();
                        }
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.confirm_delete_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        ad_show_flag = false;
                        SharedPreferenceUtils.sharedPreferenceUtils.putBoolean(SharedPreferenceUtils.AppLaunch_FirstTime,true);
                    }
                });

        dialog.create().show();
    }

    /**
     * Decides on each menu tap whether an ad comes before navigation. A stored timestamp of 0, the
     * default when none was saved, means no ad has been shown yet, so one is due. Example: last ad
     * at 1,000,000 ms and now 1,045,000 ms gives 45 seconds, so goToNext runs at once; at
     * 1,060,000 ms the gap is 60 seconds and a loaded ad is shown.
     */
    public static void google_interstitialAd_timer(Activity activity, Context context){

        try {
            if (SharedPreferenceUtils.sharedPreferenceUtils == null)
                SharedPreferenceUtils.sharedPreferenceUtils = SharedPreferenceUtils.getInstance(context);

            ad_show_flag = false;
            long old_timestamp = SharedPreferenceUtils.sharedPreferenceUtils.getLong(SharedPreferenceUtils.KEY_Curr_Timestamp);
            long curr_timestamp = Calendar.getInstance().getTimeInMillis();

            if (old_timestamp == 0) {
                ad_show_flag = true;
            } else {

                long diffInSec = TimeUnit.MILLISECONDS.toSeconds(curr_timestamp - old_timestamp);

                Log.e("curr_timestamp", " :: " + curr_timestamp);
                Log.e("old_timestamp", " :: " + old_timestamp);
                Log.e("diffInSec", " :: " + diffInSec);

                if (diffInSec >= 60){
                    ad_show_flag = true;
                }
            }

            Log.e("ConstantData.ad_show_flag", " :: " + ad_show_flag);
            // When an ad is due but none is loaded, the code navigates without saving the
            // timestamp, so the next tap checks again.
            if (ad_show_flag && ((interstitialAd != null && interstitialAd.isLoaded()) || (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()))) {
                ad_show_flag_OnBackPressd = false;
                // The timestamp is saved only when an ad is shown, so skipped taps do not
                // restart the 60 second window.
                SharedPreferenceUtils.sharedPreferenceUtils.putLong(SharedPreferenceUtils.KEY_Curr_Timestamp, curr_timestamp);
                // Navigation is not done here; it happens from the ad close or Facebook dismiss
                // callback.
                interstitialAd_show();
            } else {
                goToNext(activity, context); //no ad due or none loaded: Go to Next Screen
            }
        }catch (Exception e){
            // The exception is only logged; neither an ad nor navigation follows for that tap.
            Log.e("interstitialAd_show "," :: "+e.toString());
        }
    }

    /**
     * Prefers the Google ad over the Facebook one. If neither is loaded, nothing is shown and no
     * navigation follows, so callers check loading first as google_interstitialAd_timer does.
     */
    public static void interstitialAd_show(){
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
            } else if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
                    fbinterstitialAd.show();
            }

        }catch (Exception e){
            Log.e("interstitialAd.show",e.toString());
        }
    }

    /**
     * Maps the number stored by a menu tap to an action. Numbers 1 to 7 each start WebActivities
     * with a page address in the URL_ extra, 8 finishes the activity, and any other value, such as
     * 0, opens nothing. Each handled number is reset to 0 so a later ad callback cannot repeat the
     * navigation. Exceptions are swallowed.
     */
    public static void goToNext(Activity activity, Context context){

        try {
            SharedPreferenceUtils.sharedPreferenceUtils = SharedPreferenceUtils.getInstance(context);

            int add_num = SharedPreferenceUtils.sharedPreferenceUtils.getInt(SharedPreferenceUtils.KEY_Add_Number);
            if (add_num == 1) {
                context.startActivity(new Intent(context, WebActivities.class)
                        .putExtra("URL_","https://www.drikpanchang.com/calendars/vedic-calendars.html"));

                SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 0);

            } else if (add_num == 2) {
                context.startActivity(new Intent(context, WebActivities.class)
                        .putExtra("URL_","https://www.drikpanchang.com/panchang/hindu-panchangs.html"));

                SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 0);

            } else if (add_num == 3) {
                context.startActivity(new Intent(context, WebActivities.class)
                        .putExtra("URL_","https://www.drikpanchang.com/muhurat/muhurat.html"));

                SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 0);

            }else if (add_num == 4) {
                context.startActivity(new Intent(context, WebActivities.class)
                        .putExtra("URL_","https://www.drikpanchang.com/vrats/hindu-vrat-list.html"));

                SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 0);

            }else if (add_num == 5) {
                context.startActivity(new Intent(context, WebActivities.class)
                        .putExtra("URL_","https://www.drikpanchang.com/utilities/astrology-utilities.html"));

                SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 0);

            }else if (add_num == 6) {
                context.startActivity(new Intent(context, WebActivities.class)
                        .putExtra("URL_","https://www.drikpanchang.com/festivals/hindu-festivals-collection.html"));

                SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 0);

            }else if (add_num == 7) {
                context.startActivity(new Intent(context, WebActivities.class)
                        .putExtra("URL_","https://www.drikpanchang.com/lyrics/devotional-lyrics.html"));

                SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 0);

            }else if (add_num == 8) {

                SharedPreferenceUtils.sharedPreferenceUtils.putInt(SharedPreferenceUtils.KEY_Add_Number, 0);

                activity.finish();
            }

            // Requests a fresh Google ad after every navigation, but not after a failed Facebook
            // load with nothing pending, which would request ads without end; if the Google ad
            // was never created this throws and is swallowed by the catch.
            if (add_num != 0)
                interstitialAd.loadAd(getAdRequest(context));
            // Cleared after navigation; google_interstitialAd_timer works the flag out again from
            // the saved timestamp on the next tap.
            ad_show_flag = false;

        }catch(Exception ec){

        }
    }

    /**
     * Returns true only when the system reports an active network that is connected. No active
     * network, or an exception while querying the service, gives false.
     */
    public static boolean isConnectionAvailable(Context context) {
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            Log.e("Connection Exception", "" + e.toString());
        }
        return networkInfo != null && networkInfo.isConnected();
    }
}
