/*
 * Robolectric tests that start MainActivity from the manifest's launch intent, tap its buttons,
 * and check which WebActivities page opens and when. An interstitial ad shows first when it is
 * due. Connectivity is switched through a shadow ConnectivityManager, so both interstitial classes
 * load after one second only while a network is connected. The tests advance the main looper to
 * drive the ad load and close callbacks. State shared through DW_Constants statics and
 * SharedPreferenceUtils is read back through the preference file. A final test checks that file's
 * getters and setters directly.
 */
package com.drabemex.hindicalendars.activites;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabemex.hindicalendars.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Calendar;

/** Each job run from MainActivity as the manifest starts it, with the ad stand-ins of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Matches the one-second delay both interstitial classes wait before answering a load, so
     * idling this long completes exactly one pending load.
     */
    private static final Duration AD_LOAD = Duration.ofSeconds(1);

    private Application app;
    private ConnectivityManager connectivity;
    private NetworkInfo network;

    /**
     * Static fields outlive each test method, so the ad objects, flags and cached preferences
     * instance are cleared here; otherwise one test's loaded ad or counter would leak into the
     * next.
     */
    @Before
    public void resetStaticState() {
        DW_Constants.sharedPreferenceUtils = null;
        DW_Constants.interstitialAd = null;
        DW_Constants.fbinterstitialAd = null;
        DW_Constants.ad_show_flag = true;
        DW_Constants.ad_show_flag_OnBackPressd = false;
        SharedPreferenceUtils.sharedPreferenceUtils = null;
        app = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Captured before any test goes offline, so setOnline(true) can restore the same connected
        // NetworkInfo.
        network = connectivity.getActiveNetworkInfo();
    }

    private void setOnline(boolean online) {
        // With a null active network, both interstitial classes see no connection and report a
        // failed load.
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    private MainActivity startMenu() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so the banner and the first interstitial load are
        // already requested when this returns.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private SharedPreferenceUtils prefs() {
        return SharedPreferenceUtils.getInstance(app);
    }

    private Intent assertPageOpened(String url) {
        // getNextStartedActivity removes the intent it returns, so each call checks one launch,
        // and a later null means nothing new started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivities.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("URL_"));
        return next;
    }

    @Test
    public void launcherStartsMenuWithBannerAndInterstitial() {
        MainActivity menu = startMenu();

        int[] buttons = {R.id.btn_calendars, R.id.btn_Panchang, R.id.btn_Muhurat, R.id.btn_Vrats_Upavas,
                R.id.btn_Festivals, R.id.btn_Jyotish, R.id.btn_Lyrics};
        for (int id : buttons) {
            ImageView button = menu.findViewById(id);
            assertTrue(button.hasOnClickListeners());
            assertNotNull(button.getDrawable());
        }
        // The menu hides its action bar.
        assertFalse(menu.getSupportActionBar().isShowing());
        LinearLayout banner = menu.findViewById(R.id.banner_container);
        // The banner's first child is the AdView placed by BannerAdsOnActivity.
        assertEquals(menu.getString(R.string.GOOGLE_Admob_BANNER_KEY), ((AdView) banner.getChildAt(0)).getAdUnitId());

        shadowOf(getMainLooper()).idleFor(AD_LOAD);
        assertTrue(DW_Constants.interstitialAd.isLoaded());
    }

    @Test
    public void offlineTapOpensPageWithoutAd() {
        MainActivity menu = startMenu();
        shadowOf(getMainLooper()).idleFor(AD_LOAD);
        setOnline(false);

        menu.findViewById(R.id.btn_Muhurat).performClick();

        Intent page = assertPageOpened("https://www.drikpanchang.com/muhurat/muhurat.html");
        assertTrue(DW_Constants.interstitialAd.isLoaded());
        // A timestamp still at 0 shows no ad was shown, because showing one stores the current
        // time.
        assertEquals(0, prefs().getLong(SharedPreferenceUtils.KEY_Curr_Timestamp));

        // The page asks for an ad too: offline both networks fail once, then the requests stop.
        Robolectric.buildActivity(WebActivities.class, page).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(DW_Constants.fbinterstitialAd.isAdLoaded());
        // ZERO means no task is left queued on the main looper, so no ad request is retried.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void onlineTapShowsDueAdThenOpensThatButtonsPage() {
        MainActivity menu = startMenu();
        // A tap before any ad has loaded opens the page at once and leaves the next ad due.
        menu.findViewById(R.id.btn_Muhurat).performClick();
        assertPageOpened("https://www.drikpanchang.com/muhurat/muhurat.html");
        assertEquals(0, prefs().getLong(SharedPreferenceUtils.KEY_Curr_Timestamp));

        int[] buttons = {R.id.btn_Festivals, R.id.btn_Jyotish};
        int[] numbers = {6, 5};
        String[] pages = {"https://www.drikpanchang.com/festivals/hindu-festivals-collection.html",
                "https://www.drikpanchang.com/utilities/astrology-utilities.html"};
        for (int i = 0; i < buttons.length; i++) {
            // A timestamp of 0 is far more than sixty seconds ago, so the ad is due for each
            // button.
            prefs().putLong(SharedPreferenceUtils.KEY_Curr_Timestamp, 0L);
            // Lets the replacement interstitial, requested after the previous ad closed, finish
            // loading.
            shadowOf(getMainLooper()).idleFor(AD_LOAD);

            menu.findViewById(buttons[i]).performClick();

            // Each button stores its own number before the ad shows (Festivals 6, Jyotish 5), and
            // the close callback uses it to pick the page.
            assertEquals(numbers[i], prefs().getInt(SharedPreferenceUtils.KEY_Add_Number));
            assertTrue(prefs().getLong(SharedPreferenceUtils.KEY_Curr_Timestamp) > 0);
            assertFalse(DW_Constants.interstitialAd.isLoaded());
            // The page waits for the ad to close; show() only posts the close callback.
            assertNull(shadowOf(app).getNextStartedActivity());

            shadowOf(getMainLooper()).idle();
            assertPageOpened(pages[i]);
            // After opening the page, the close callback resets the stored number to 0.
            assertEquals(0, prefs().getInt(SharedPreferenceUtils.KEY_Add_Number));
        }
    }

    @Test
    public void adShowsOnlyOnceSixtySecondsHavePassed() {
        MainActivity menu = startMenu();
        shadowOf(getMainLooper()).idleFor(AD_LOAD);
        long now = Calendar.getInstance().getTimeInMillis();

        // 45 s ago is under the sixty-second gap, so the tap opens the page at once and keeps both
        // the ad and the timestamp.
        prefs().putLong(SharedPreferenceUtils.KEY_Curr_Timestamp, now - 45000);
        menu.findViewById(R.id.btn_calendars).performClick();
        assertPageOpened("https://www.drikpanchang.com/calendars/vedic-calendars.html");
        assertTrue(DW_Constants.interstitialAd.isLoaded());
        assertEquals(now - 45000, prefs().getLong(SharedPreferenceUtils.KEY_Curr_Timestamp));

        // Exactly 60 s ago is enough: the ad shows, no page starts yet, and the timestamp moves to
        // the time of the show.
        prefs().putLong(SharedPreferenceUtils.KEY_Curr_Timestamp, now - 60000);
        menu.findViewById(R.id.btn_Panchang).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(DW_Constants.interstitialAd.isLoaded());
        assertTrue(prefs().getLong(SharedPreferenceUtils.KEY_Curr_Timestamp) >= now);
    }

    @Test
    public void facebookAdShowsWhenGoogleLoadFails() {
        // Offline at launch, Google's first load fails after one second.
        setOnline(false);
        MainActivity menu = startMenu();
        shadowOf(getMainLooper()).idleFor(AD_LOAD);
        // The Facebook load that follows Google's failure runs during the second idle. It sees the
        // network back, so only the Facebook ad is loaded.
        setOnline(true);
        shadowOf(getMainLooper()).idleFor(AD_LOAD);
        assertFalse(DW_Constants.interstitialAd.isLoaded());
        assertTrue(DW_Constants.fbinterstitialAd.isAdLoaded());

        menu.findViewById(R.id.btn_Lyrics).performClick();
        // show() clears the loaded flag at once but posts the displayed and dismissed callbacks,
        // so the page opens only after idle().
        assertFalse(DW_Constants.fbinterstitialAd.isAdLoaded());

        shadowOf(getMainLooper()).idle();
        assertPageOpened("https://www.drikpanchang.com/lyrics/devotional-lyrics.html");
    }

    @Test
    public void webPageLoadsAndBackFinishesItAfterDueAdOrAtOnceOffline() {
        MainActivity menu = startMenu();
        setOnline(false);
        menu.findViewById(R.id.btn_Vrats_Upavas).performClick();
        Intent page = assertPageOpened("https://www.drikpanchang.com/vrats/hindu-vrat-list.html");

        // Offline, back finishes the screen without any ad.
        WebActivities offline = Robolectric.buildActivity(WebActivities.class, page).setup().get();
        offline.onBackPressed();
        assertTrue(offline.isFinishing());

        setOnline(true);
        WebActivities web = Robolectric.buildActivity(WebActivities.class, page).setup().get();
        assertEquals("https://www.drikpanchang.com/vrats/hindu-vrat-list.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The page requests its own interstitial on create, and this lets it load.
        shadowOf(getMainLooper()).idleFor(AD_LOAD);

        web.onBackPressed();
        // Online, back stores 8 and shows the ad instead of finishing.
        assertFalse(web.isFinishing());
        assertFalse(DW_Constants.interstitialAd.isLoaded());

        shadowOf(getMainLooper()).idle();
        // The ad's close callback finishes the page, not the menu that is still underneath it.
        assertTrue(web.isFinishing());
        assertFalse(menu.isFinishing());
        assertEquals(0, prefs().getInt(SharedPreferenceUtils.KEY_Add_Number));
    }

    @Test
    public void backOnMenuAsksBeforeExit() {
        MainActivity menu = startMenu();

        menu.onBackPressed();
        // Back on the menu asks for confirmation in a dialog titled with the app name.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.app_name), shadowOf(dialog).getTitle());
        assertEquals(menu.getString(R.string.confirm_dailog_message), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The negative button keeps the menu open, and the flag reads true because it was never
        // written.
        assertTrue(prefs().getBoolean(SharedPreferenceUtils.AppLaunch_FirstTime));
        assertFalse(menu.isFinishing());

        prefs().putBoolean(SharedPreferenceUtils.AppLaunch_FirstTime, false);
        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button finishes the menu and sets the flag back to true after it was made
        // false.
        assertTrue(prefs().getBoolean(SharedPreferenceUtils.AppLaunch_FirstTime));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void preferencesReadBackFromOnePrivateFile() {
        SharedPreferenceUtils preferences = SharedPreferenceUtils.getInstance(app);
        // An unwritten key reads true through getBoolean_new.
        assertTrue(SharedPreferenceUtils.getBoolean_new("never_written"));

        preferences.putString("name", "Panchang");
        // Integer values are stored under int keys.
        preferences.putInt(7, 42);
        preferences.putDouble_to_Long("latitude", 25.3176);

        assertEquals("Panchang", preferences.getString("name"));
        assertEquals(42, preferences.getInt(7));
        // Delta 0 requires the stored double to read back exactly.
        assertEquals(25.3176, preferences.getDouble_to_Long("latitude", 0), 0);
        // Values land in one private preference file under this name, and they can be read without
        // the helper.
        assertEquals("Panchang", app.getSharedPreferences("DrinkingWater_SharedPreference", Context.MODE_PRIVATE)
                .getString("name", null));
    }
}
