package com.prirara.reverse.videomaker.jd2.Ads.utils;

import com.prirara.reverse.videomaker.jd2.Ads.rest.model.HomeAdsData;

import java.util.ArrayList;

/**
 * The home ads that AppController fetched at start; the screens read them.
 */
public class UpdateUtils {
    public static HomeAdsData homeAdsData;
    public static ArrayList<HomeAdsData.FullAdsSubData> fullAdData = new ArrayList<>();
}
