/*
 * Lists the device's videos whose file path contains the app's output folder name, shows them in a
 * grid, and adds a pulsing promo image and a banner ad around them. onCreate wires the views, sets
 * up the ImageLoader singleton and starts loadVideo, which queries MediaStore off the main thread
 * into videoList and then builds the grid adapter on the main thread. callVideo opens
 * VideoViewActivity with request code 99, and an OK result removes that index from both videoList
 * and the adapter so they stay aligned. The promo index AdsConfig.blinkAdsCountnew is static, so
 * it persists across instances of this screen.
 */
package com.prirara.reverse.videomaker.jd2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AdsConfig;
import com.prirara.reverse.videomaker.jd2.Ads.receiver.ConnectivityChangeReceiver;
import com.prirara.reverse.videomaker.jd2.Ads.utils.RequestUtils;
import com.prirara.reverse.videomaker.jd2.Ads.utils.UpdateUtils;
import com.prirara.reverse.videomaker.jd2.adapter.VideoCursorAdapter2;
import com.prirara.reverse.videomaker.jd2.util.ContentUtill;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class MyCreation extends Activity implements View.OnClickListener {
    TextView tv_msg;
    VideoCursorAdapter2 adapter;
    GridView VideogridView;

    /**
     * Backing list for the grid, filled by getVideoList on a background thread; callVideo and
     * onActivityResult use positions into it, so its indexes must match the adapter's items.
     */
    ArrayList<VideoData> videoList = new ArrayList<>();
    ImageView btnBack;

    private RelativeLayout adView, llAdView;
    private ImageView imgAd;
    private MyCreation localActivity;
    /**
     * Process-wide ImageLoader singleton, set up in initImageLoader and handed to the adapter;
     * onDestroy clears both its caches.
     */
    ImageLoader imgLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        localActivity = this;
        adView = findViewById(R.id.adView);
        FindbyId();
        videoList.clear();
        // Must run before loadVideo finishes, because onPostExecute passes imgLoader to the
        // adapter.
        initImageLoader();
        new loadVideo().execute();

        final Animation zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        final Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);

        llAdView = findViewById(R.id.llAdView);
        imgAd = findViewById(R.id.imgAd);
        imgAd.setOnClickListener(this);

        // The two animations restart each other when they end, so the promo panel keeps zooming in
        // and out.
        llAdView.startAnimation(zoomIn);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llAdView.startAnimation(zoomOut);
            }
        });

        zoomOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llAdView.startAnimation(zoomIn);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgAd:
                // Opens the link of the promo currently shown, then advances the shared index and
                // wraps it to 0 at the list size; for example, with 3 promos, index 2 becomes 3
                // and is reset to 0. onResume shows the panel only when promos are loaded.
                RequestUtils.selectRateUs(localActivity, UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(AdsConfig.blinkAdsCountnew).getAppLink());
                AdsConfig.blinkAdsCountnew++;
                if (AdsConfig.blinkAdsCountnew == UpdateUtils.homeAdsData.getAdvDetailCircleAds().size()) {
                    AdsConfig.blinkAdsCountnew = 0;
                }
                break;
        }
    }

    /**
     * Advances to the next promo before showing it, so each resume shows a different icon; the
     * promo's icon path is appended to SERVER_URL and loaded with Glide.
     */
    private void showBlinkingAds() {
        AdsConfig.blinkAdsCountnew++;
        if (AdsConfig.blinkAdsCountnew == UpdateUtils.homeAdsData.getAdvDetailCircleAds().size()) {
            AdsConfig.blinkAdsCountnew = 0;
        }
        llAdView.setVisibility(View.VISIBLE);
        String adsUrl = BuildConfig.SERVER_URL + UpdateUtils.homeAdsData.getAdvDetailCircleAds().get(AdsConfig.blinkAdsCountnew).getAppIcon();
        Glide.with(localActivity).load(adsUrl).into(imgAd);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The panel is shown only when online and at least one promo is loaded; an exception
            // from these checks is swallowed and leaves the panel as it was.
            if (ConnectivityChangeReceiver.isConnected() && UpdateUtils.homeAdsData != null && UpdateUtils.homeAdsData.getAdvDetailCircleAds().size() != 0) {
                showBlinkingAds();
            } else {
                llAdView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    private void FindbyId() {
        tv_msg = findViewById(R.id.tv_msg);
        VideogridView = findViewById(R.id.VideogridView);
        btnBack = findViewById(R.id.backbtn);

        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyCreation.this.onBackPressed();
            }
        });
    }

    /**
     * Queries external video media whose file path contains "Magical Reverse Video", newest first,
     * and appends one VideoData per row to videoList. Returns false when nothing matches and true
     * otherwise. Called from loadVideo's background thread.
     */
    private boolean getVideoList() {
        Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED,};

        // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
        Cursor cursor = managedQuery(contentUri, projection,
                MediaStore.MediaColumns.DATA + " like ? ",
                new String[]{"%" + "Magical Reverse Video" + "%"}, MediaStore.Video.Media.DATE_TAKEN + " DESC");

        int count = cursor.getCount();
        if (count <= 0) {
            return false;
        }
        cursor.moveToFirst();
        // Loops by the row count rather than by moveToNext's return value; an
        // IllegalArgumentException from a column lookup is logged, and no entry is added for that
        // attempt.
        for (int i = 0; i < count; i++) {
            try {
                // Builds the content Uri by appending the string ContentUtill.getLong returns for
                // the row to the external video Uri.
                Uri videoUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentUtill.getLong(cursor));
                int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                String name = cursor.getString(nameColumn);
                String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

                // The duration is stored as the string ContentUtill.getTime produces from the
                // DURATION column.
                videoList.add(new VideoData(name, videoUri,videoPath, ContentUtill.getTime(cursor, MediaStore.Video.Media.DURATION)));

                cursor.moveToNext();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Converts dp to pixels and rounds the result; for example, 10 dp at density 2.5 gives 25 px,
     * and 3 dp at density 1.5 gives 4.5, which rounds to 5.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * getApplicationContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Opens the video at position with request code 99, passing its path, the position and an
     * isfrommain value of "1"; onActivityResult reads the position back from the result to delete
     * the entry.
     */
    public void callVideo(int position) {
        Intent myIntent = new Intent(this, VideoViewActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra("videopath", videoList.get(position).videoPath);
        myIntent.putExtra("position", position);
        myIntent.putExtra("isfrommain", "1");
        startActivityForResult(myIntent, 99);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
        if (imgLoader != null) {
            imgLoader.clearDiscCache();
            imgLoader.clearMemoryCache();
        }
    }

    /**
     * Shows a non-cancelable progress dialog while getVideoList runs in the background. It then
     * chooses between the empty message and the grid by the list size, not by the returned flag.
     */
    @SuppressLint("NewApi")
    private class loadVideo extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog pd=null;
        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(MyCreation.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }
        @Override
        protected Boolean doInBackground(Void... params) {
            return getVideoList();
        }

        @Override
        protected void onPostExecute(Boolean isLoaded) {
            pd.dismiss();

            if (videoList.size() == 0) {
                tv_msg.setVisibility(View.VISIBLE);
                VideogridView.setVisibility(View.GONE);
            } else {
                tv_msg.setVisibility(View.GONE);
                VideogridView.setVisibility(View.VISIBLE);
                // The adapter is created only after the list is filled and gets the same videoList
                // reference and imgLoader.
                adapter = new VideoCursorAdapter2(MyCreation.this, videoList, imgLoader);
                VideogridView.setAdapter(adapter);
            }
        }
    }

    private void initImageLoader() {
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400)).build();

        ImageLoaderConfiguration imageloaderConfiguration = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(displayOptions).build();

        imgLoader = ImageLoader.getInstance();
        imgLoader.init(imageloaderConfiguration);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 99 with RESULT_OK drops the viewed video: the position from the result, or 0 if
        // absent, is removed from videoList and from the adapter, keeping both aligned. Any other
        // result only refreshes the grid.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 99:
                    int position = data.getIntExtra("position", 0);
                    videoList.remove(position);
                    adapter.removeItem(position);
                    break;
            }
        } else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // A banner is requested only when online, starting with the Facebook banner.
            if (ConnectivityChangeReceiver.isConnected()) {
                loadBannerAd(true, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds a banner to adView. With isFB it tries the Facebook banner, and on error it calls
     * itself again for AdMob. With isAdmob it adds an AdMob banner that hides adView if it fails
     * to load. With both false, adView is hidden. Exceptions are swallowed.
     */
    private void loadBannerAd(boolean isFB, boolean isAdmob) {
        try {
            if (isFB) {
                adView.addView(AdsConfig.setFbBanner(localActivity, new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadBannerAd(false, true);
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
                }));
            } else if (isAdmob)
                adView.addView(AdsConfig.setAdmobBanner(localActivity, new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adView.setVisibility(View.GONE);
                    }
                }));
            else
                adView.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Removes the banner so that onStart adds a new one on the next start instead of
            // stacking views.
            adView.removeAllViews();
        } catch (Exception e) {
        }
    }

    /**
     * Back goes to MainActivity with NEW_TASK and CLEAR_TOP instead of popping the back stack,
     * then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
