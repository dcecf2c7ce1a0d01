/*
 * Plays the file at the "videopath" extra with a media controller. On delete it removes both the
 * file and its MediaStore row, then returns the caller's "position" extra (0 if absent).
 */
package com.prirara.reverse.videomaker.jd2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

/**
 * Plays the saved video named by "videopath"; the delete control removes it and answers RESULT_OK
 * with the "position" it was given.
 */
public class VideoViewActivity extends Activity {
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        videoPath = getIntent().getStringExtra("videopath");

        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(videoPath);
        videoView.start();

        findViewById(R.id.btnDelete).setOnClickListener(v -> deleteVideo());
    }

    private void deleteVideo() {
        new File(videoPath).delete();
        // The row is matched by its DATA column equal to the same path, so the media index stops
        // listing the file; a path not in the index deletes no row.
        getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.DATA + " = ?", new String[]{videoPath});
        setResult(RESULT_OK, new Intent().putExtra("position", getIntent().getIntExtra("position", 0)));
        finish();
    }
}
