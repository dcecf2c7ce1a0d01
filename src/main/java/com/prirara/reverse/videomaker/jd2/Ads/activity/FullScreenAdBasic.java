/*
 * Shows one full-screen promoted app taken from UpdateUtils.fullAdData at a rotating static index
 * in AdsConfig. onCreate reads the caller's resultCode extra, picks the ad and advances the index,
 * sends every view's clicks to onClick, and fills icon, name, banner, rating, installs and up to
 * two description sentences. Tapping any ad part opens its package through
 * RequestUtils.selectRateUs and closes the screen, while the close button only closes; both return
 * the same resultCode to the caller.
 */
package com.prirara.reverse.videomaker.jd2.Ads.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AdsConfig;
import com.prirara.reverse.videomaker.jd2.Ads.rest.model.HomeAdsData;
import com.prirara.reverse.videomaker.jd2.Ads.utils.RequestUtils;
import com.prirara.reverse.videomaker.jd2.Ads.utils.UpdateUtils;
import com.prirara.reverse.videomaker.jd2.R;

@SuppressLint("ClickableViewAccessibility")
public class FullScreenAdBasic extends AppCompatActivity implements View.OnClickListener {

    private Activity localActivity;
    /**
     * Echoed back through setResult on close or on an ad tap; it is 0 when the bundle or the extra
     * is missing.
     */
    private int resultCode;
    private HomeAdsData.FullAdsSubData fullSubAdData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_ad_basic);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        localActivity = this;

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                resultCode = bundle.getInt("resultCode", 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Reads at the index, then advances it; the test against size minus one wraps exactly when
        // the index reaches the size, so with four ads index 3 becomes 0.
        fullSubAdData = UpdateUtils.fullAdData.get(AdsConfig.qctRandomCount);
        AdsConfig.qctRandomCount++;

        if (AdsConfig.qctRandomCount > UpdateUtils.fullAdData.size() - 1) {
            AdsConfig.qctRandomCount = 0;
        }

        findViewById(R.id.rootView).setOnClickListener(this);

        ImageView imgAppIcon = findViewById(R.id.imgAppIcon);
        imgAppIcon.setOnClickListener(this);

        TextView txtAppName = findViewById(R.id.txtAppName);
        txtAppName.setOnClickListener(this);

        ImageView imgAppBanner = findViewById(R.id.imgAppBanner);
        imgAppBanner.setOnClickListener(this);

        TextView txtRating = findViewById(R.id.txtRating);
        txtRating.setOnClickListener(this);

        TextView txtInstalls = findViewById(R.id.txtInstalls);
        txtInstalls.setOnClickListener(this);

        TextView txtDescription1 = findViewById(R.id.txtDescription1);
        txtDescription1.setOnClickListener(this);

        TextView txtDescription2 = findViewById(R.id.txtDescription2);
        txtDescription2.setOnClickListener(this);

        LinearLayout btnClose = findViewById(R.id.btnClose);
        btnClose.setOnClickListener(this);


        // Icon, name, banner and description are applied only when non-empty, so empty values keep
        // what the layout shows; rating and installs are always set.
        if (null != fullSubAdData) {

            if (!fullSubAdData.getAppIcon().isEmpty()) {
                String adsUrl = "http://ads.example/" + fullSubAdData.getAppIcon();
                Glide.with(getApplicationContext()).load(adsUrl).into(imgAppIcon);
            }

            if (!fullSubAdData.getAppName().isEmpty()) {
                txtAppName.setText(fullSubAdData.getAppName());
            }

            if (!fullSubAdData.getAppBanner().isEmpty()) {
                String adsUrl = "http://ads.example/" + fullSubAdData.getAppBanner();
                Glide.with(getApplicationContext()).load(adsUrl).into(imgAppBanner);
            }

            txtRating.setText(fullSubAdData.getAppRating());

            txtInstalls.setText(fullSubAdData.getAppDownload());

            if (!fullSubAdData.getAppDescription().isEmpty()) {
                // With one piece only the first line is used and the second is hidden. Otherwise
                // the loop fills the first line from piece 0 and, for every later index, the
                // second line from piece 1, so pieces after the second never show: "Fast. Free.
                // Easy" gives "Fast" and " Free", with the space kept.
                String[] splitString = fullSubAdData.getAppDescription().split("\\.");

                if (splitString.length == 1) {
                    txtDescription1.setText(splitString[0]);
                    txtDescription2.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < splitString.length; i++) {
                        if (i == 0) {
                            if (!splitString[0].isEmpty()) {
                                txtDescription1.setText(splitString[0]);
                            } else {
                                txtDescription1.setVisibility(View.GONE);
                            }
                        } else {
                            if (!splitString[1].isEmpty()) {
                                txtDescription2.setText(splitString[1]);
                            } else {
                                txtDescription2.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rootView:
            case R.id.imgAppIcon:
            case R.id.txtAppName:
            case R.id.imgAppBanner:
            case R.id.txtRating:
            case R.id.txtInstalls:
            case R.id.txtDescription1:
            case R.id.txtDescription2:

                // Without a package the tap is ignored and the ad stays open.
                if (fullSubAdData != null && fullSubAdData.getAppPackage() != null) {
                    RequestUtils.selectRateUs(localActivity, fullSubAdData.getAppPackage());
                    setResult(resultCode);
                    finish();
                }
                break;

            case R.id.btnClose:
                // Closing returns the same resultCode as an ad tap, so the caller cannot tell the
                // two apart by code.
                setResult(resultCode);
                finish();
                break;
        }

    }
}
