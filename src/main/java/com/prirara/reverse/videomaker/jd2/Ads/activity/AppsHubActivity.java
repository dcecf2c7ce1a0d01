/*
 * Shows a tabbed store of promoted apps plus two rotating ad slots. onCreate asks the ApiClient
 * service for store data when online. When offline, on a failed request, an empty body or an
 * exception, it reads the JSON last cached on disk instead. Either path parses the JSON with Gson
 * into the static storeAdsData and hands it to setupViewPager, which builds one tab per non-empty
 * fixed list and per category, or shows the no-data view. onResume picks the next circle ad and
 * the next banner ad from lists held in UpdateUtils, advancing static indexes kept in AdsConfig,
 * and clicks open a link or package through RequestUtils.selectRateUs.
 */
package com.prirara.reverse.videomaker.jd2.Ads.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AdsConfig;
import com.prirara.reverse.videomaker.jd2.Ads.fragment.AppsHubFragment;
import com.prirara.reverse.videomaker.jd2.Ads.receiver.ConnectivityChangeReceiver;
import com.prirara.reverse.videomaker.jd2.Ads.rest.ApiClient;
import com.prirara.reverse.videomaker.jd2.Ads.rest.ApiInterface;
import com.prirara.reverse.videomaker.jd2.Ads.rest.model.HomeAdsData;
import com.prirara.reverse.videomaker.jd2.Ads.rest.model.StoreAdsData;
import com.prirara.reverse.videomaker.jd2.Ads.utils.FileUtil;
import com.prirara.reverse.videomaker.jd2.Ads.utils.RequestUtils;
import com.prirara.reverse.videomaker.jd2.Ads.utils.UpdateUtils;
import com.prirara.reverse.videomaker.jd2.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppsHubActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this activity so the anonymous Retrofit callback and the click handlers can pass it as
     * a context to FileUtil and RequestUtils.
     */
    private Activity localActivity;
    private RelativeLayout llAdView;
    private RelativeLayout qctbanner;

    private ImageView imgAppIconbanner;
    private TextView txtAppNamebanner;
    private TextView txtDescriptionbanner;
    private TextView txtRatingbanner;
    private TextView txtInstallsbanner;
    private Button btninstall;
    private TabLayout tabViewPagerApps;
    private ViewPager viewpagerApps;
    private TextView textNoData;
    private ProgressBar progressBar;
    private ImageView imgAd;

    /**
     * Banner ad chosen by the last showQCTBannerAds call; it stays null until onResume runs with
     * home ad data, and the banner click handlers do nothing while it or its package is null.
     */
    private HomeAdsData.FullAdsSubData fullSubAdData;
    /**
     * Static, so the parsed store data outlives this activity instance and is reachable from other
     * classes without being passed along; it is reassigned on every load, whether from the network
     * or from the cache.
     */
    public static StoreAdsData storeAdsData;

    /**
     * Tab titles and their count, filled in order by setupViewPager; fragmentCount always equals
     * the number of titles added, and both start empty for each new activity instance.
     */
    private final ArrayList<String> fragmentTitle = new ArrayList<>();
    private int fragmentCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_hub);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        localActivity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        findViewById(R.id.img_home).setOnClickListener(this);
        findViewById(R.id.img_likeApp).setOnClickListener(this);

        // The two animations restart each other from their end callbacks, so the ad container
        // zooms in and out endlessly; the listeners are attached after the first start, which
        // still works because onAnimationEnd fires later on the main thread.
        final Animation zoomOutImgAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        final Animation zoomInImgAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);

        llAdView = findViewById(R.id.llAdView);
        imgAd = findViewById(R.id.imgAd);
        imgAd.setOnClickListener(this);
        llAdView.startAnimation(zoomInImgAnimation);

        zoomInImgAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llAdView.startAnimation(zoomOutImgAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        zoomOutImgAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llAdView.startAnimation(zoomInImgAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        progressBar = findViewById(R.id.progressBar);
        textNoData = findViewById(R.id.textNoData);

        viewpagerApps = findViewById(R.id.viewpagerApps);
        tabViewPagerApps = findViewById(R.id.tabViewPagerApps);

        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Offline devices skip the request and go straight to the cached copy.
        if (ConnectivityChangeReceiver.isConnected()) {
            Call<ResponseBody> storeAdsDataCall = apiInterface.getStoreAdsData();
            if (storeAdsDataCall != null) {
                // enqueue runs the request in the background and Retrofit on Android delivers
                // onResponse or onFailure on the main thread, so the views can be touched directly
                // there.
                storeAdsDataCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            if (null != response.body()) {
                                // string() consumes the whole body and can be read only once, so
                                // the text is kept in a local for both parsing and caching.
                                String storeAdsJson = response.body().string();
                                storeAdsData = new Gson().fromJson(storeAdsJson, StoreAdsData.class);
                                if (null != storeAdsData) {
                                    setupViewPager(viewpagerApps);
                                } else {
                                    showNoDataView();
                                }

                                // The raw JSON is cached after the pages are built, unless
                                // parsing gave null. Any exception in this block, whether from
                                // reading, parsing or saving, falls back to the cached file, as
                                // does an error status, which has no body.
                                if (null != storeAdsData) {
                                    FileUtil.saveFileToSdCard(FileUtil.getStoreAdFile(localActivity), storeAdsJson);
                                }
                            } else {
                                checkAdsInLocal();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            checkAdsInLocal();
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // Network errors and cancellation land here and fall back to the cached
                        // file.
                        checkAdsInLocal();
                    }
                });
            }

        } else {

            checkAdsInLocal();
        }


        // This runs before any adapter exists; TabLayout listens for adapter changes on the pager,
        // so the tabs appear once setupViewPager sets the adapter later.
        tabViewPagerApps.setupWithViewPager(viewpagerApps);

