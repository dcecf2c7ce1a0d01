/*
 * Holds the parsed home-ads answer as two lists. Circle ads each carry an icon and a link.
 * Full-screen ads carry name, icon, description, download text, rating, banner and package. Gson
 * fills the private fields from JSON keys of the same names, and the getters are the only way to
 * read them, so a key missing from the answer leaves its field null.
 */
package com.prirara.reverse.videomaker.jd2.Ads.rest.model;

import java.util.ArrayList;

/**
 * The server's home ads: the circle ads and the full-screen ads.
 */
public class HomeAdsData {
    /**
     * Stays null when the JSON has no advDetailCircleAds key, so its size cannot be read then.
     */
    private ArrayList<CircleAdsSubData> advDetailCircleAds;
    /**
     * Stays null when the JSON has no advDetailFullAds key.
     */
    private ArrayList<FullAdsSubData> advDetailFullAds;

    public ArrayList<CircleAdsSubData> getAdvDetailCircleAds() {
        return advDetailCircleAds;
    }

    public ArrayList<FullAdsSubData> getAdvDetailFullAds() {
        return advDetailFullAds;
    }

    public static class CircleAdsSubData {
        private String appIcon;
        private String appLink;

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppLink() {
            return appLink;
        }
    }

    public static class FullAdsSubData {
        private String appName;
        private String appIcon;
        private String appDescription;
        private String appDownload;
        private String appRating;
        private String appBanner;
        private String appPackage;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppDescription() {
            return appDescription;
        }

        public String getAppDownload() {
            return appDownload;
        }

        public String getAppRating() {
            return appRating;
        }

        public String getAppBanner() {
            return appBanner;
        }

        public String getAppPackage() {
            return appPackage;
        }
    }
}
