/*
 * Builds an exit dialog whose positive button closes the app and whose negative button cancels the
 * dialog. Its custom view shows either a rate-app panel or an auto-scrolling pager that holds one
 * promoted app. The promoted app is picked from UpdateUtils.fullAdData in round-robin order
 * through the static AdsConfig.qctRandomCount1 counter. The constructor does all the set-up,
 * including the preference reads and the advance of the counter, so each new ExitAppDialog moves
 * on to the next ad, and show only displays it.
 */
package com.prirara.reverse.videomaker.jd2.exitdailog;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AdsConfig;
import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.ConstantKey;
import com.prirara.reverse.videomaker.jd2.Ads.rest.model.HomeAdsData;
import com.prirara.reverse.videomaker.jd2.Ads.utils.UpdateUtils;
import com.prirara.reverse.videomaker.jd2.R;

import java.util.ArrayList;
import java.util.List;

public class ExitAppDialog {
    private Activity mActivity;
    public MaterialDialog dialog;
    private SuggestedAppAdapter suggestedAppAdapter;
    private View rlReviewApp;
    public List<SuggestedAppModel> listApp;
    private AutoScrollViewPager mViewPager;
    private HomeAdsData.FullAdsSubData fullSubAdData;

    public ExitAppDialog(Activity activity) {
        mActivity = activity;

        dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_exit_app, false)
                .positiveText(R.string.dialog_exit)
                .negativeText(R.string.dialog_cancel)
                .positiveColorRes(R.color.red_popup)
                .neutralColorRes(R.color.colorAccent)
                .negativeColorRes(R.color.md_material_blue_600)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // finishAffinity needs API 16 or later; on older devices only System.exit
                        // runs, and it ends the process either way.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            activity.finishAffinity();
                        System.exit(0);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.cancel();
                    }
                })
                .build();

        View view = dialog.getCustomView();

        rlReviewApp = view.findViewById(R.id.rlReviewApp);
        mViewPager = view.findViewById(R.id.view_pager);

        rlReviewApp.setVisibility(View.GONE);
        // When the stored counter is above 0 it is only incremented and the rating panel stays
        // hidden, so 2 becomes 3 and the pager shows. At 0 or below, the panel replaces the pager
        // until rated_app is true.
        int openCount = PreferenceHelper.getInt(mActivity, "open_exit_app_rating", 0);
        if (openCount > 0) {
            openCount = openCount + 1;
            PreferenceHelper.saveInt(mActivity, "open_exit_app_rating", openCount);
        } else {
            if (!PreferenceHelper.getBoolean(mActivity, "rated_app", false)) {
                mViewPager.setVisibility(View.GONE);

                rlReviewApp.setVisibility(View.VISIBLE);
                TextView tvTip = view.findViewById(R.id.tvHelpRateAppTip);
                tvTip.setText(mActivity.getString(R.string.app_name) + "!");

                ImageView playstore = view.findViewById(R.id.playstore);
                playstore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is saved before the store opens and the activity finishes, so
                        // the panel does not return on later exits.
                        PreferenceHelper.saveBoolean(mActivity, "rated_app", true);
                        Toast.makeText(mActivity, "Thanks you very much! Please scroll down and review in Google Play..", Toast.LENGTH_SHORT).show();
                        ApplicationHelper.openPlay(mActivity, mActivity.getPackageName());
                        mActivity.finish();
                    }
                });

                RatingBar ratingBar = view.findViewById(R.id.ratingBar);
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        PreferenceHelper.saveBoolean(mActivity, "rated_app", true);
                        // Any rating change sets rated_app, but only 4 or 5 stars (above 3) opens
                        // the store and finishes the activity.
                        if (rating > 3) {
                            Toast.makeText(mActivity, "Thanks you very much! Please scroll down and review in Google Play..", Toast.LENGTH_SHORT).show();
                            ApplicationHelper.openPlay(mActivity, mActivity.getPackageName());
                            mActivity.finish();
                        }
                    }
                });
            }
        }

        listApp = new ArrayList<>();

        // With three ads the counter goes 0, 1, 2, 0. An empty fullAdData makes get(0) throw
        // IndexOutOfBoundsException.
        fullSubAdData = UpdateUtils.fullAdData.get(AdsConfig.qctRandomCount1);
        AdsConfig.qctRandomCount1++;
        if (AdsConfig.qctRandomCount1 > UpdateUtils.fullAdData.size() - 1) {
            AdsConfig.qctRandomCount1 = 0;
        }

        loadData();

    }

    private void loadData() {
        listApp = new ArrayList<>();
        SuggestedAppModel model = new SuggestedAppModel();
        model.appName = fullSubAdData.getAppName();
        // The icon and banner URLs are built by putting the fixed host in front of file names from
        // the ad data.
        model.icon = "http://ads.example/" + fullSubAdData.getAppIcon();
        model.description = fullSubAdData.getAppDescription();
        model.installs = fullSubAdData.getAppDownload();
        model.rating = fullSubAdData.getAppRating();
        model.promotionPhoto = "http://ads.example/" + fullSubAdData.getAppBanner();
        model.promotionLink = ConstantKey.APP_BASE_URL + fullSubAdData.getAppPackage();

        // packageName is never set on this model, so it stays null and the single model is always
        // added. The own-package filter only acts if packageName gets filled.
        if (model.packageName == null || !model.packageName.contains(mActivity.getPackageName())) {
            listApp.add(model);
        }

        // post queues the adapter set-up to run later on the UI thread. The pager then cycles
        // every 2000 ms.
        mViewPager.post(() -> {
            suggestedAppAdapter = new SuggestedAppAdapter(mActivity, listApp);
            mViewPager.setAdapter(suggestedAppAdapter);
            mViewPager.startAutoScroll();
            mViewPager.setCycle(true);
            mViewPager.setInterval(2000);
        });

    }

    public void show() {
        dialog.show();
    }
}
