/*
 * Checks the apps-hub screen against a store file copied from a sample before each test. It covers
 * the tab titles, how each tab splits its apps between banner, grids and list, the store links
 * that taps start, and what shows when loading fails. open() builds a fresh activity each time, so
 * each call reflects the store file as it stands then. Tests rewrite or delete that file between
 * calls to drive each case. tabs, page, count and text only read back views.
 */
package com.prirara.reverse.videomaker.jd2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirara.reverse.videomaker.jd2.Ads.activity.AppsHubActivity;
import com.prirara.reverse.videomaker.jd2.Ads.utils.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppsHubTest extends AppTestBase {
    private static final String STORE = "api/public/AppsHub";

    @Before
    public void sampleStore() throws IOException {
        // Places the sample store at the same relative path under serverDir. REPLACE_EXISTING
        // keeps the copy from failing when a file is already there.
        Files.copy(Paths.get("stubs/server/sample", STORE), serverDir.resolve(STORE), StandardCopyOption.REPLACE_EXISTING);
    }

    private static AppsHubActivity open() {
        AppsHubActivity hub = Robolectric.buildActivity(AppsHubActivity.class).setup().get();
        // Lets the store request finish before the caller reads tabs or pages.
        settleNetwork();
        waitFor(() -> true);
        return hub;
    }

    private static List<String> tabs(AppsHubActivity hub) {
        TabLayout tabLayout = hub.findViewById(R.id.tabViewPagerApps);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // String.valueOf turns a tab with null text into "null" instead of throwing, so a bad
            // tab fails the list comparison.
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    private static View page(AppsHubActivity hub, int position) {
        ((ViewPager) hub.findViewById(R.id.viewpagerApps)).setCurrentItem(position);
        waitFor(() -> true);
        // The tag matches the one FragmentPagerAdapter gives its fragments by default. The page
        // must be made current first, or the fragment may not exist yet and getView fails.
        return hub.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpagerApps + ":" + position).getView();
    }

    private static int count(View page, int list) {
        RecyclerView recyclerView = page.findViewById(list);
        // A hidden list counts as 0, so an emptied section reads the same whether or not its
        // adapter still holds rows.
        return recyclerView.isShown() ? recyclerView.getAdapter().getItemCount() : 0;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsAreHomeTopNewWhenNonEmptyThenTheCategories() throws IOException {
        // The three fixed tabs come first, then one tab per category in store order.
        assertEquals(Arrays.asList("Home", "Top", "New", "Games", "Tools"), tabs(open()));

        JsonObject store = JsonParser.parseString(new String(Files.readAllBytes(serverDir.resolve(STORE)))).getAsJsonObject();
        // An empty storeTopList must drop the Top tab, leaving four tabs.
        store.add("storeTopList", new JsonArray());
        Files.write(serverDir.resolve(STORE), store.toString().getBytes());
        assertEquals(Arrays.asList("Home", "New", "Games", "Tools"), tabs(open()));

        Bundle state = new Bundle();
        // Saves state from one activity and restores a second from it, so a rebuilt screen must
        // also leave out the empty Top tab.
        Robolectric.buildActivity(AppsHubActivity.class).setup().saveInstanceState(state);
        AppsHubActivity restored = Robolectric.buildActivity(AppsHubActivity.class).setup(state).get();
        settleNetwork();
        assertEquals(Arrays.asList("Home", "New", "Games", "Tools"), tabs(restored));
    }

    @Test
    public void aTabShowsItsFirstAppAsBannerAndSplitsTheOthers() {
        AppsHubActivity hub = open();
        // Position 3 is Games in the order Home, Top, New, Games, Tools.
        View games = page(hub, 3);
        assertEquals("Game Pick", text(games, R.id.txtAppName));
        // Game Pick, the first Games app, fills the banner. The others split 4 into the top grid,
        // 6 into the list and 2 into the bottom grid.
        assertEquals(Arrays.asList(4, 6, 2), Arrays.asList(count(games, R.id.recyclerViewAdGridTop),
                count(games, R.id.recyclerViewAdList), count(games, R.id.recyclerViewAdGridBottom)));
        RecyclerView top = games.findViewById(R.id.recyclerViewAdGridTop);
        // Drawing into a 1×1 bitmap forces a layout pass. The expected height counts each child as
        // its own height plus 1 pixel.
        top.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        int height = top.getChildCount() * (top.getChildAt(0).getHeight() + 1);
        assertEquals(height, top.getLayoutParams().height);
        // With the adapter gone, a second draw must keep the height already set rather than shrink
        // it to nothing.
        top.setAdapter(null);
        top.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertEquals(height, top.getLayoutParams().height);

        // findViewById returns the first row in the list. The expected link is built from that
        // row's name, so "Some App" gives com.example.someapp.
        View app = games.findViewById(R.id.recyclerViewAdList).findViewById(R.id.layoutAd);
        app.performClick();
        String name = text(app, R.id.txtAppName);
        assertEquals("market://details?id=com.example." + name.toLowerCase().replace(" ", ""),
                dataOf(shadowOf(hub).getNextStartedActivity()));
        games.findViewById(R.id.layout_banner).performClick();
        assertEquals("market://details?id=com.example.gamepick", dataOf(shadowOf(hub).getNextStartedActivity()));

        View home = page(hub, 0);
        // Home puts 4 apps in the top grid, 1 in the list and none in the bottom grid.
        assertEquals(Arrays.asList(4, 1, 0), Arrays.asList(count(home, R.id.recyclerViewAdGridTop),
                count(home, R.id.recyclerViewAdList), count(home, R.id.recyclerViewAdGridBottom)));
        // Position 1 is Top, whose list section is hidden.
        assertEquals(View.GONE, page(hub, 1).findViewById(R.id.layout_adList).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheCachedStoreAndWithoutOneTheNoDataView() throws IOException {
        // This first open loads the store successfully, so later failed loads have something to
        // fall back on.
        open();
        // "{" is malformed JSON. Five tabs must still show, taken from the earlier load.
        Files.write(serverDir.resolve(STORE), "{".getBytes());
        assertEquals(5, tabs(open()).size());
        Files.delete(serverDir.resolve(STORE));
        assertEquals(5, tabs(open()).size());

        Context app = RuntimeEnvironment.getApplication();
        // With no active network the load fails again, and the five tabs still come from the
        // cache.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(5, tabs(open()).size());
        Path cache = FileUtil.getStoreAdFile(app).toPath();
        // Deleting the cache as well leaves nothing to show, so the no-data text appears.
        Files.delete(cache);
        assertTrue(open().findViewById(R.id.textNoData).isShown());
    }

    @Test
    public void bannerCircleAdLikeAndHome() {
        AppsHubActivity hub = open();
        assertEquals("Photo Editor", text(hub.getWindow().getDecorView(), R.id.txtAppNamebanner));
        assertEquals("Edit your photos", text(hub.getWindow().getDecorView(), R.id.txtDescriptionbanner));
        hub.findViewById(R.id.btnInstall2).performClick();
        assertEquals("market://details?id=com.example.photoeditor", dataOf(shadowOf(hub).getNextStartedActivity()));
        hub.findViewById(R.id.imgAd).performClick();
        assertEquals("market://details?id=com.example.circle2", dataOf(shadowOf(hub).getNextStartedActivity()));
        hub.findViewById(R.id.img_likeApp).performClick();
        assertEquals("market://details?id=" + hub.getPackageName(), dataOf(shadowOf(hub).getNextStartedActivity()));
        hub.findViewById(R.id.img_home).performClick();
        assertTrue(hub.isFinishing());
    }
}
