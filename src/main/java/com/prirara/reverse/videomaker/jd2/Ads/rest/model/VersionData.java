/*
 * Parses the server's version list. Each entry holds one integer versionCode, and a missing key
 * leaves it at Java's default of 0.
 */
package com.prirara.reverse.videomaker.jd2.Ads.rest.model;

import java.util.ArrayList;

/**
 * The server's version answer: {"listVersion":[{"versionCode":2}]}.
 */
public class VersionData {
    private ArrayList<VersionCode> listVersion;

    public ArrayList<VersionCode> getListVersion() {
        return listVersion;
    }

    public static class VersionCode {
        private int versionCode;

        public int getVersionCode() {
            return versionCode;
        }
    }
}
