/*
 * Holds one listed video's display name, content Uri, file path and duration string, built from a
 * single media-store row.
 */
package com.prirara.reverse.videomaker.jd2;

import android.net.Uri;

public class VideoData {
    public String videoName;
    public Uri VideoUri;
    public String videoPath;
    public String Duration;

    public VideoData(String videoName, Uri videoUri,String videoPath, String duration) {
        this.videoName = videoName;
        VideoUri = videoUri;
        this.videoPath = videoPath;
        Duration = duration;
    }
}
