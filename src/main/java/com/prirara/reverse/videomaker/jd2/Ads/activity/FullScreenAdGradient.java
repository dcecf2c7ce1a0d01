/*
 * Shows one full-screen house ad from the shared UpdateUtils.fullAdData list, then advances the
 * rotation index AdsConfig.qctRandomCount so the next launch shows the following entry. onCreate
 * reads the result code passed in the intent, picks and advances the ad, makes this activity the
 * click listener of every visible widget, and fills in icon, name, banner, rating and install
 * count. onClick either closes with that result code or, for any content view, passes the ad's
 * package to RequestUtils.selectRateUs and then closes.
 */
package com.prirara.reverse.videomaker.jd2.Ads.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AdsConfig;
import com.prirara.reverse.videomaker.jd2.Ads.rest.model.HomeAdsData;
import com.prirara.reverse.videomaker.jd2.Ads.utils.RequestUtils;
import com.prirara.reverse.videomaker.jd2.Ads.utils.UpdateUtils;
import com.prirara.reverse.videomaker.jd2.Ads.views.CircleImageView;
import com.prirara.reverse.videomaker.jd2.R;

@SuppressLint("ClickableViewAccessibility")
public class FullScreenAdGradient extends AppCompatActivity implements View.OnClickListener {

    /*Local Variables*/
    private Activity localActivity;
    /**
     * The entry this instance shows, fixed in onCreate; onClick reads it to decide whether a tap
     * can open the advertised package.
     */
    private HomeAdsData.FullAdsSubData fullSubAdData;
    /**
     * Handed to setResult on every close; stays 0 when the intent has no extras or no "resultCode"
     * key.
     */
    private int resultCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Full screen */
        setContentView(R.layout.full_screen_ad_gradient);
        // Passing FLAG_FULLSCREEN as both mask and value hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        /*Initialize variables and widgets*/
        localActivity = this;

        // A failure while reading extras is only logged, so the ad still shows and resultCode
        // stays 0.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                resultCode = bundle.getInt("resultCode", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //current ad data
        fullSubAdData = UpdateUtils.fullAdData.get(AdsConfig.qctRandomCount);

        //advance to the next ad, wrapping around
        AdsConfig.qctRandomCount++;

        // Wraps the index: with three ads, showing index 2 raises the count to 3, which is above
        // 2, so it resets to 0. FullScreenAdRoundRect reads and advances the same static counter,
        // so both screens share one rotation.
        if (AdsConfig.qctRandomCount > UpdateUtils.fullAdData.size() - 1) {
            AdsConfig.qctRandomCount = 0;
        }

        //on click listener
        findViewById(R.id.rootView).setOnClickListener(this);

        //find Views
        CircleImageView imgAppIcon = findViewById(R.id.imgAppIcon);
        imgAppIcon.setOnClickListener(this);

        TextView txtAppName = findViewById(R.id.txtAppName);
        txtAppName.setOnClickListener(this);

        ImageView imgAppBanner = findViewById(R.id.imgAppBanner);
        imgAppBanner.setOnClickListener(this);

        TextView txtRating = findViewById(R.id.txtRating);
        txtRating.setOnClickListener(this);

        TextView txtInstalls = findViewById(R.id.txtInstalls);
        txtInstalls.setOnClickListener(this);

        TextView btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);

        //set app data
        if (fullSubAdData != null) {

            // An empty icon, name or banner leaves the layout's default in place; the stored path
            // is appended to a fixed base address to form the image URL.
            if (!fullSubAdData.getAppIcon().isEmpty()) {
                String appIconUrl = "http://ads.example/" + fullSubAdData.getAppIcon();
                // Glide is bound to the application context, so the request follows the app's
                // lifecycle rather than this activity's.
                Glide.with(getApplicationContext()).load(appIconUrl).into(imgAppIcon);
            }

            if (!fullSubAdData.getAppName().isEmpty()) {
                txtAppName.setText(fullSubAdData.getAppName());
            }

            if (!fullSubAdData.getAppBanner().isEmpty()) {
                String appBannerUrl = "http://ads.example/" + fullSubAdData.getAppBanner();
                Glide.with(getApplicationContext()).load(appBannerUrl).into(imgAppBanner);
            }

            // Rating and install count have no emptiness check, so an empty string clears the
            // layout text.
            txtRating.setText(fullSubAdData.getAppRating());
            txtInstalls.setText(fullSubAdData.getAppDownload());

        }
    }

    @Override
    public void onClick(View view) {
        // Every widget routes its taps here; the close button always ends the screen, and content
        // views end it only when a package is available.
        switch (view.getId()) {
            case R.id.btnClose:
                setResult(resultCode);
                finish();
                break;
            case R.id.rootView:
            case R.id.imgAppIcon:
            case R.id.txtAppName:
            case R.id.imgAppBanner:
            case R.id.txtRating:
            case R.id.txtInstalls:
                // With no ad data or no package, a tap on content does nothing and the screen
                // stays open, so only btnClose can dismiss it.
                if (fullSubAdData != null) {
                    //direct call when have data
                    if (fullSubAdData.getAppPackage() != null) {
                        RequestUtils.selectRateUs(localActivity, fullSubAdData.getAppPackage());
                        setResult(resultCode);
                        finish();
                    }
                }
                break;

        }
    }
}
