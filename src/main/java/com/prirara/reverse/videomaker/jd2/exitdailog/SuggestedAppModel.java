/*
 * Public mutable holder for one promoted app's texts, image URLs, package and link.
 */
package com.prirara.reverse.videomaker.jd2.exitdailog;

public class SuggestedAppModel {

    public String appName;
    public String pubName;
    public String description;
    public String icon;
    public String promotionPhoto;
    public String installs;
    public String rating;

    public String packageName;
    public String promotionLink;
}
