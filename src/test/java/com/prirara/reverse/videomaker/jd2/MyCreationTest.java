/*
 * Covers the saved-videos screen against MediaStore replaced by an in-memory SQLite provider. It
 * checks the listing of the app folder's videos newest first, playing and deleting one, the empty
 * message, back navigation and the rotating circle ad. saveVideo creates an empty file plus a
 * matching media row. openMyCreation waits until the screen shows either its message or a grid
 * adapter. Each test registers the provider before saving videos or opening the screen.
 */
package com.prirara.reverse.videomaker.jd2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.prirara.reverse.videomaker.jd2.adapter.VideoCursorAdapter2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;

public class MyCreationTest extends AppTestBase {
    /** The device's media store, as the test gives it: one table of videos. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path creates an in-memory database, so each provider instance starts with an
            // empty table.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " duration INTEGER, date_added INTEGER, datetaken INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored: every media uri reads the one video table, with the caller's
            // columns, filter and sort passed through.
            return db.query("video", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the given uri, as a content provider's insert returns.
            return ContentUris.withAppendedId(uri, db.insert("video", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("video", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    static void registerMediaStore() {
        // Registering under MediaStore.AUTHORITY routes resolver calls on MediaStore URIs to this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    private static File saveVideo(String folder, String name, long taken) throws IOException {
        // Files live under the app's files directory in the named folder. Their full path goes
        // into _data, the column the screen's listing relies on.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), folder + "/" + name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        // Every saved video lasts 65000 ms, which the grid shows as 01:05.
        values.put(MediaStore.Video.Media.DURATION, 65000);
        values.put(MediaStore.Video.Media.DATE_TAKEN, taken);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    private static ActivityController<MyCreation> openMyCreation() {
        ActivityController<MyCreation> controller = Robolectric.buildActivity(MyCreation.class).setup();
        // Waits for either outcome, since an empty store shows the message instead of giving the
        // grid an adapter.
        waitFor(() -> controller.get().findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE
                || ((GridView) controller.get().findViewById(R.id.VideogridView)).getAdapter() != null);
        return controller;
    }

    private static VideoCursorAdapter2 grid(Activity activity) {
        return (VideoCursorAdapter2) ((GridView) activity.findViewById(R.id.VideogridView)).getAdapter();
    }

    @Test
    public void listsTheSavedVideosNewestFirstAndPlaysAndDeletesThem() throws IOException {
        registerMediaStore();
        saveVideo("Magical Reverse Video", "older.mp4", 1000);
        File newer = saveVideo("Magical Reverse Video", "newer.mp4", 2000);
        // This row sits in a different folder, so the grid lists only the two app-folder videos.
        saveVideo("Camera", "other.mp4", 3000);
        MyCreation myCreation = openMyCreation().get();

        VideoCursorAdapter2 adapter = grid(myCreation);
        assertEquals(2, adapter.getCount());
        // Ordered by date taken, descending: 2000 comes before 1000.
        assertEquals("newer.mp4", ((VideoData) adapter.getItem(0)).videoName);
        assertEquals("older.mp4", ((VideoData) adapter.getItem(1)).videoName);
        assertEquals("01:05", ((VideoData) adapter.getItem(0)).Duration);

        adapter.getView(0, null, null).performClick();
        Intent play = shadowOf(myCreation).getNextStartedActivity();
        assertEquals(newer.getPath(), play.getStringExtra("videopath"));
        assertEquals(0, play.getIntExtra("position", -1));
        // No NEW_TASK flag, so the player opens in MyCreation's task and can hand a result back.
        assertEquals(0, play.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();
        ShadowVideoView video = shadowOf((android.widget.VideoView) player.findViewById(R.id.videoView));
        assertEquals(newer.getPath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Delete removes the file and finishes with RESULT_OK. Passing that result back makes
        // MyCreation reload the grid down to one video.
        player.findViewById(R.id.btnDelete).performClick();
        assertFalse(newer.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        shadowOf(myCreation).receiveResult(play, Activity.RESULT_OK, shadowOf(player).getResultIntent());
        assertEquals(1, grid(myCreation).getCount());
        assertEquals("older.mp4", ((VideoData) grid(myCreation).getItem(0)).videoName);
        Cursor rows = myCreation.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // The table drops from three rows to two, so deleting also removed the video's media row,
        // not just its file.
        assertEquals(2, rows.getCount());
    }

    @Test
    public void withoutVideosTheMessageShowsAndBackOpensMainActivity() {
        registerMediaStore();
        MyCreation myCreation = openMyCreation().get();
        assertEquals(View.VISIBLE, myCreation.findViewById(R.id.tv_msg).getVisibility());
        assertEquals(View.GONE, myCreation.findViewById(R.id.VideogridView).getVisibility());

        // Back starts MainActivity explicitly and finishes this screen.
        myCreation.findViewById(R.id.backbtn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(myCreation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(myCreation.isFinishing());
    }

    @Test
    public void eachResumeShowsTheNextCircleAdAndATapOpensIt() {
        registerMediaStore();
        ActivityController<MyCreation> controller = openMyCreation();
        View circleAd = controller.get().findViewById(R.id.imgAd);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.llAdView).getVisibility());
        // The first resume shows circle2. After pause and resume the same view shows circle1, so
        // each resume swaps in the next circle ad.
        circleAd.performClick();
        assertEquals("market://details?id=com.example.circle2", dataOf(shadowOf(controller.get()).getNextStartedActivity()));
        controller.pause().resume();
        circleAd.performClick();
        assertEquals("market://details?id=com.example.circle1", dataOf(shadowOf(controller.get()).getNextStartedActivity()));
    }
}
