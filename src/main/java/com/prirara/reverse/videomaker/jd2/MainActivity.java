/*
 * Launcher screen whose two buttons lead to My Creation or the Apps Hub. When full-screen ads were
 * fetched, a click first opens one of three ad screens, picked in turn by the shared
 * AdsConfig.fullqctAdCount, passing the target screen's code as request code and extra. The ad
 * screen's result code then names the screen that onActivityResult opens. onResume offers an
 * update once per process, and Back shows an exit dialog while ads exist.
 */
package com.prirara.reverse.videomaker.jd2;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.prirara.reverse.videomaker.jd2.Ads.activity.AppsHubActivity;
import com.prirara.reverse.videomaker.jd2.Ads.activity.FullScreenAdBasic;
import com.prirara.reverse.videomaker.jd2.Ads.activity.FullScreenAdGradient;
import com.prirara.reverse.videomaker.jd2.Ads.activity.FullScreenAdRoundRect;
import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AdsConfig;
import com.prirara.reverse.videomaker.jd2.Ads.utils.RequestUtils;
import com.prirara.reverse.videomaker.jd2.Ads.utils.UpdateUtils;
import com.prirara.reverse.videomaker.jd2.exitdailog.ExitAppDialog;

/**
 * Launcher: opens My Creation and the Apps Hub, each behind a full-screen ad when there are any.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The screen that follows a full-screen ad, handed to it as "resultCode" and back as its result.
     */
    private static final int SCREEN_MY_CREATION = 1, SCREEN_APPS_HUB = 2;
    /**
     * Static, so the update dialog is offered at most once per process, not once per activity
     * instance.
     */
    static boolean updateOffered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
        findViewById(R.id.btnAppsHub).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AdsConfig.isUpdateAvailable && !updateOffered) {
            updateOffered = true;
            new AlertDialog.Builder(this)
                    .setMessage(R.string.update_message)
                    .setPositiveButton(R.string.update, (dialog, which) -> RequestUtils.selectRateUs(this, getPackageName()))
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .show();
        }
    }

    @Override
    public void onClick(View view) {
        // Any view other than btnMyCreation means the Apps Hub; onCreate registers this listener
        // on only these two buttons.
        int screen = view.getId() == R.id.btnMyCreation ? SCREEN_MY_CREATION : SCREEN_APPS_HUB;
        if (UpdateUtils.fullAdData.isEmpty()) {
            openScreen(screen);
            return;
        }
        // A counter value other than 1 or 2 selects FullScreenAdRoundRect.
        Class<?> fullScreenAd = AdsConfig.fullqctAdCount == 1 ? FullScreenAdBasic.class
                : AdsConfig.fullqctAdCount == 2 ? FullScreenAdGradient.class : FullScreenAdRoundRect.class;
        // Cycles 1→2→3→1: for 3, 3 % 3 + 1 = 1, so the next click shows FullScreenAdBasic again.
        AdsConfig.fullqctAdCount = AdsConfig.fullqctAdCount % 3 + 1;
        startActivityForResult(new Intent(this, fullScreenAd).putExtra("resultCode", screen), screen);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 do not clash with RESULT_CANCELED (0) or RESULT_OK (-1), so a cancelled ad
        // screen opens nothing.
        if (resultCode == SCREEN_MY_CREATION || resultCode == SCREEN_APPS_HUB) {
            openScreen(resultCode);
        }
    }

    private void openScreen(int screen) {
        startActivity(new Intent(this, screen == SCREEN_MY_CREATION ? MyCreation.class : AppsHubActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Without full-screen ads Back leaves normally; otherwise the activity is not finished
        // here and ExitAppDialog is shown instead.
        if (UpdateUtils.fullAdData.isEmpty()) {
            super.onBackPressed();
        } else {
            new ExitAppDialog(this).show();
        }
    }
}
