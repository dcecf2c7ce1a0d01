/*
 * Models the Apps Hub store answer as three app lists (Home, Top, New) and a list of categories;
 * each category has a name and its own list of apps in the same StoreSubData shape. An app entry
 * can carry a nested list of AdsSubData entries with name, image and link, so the JSON nests up to
 * three levels: category, app, sub-app. Gson fills the private fields by key name, and absent keys
 * stay null.
 */
package com.prirara.reverse.videomaker.jd2.Ads.rest.model;

import java.util.ArrayList;

/**
 * The Apps Hub store: the Home, Top and New lists and the categories.
 */
public class StoreAdsData {
    private ArrayList<StoreSubData> storeHomeList;
    private ArrayList<StoreSubData> storeTopList;
    private ArrayList<StoreSubData> storeNewList;
    private ArrayList<CatSubData> categoryList;

    public ArrayList<StoreSubData> getStoreHomeList() {
        return storeHomeList;
    }

    public ArrayList<StoreSubData> getStoreTopList() {
        return storeTopList;
    }

    public ArrayList<StoreSubData> getStoreNewList() {
        return storeNewList;
    }

    public ArrayList<CatSubData> getCategoryList() {
        return categoryList;
    }

    /**
     * Used both by the three top lists and inside CatSubData, so a change to its fields changes
     * how both parse.
     */
    public static class StoreSubData {
        private String appName;
        private String appImage;
        private String appPackage;
        /**
         * Null when an app entry has no appsSubList key in the JSON.
         */
        private ArrayList<AdsSubData> appsSubList;

        public String getAppName() {
            return appName;
        }

        public String getAppImage() {
            return appImage;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public ArrayList<AdsSubData> getAppsSubList() {
            return appsSubList;
        }

        public static class AdsSubData {
            private String appName;
            private String appImage;
            private String appLink;

            public String getAppName() {
                return appName;
            }

            public String getAppImage() {
                return appImage;
            }

            public String getAppLink() {
                return appLink;
            }
        }
    }

    public static class CatSubData {
        private String catName;
        private ArrayList<StoreSubData> catSubList;

        public String getCatName() {
            return catName;
        }

        public ArrayList<StoreSubData> getCatSubList() {
            return catSubList;
        }
    }
}
