/*
 * Covers the exit dialog that MainActivity shows on back. It shows a rating panel until the
 * "rated_app" preference is true, and after that a pager of app ads. Setup registers Picasso's
 * content provider before MainActivity starts, so Picasso has a context when the dialog loads ad
 * images. back() presses back and returns the newest dialog once its pager is ready.
 */
package com.prirara.reverse.videomaker.jd2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prirara.reverse.videomaker.jd2.exitdailog.PreferenceHelper;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ExitDialogTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void openMainActivity() {
        Robolectric.setupContentProvider(PicassoProvider.class, BuildConfig.APPLICATION_ID + ".com.squareup.picasso");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog back() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager pager = dialog.findViewById(R.id.view_pager);
        // Waits for an adapter and, unless the pager is hidden, at least one page. The rating case
        // (pager hidden) and the rated case both return a dialog that is ready to read.
        waitFor(() -> pager.getAdapter() != null && (!pager.isShown() || pager.getChildCount() > 0));
        return dialog;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theRatingPanelShowsUntilRatedAndFourStarsOpenTheStore() {
        Dialog dialog = back();
        assertTrue(dialog.findViewById(R.id.rlReviewApp).isShown());
        assertEquals(View.GONE, dialog.findViewById(R.id.view_pager).getVisibility());
        assertEquals("Magical Reverse Video!", text(dialog.getWindow().getDecorView(), R.id.tvHelpRateAppTip));

        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        // Three stars still marks the app rated, but opens nothing and keeps MainActivity running.
        ratingBar.setRating(3);
        assertTrue(PreferenceHelper.getBoolean(main, "rated_app", false));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        // Four stars opens this app's market page and finishes MainActivity.
        ratingBar.setRating(4);
        assertEquals("market://details?id=" + main.getPackageName(), dataOf(shadowOf(main).getNextStartedActivity()));
        assertTrue(main.isFinishing());
        dialog.findViewById(R.id.playstore).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), dataOf(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void onceRatedThePagerShowsTheNextAdAndCancelCloses() {
        // Saving the flag before back() hides the rating panel, so the pager shows instead.
        PreferenceHelper.saveBoolean(main, "rated_app", true);
        Dialog dialog = back();
        assertEquals(View.GONE, dialog.findViewById(R.id.rlReviewApp).getVisibility());
        View page = ((ViewPager) dialog.findViewById(R.id.view_pager)).getChildAt(0);
        assertEquals("Photo Editor", text(page, R.id.tvAppName));
        assertEquals("4.5", text(page, R.id.txtRating));
        page.findViewById(R.id.btInstall).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoeditor",
                dataOf(shadowOf(main).getNextStartedActivity()));

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dismissal may not be immediate, so the test waits for the dialog to close.
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        // Pressing back again shows Music Player after Photo Editor, so each showing moves on to
        // the next ad.
        View next = ((ViewPager) back().findViewById(R.id.view_pager)).getChildAt(0);
        assertEquals("Music Player", text(next, R.id.tvAppName));
    }
}
