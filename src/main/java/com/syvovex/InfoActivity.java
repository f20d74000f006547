/*
 * Shows an information page in a full-screen, portrait WebView with JavaScript enabled. It starts
 * from a bundled asset page and keeps followed links inside the same view. onCreate sets up a
 * one-time alert, a banner ad, background music through MediaControl and an interstitial that is
 * shown on pause. Two static flags carry state across instances: isAlertShows limits the alert to
 * the first creation in the process, and isShows flips on each destroy, so the interstitial is
 * created and shown on every other visit.
 */
package com.syvovex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.media.AudioManager;
import android.content.pm.ActivityInfo;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syvovex.framework.AlertDialogMessanger;
import com.syvovex.framework.Banner;
import com.syvovex.framework.DisplayConfiguration;
import com.syvovex.framework.MediaControl;

public class InfoActivity extends Activity {

    private MediaControl mediaControl;
    private WebView webInfo;
    public AdView adView;
    /**
     * Starts false and is toggled in onDestroy: the first instance gets no interstitial, the
     * second does, the third does not, and so on.
     */
    private static boolean isShows = false;
    /**
     * Set after the first alert, so later instances in the same process skip it.
     */
    private static boolean isAlertShows = false;
    ImageView home, menu, printer, title;
    private InterstitialAd interstitialAd;

    /**
     * Start page, loaded in onCreate and loaded again by clickMenu to bring the view back to it.
     */
    private String url = "file:///android_asset/html/003/000/000.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_info);
        mediaControl = new MediaControl(this);
        setUpControls();

        if (!isAlertShows) {
            AlertDialogMessanger.messageInfo(this, "Информация", "Внимание данная страница находится на стадии разработки," +
                    " некоторые функции могут быть не доступны!", R.drawable.pic30);
            isAlertShows = true;
        }

        webInfo = (WebView) findViewById(R.id.webInfo);
        // Without a WebViewClient, a tapped link would be handed to another app; MyWebViewClient
        // keeps navigation inside this view.
        webInfo.setWebViewClient(new MyWebViewClient());
        webInfo.getSettings().setJavaScriptEnabled(true);
        webInfo.loadUrl(url);

        adView = Banner.setReklamaBanner(this, getString(R.string.info_page_banner), AdSize.BANNER, true, (LinearLayout) findViewById(R.id.info_page_adView));

        if (InfoActivity.isShows) {
            interstitialAd = Banner.setReklamaBannerFullScreen(this, getString(R.string.info_page_full));
        }
    }

    private void setUpControls() {

        home = (ImageView) findViewById(R.id.button_home_info);
        menu = (ImageView) findViewById(R.id.button_menu_info);
        printer = (ImageView) findViewById(R.id.button_printer_info);
        title = (ImageView) findViewById(R.id.title_info);

        DisplayConfiguration.setSizeViewScale(home, 54, 49);
        DisplayConfiguration.setSizeViewScale(menu, 45, 41);
        DisplayConfiguration.setSizeViewScale(printer, 51, 50);
        DisplayConfiguration.setSizeViewScale(title, 323, 38);
    }

    public void close(View view) {
        this.finish();
    }

    public void clickMenu(View view) {
        webInfo.loadUrl(url);
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the requested URL in the same view and returns true to mark the navigation as
            // handled here.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onPause() {
        mediaControl.pause();

        if (adView != null) {
            adView.pause();
        }

        // isShows is read before onDestroy flips it, so it still matches the value used when
        // interstitialAd was created.
        if (isShows && (interstitialAd != null)) {
            interstitialAd.show();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Background music starts on every resume, after the banner is resumed.
        mediaControl.startBacgroundMusic();

    }

    @Override
    public void onDestroy() {
        mediaControl.close();
        // Toggled on every destroy, so the interstitial alternates between successive created
        // instances.
        isShows = !isShows;
        super.onDestroy();
    }
}