//         For banner

        imgAppIconbanner = findViewById(R.id.imgAppIconbanner);
        imgAppIconbanner.setOnClickListener(this);

        txtAppNamebanner = findViewById(R.id.txtAppNamebanner);
        txtAppNamebanner.setOnClickListener(this);


        txtDescriptionbanner = findViewById(R.id.txtDescriptionbanner);
        txtDescriptionbanner.setOnClickListener(this);

        btninstall = findViewById(R.id.btnInstall2);
        btninstall.setOnClickListener(this);

        txtRatingbanner = findViewById(R.id.txtRatingbanner);
        txtRatingbanner.setOnClickListener(this);
        txtInstallsbanner = findViewById(R.id.txtInstallsbanner);
        txtInstallsbanner.setOnClickListener(this);
        qctbanner = findViewById(R.id.qctbanner);
        qctbanner.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The circle ad slot needs a non-empty list; any exception in either block is
            // swallowed, leaving the views as the layout or a previous resume left them.
            if (null != UpdateUtils.homeAdsData && null != UpdateUtils.homeAdsData.getAdvDetailCircleAds() && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                showBlinkingAds();
            } else {
                llAdView.setVisibility(View.GONE);
            }

            // showQCTBannerAds itself reads UpdateUtils.fullAdData rather than homeAdsData; an
            // exception from it is caught below.
            if (null != UpdateUtils.homeAdsData) {
                showQCTBannerAds();
            } else {
                qctbanner.setVisibility(View.GONE);
            }


        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds the tabs from the JSON cached by an earlier successful load. Lines are joined with
     * a newline, which JSON treats as whitespace between tokens. A missing or unreadable file
     * shows the no-data view, and once opened the reader is closed in finally on every path.
     */
    private void checkAdsInLocal() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(FileUtil.getStoreAdFile(localActivity)));

            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }

            String storeAdsJson = stringBuilder.toString();

            storeAdsData = new Gson().fromJson(storeAdsJson, StoreAdsData.class);

            if (null != storeAdsData) {
                setupViewPager(viewpagerApps);
            } else {
                showNoDataView();
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showNoDataView();
        } catch (IOException e) {
            e.printStackTrace();
            showNoDataView();
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds one tab per non-empty Home, Top and New list, in that order, then one per category,
     * named by that category. For example, with Home and New filled, Top empty and two categories
     * A and B, the titles become Home, New, A, B, startFragmentSize is 2 and fragmentCount is 4.
     */
    private void setupViewPager(ViewPager viewPager) {

        ArrayList<StoreAdsData.CatSubData> mCategoryList = null;
        int startFragmentSize = 0;
        if (null != storeAdsData) {

            if (null != storeAdsData.getStoreHomeList() && storeAdsData.getStoreHomeList().size() != 0) {
                fragmentTitle.add("Home");
                fragmentCount++;
            }

            if (null != storeAdsData.getStoreTopList() && storeAdsData.getStoreTopList().size() != 0) {
                fragmentTitle.add("Top");
                fragmentCount++;
            }


            if (null != storeAdsData.getStoreNewList() && storeAdsData.getStoreNewList().size() != 0) {
                fragmentTitle.add("New");
                fragmentCount++;

            }

            // Taken before categories are added, so it counts only the fixed tabs.
            startFragmentSize = fragmentCount;

            if (null != storeAdsData.getCategoryList() && storeAdsData.getCategoryList().size() != 0) {
                mCategoryList = storeAdsData.getCategoryList();
                for (int i = 0; i < storeAdsData.getCategoryList().size(); i++) {
                    fragmentTitle.add(mCategoryList.get(i).getCatName());
                }

                fragmentCount += storeAdsData.getCategoryList().size();
            }
        }

        // Data that parsed but has every list empty ends in the no-data view, the same as a failed
        // load.
        if (fragmentCount != 0) {
            CustomViewPagerAdapter adapter = new CustomViewPagerAdapter(getSupportFragmentManager());
            for (int fragmentPos = 0; fragmentPos < fragmentCount; fragmentPos++) {
                // Each fragment gets its tab index, its title and the number of fixed tabs;
                // fragments and titles are added in the same order, so tab positions and titles
                // match.
                adapter.addCustomFragment(AppsHubFragment.newInstance(fragmentPos, fragmentTitle.get(fragmentPos), startFragmentSize), fragmentTitle.get(fragmentPos));
            }
            viewPager.setAdapter(adapter);

            // Only the progress bar and the empty text change here; the pager and tabs keep their
            // current visibility.
            progressBar.setVisibility(View.GONE);
            textNoData.setVisibility(View.GONE);

        } else {
            showNoDataView();

        }


    }


    /**
     * Used for every load failure and for empty data; the tabs and pager are hidden so the message
     * takes their place.
     */
    private void showNoDataView() {

        progressBar.setVisibility(View.GONE);
        textNoData.setVisibility(View.VISIBLE);
        tabViewPagerApps.setVisibility(View.GONE);
        viewpagerApps.setVisibility(View.GONE);


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_home:
                // The home button closes this screen through onBackPressed, which just calls
                // finish.
                onBackPressed();
                break;

            case R.id.img_likeApp:
                // Rate-us with this app's own package name.
                RequestUtils.selectRateUs(localActivity, getPackageName());
                break;

            case R.id.qctbanner:
            case R.id.imgAppIconbanner:
            case R.id.txtAppNamebanner:
            case R.id.txtDescriptionbanner:
            case R.id.btnInstall2:
            case R.id.txtInstallsbanner:
            case R.id.txtRatingbanner:


                // All banner parts act as one target; taps do nothing until a banner ad with a
                // package has been chosen.
                if (fullSubAdData != null && fullSubAdData.getAppPackage() != null) {
                    RequestUtils.selectRateUs(localActivity, fullSubAdData.getAppPackage());
                }
                break;

            case R.id.imgAd:

                // Opens the link of the circle ad at the shared index, which showBlinkingAds
                // already pointed at the shown ad, then advances it and wraps at the list size, so
                // index 2 of 3 becomes 0.
                RequestUtils.selectRateUs(localActivity, UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(AdsConfig.blinkAdsCountnew).getAppLink());
                AdsConfig.blinkAdsCountnew++;
                if (AdsConfig.blinkAdsCountnew == UpdateUtils.homeAdsData.getAdvDetailCircleAds().size()) {
                    AdsConfig.blinkAdsCountnew = 0;
                }
                break;
        }
    }


    private void showQCTBannerAds() {
        // Reads at the current index, then advances it; with three ads and index 2, ad 2 is shown
        // and the index wraps to 0 for the next resume.
        fullSubAdData = UpdateUtils.fullAdData.get(AdsConfig.qctbannerAdsCount);
        AdsConfig.qctbannerAdsCount++;

        if (AdsConfig.qctbannerAdsCount == UpdateUtils.fullAdData.size()) {
            AdsConfig.qctbannerAdsCount = 0;
        }


        // Without an icon the whole banner is hidden, though the texts below are still filled.
        if (!fullSubAdData.getAppIcon().isEmpty()) {
            String adsUrl = "http://ads.example/" + fullSubAdData.getAppIcon();
            Glide.with(getApplicationContext()).load(adsUrl).into(imgAppIconbanner);
            qctbanner.setVisibility(View.VISIBLE);
        } else {
            qctbanner.setVisibility(View.GONE);
        }

        // An empty name leaves the previous text in place, while rating and installs are set
        // whatever their value.
        if (!fullSubAdData.getAppName().isEmpty()) {
            txtAppNamebanner.setText(fullSubAdData.getAppName());
        }

        txtRatingbanner.setText(fullSubAdData.getAppRating());

        txtInstallsbanner.setText(fullSubAdData.getAppDownload());

        if (!fullSubAdData.getAppDescription().isEmpty()) {
            // split takes a regex, so the dot is escaped; only the first sentence is shown, so
            // "Fast editor. Free." shows "Fast editor", and an empty first piece keeps the old
            // text.
            String[] splitString = fullSubAdData.getAppDescription().split("\\.");


            if (!splitString[0].isEmpty()) {
                txtDescriptionbanner.setText(splitString[0]);
            }
        }
    }

    /**
     * Advances before reading, unlike the banner, so the image shown is the one at the new index
     * and the imgAd click handler opens that same ad; with three ads and index 2, the index wraps
     * to 0 and ad 0 is shown.
     */
    private void showBlinkingAds() {
        AdsConfig.blinkAdsCountnew++;

        if (AdsConfig.blinkAdsCountnew == UpdateUtils.homeAdsData.getAdvDetailCircleAds().size()) {
            AdsConfig.blinkAdsCountnew = 0;
        }
        llAdView.setVisibility(View.VISIBLE);
        String adsUrl = "http://ads.example/" + UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(AdsConfig.blinkAdsCountnew).getAppIcon();
        Glide.with(localActivity).load(adsUrl).into(imgAd);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.
        finish();
    }


    /**
     * Keeps fragments and titles in two parallel lists filled by addCustomFragment, so one
     * position indexes both; all fragments are added before setAdapter, and addCustomFragment does
     * not call notifyDataSetChanged.
     */
    class CustomViewPagerAdapter extends FragmentPagerAdapter {

        private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        private final ArrayList<String> mFragmentTitleList = new ArrayList<>();

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addCustomFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        CustomViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
