package com.prirara.reverse.videomaker.jd2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.AppController;
import com.prirara.reverse.videomaker.jd2.Ads.utils.UpdateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {
    @Test
    public void applicationStartsAndLauncherOpens() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        assertEquals(3, UpdateUtils.homeAdsData.getAdvDetailCircleAds().size());
        assertEquals("Photo Editor", UpdateUtils.fullAdData.get(0).getAppName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.btnMyCreation).isShown());
    }
}
