/*
 * Unit-checks small helpers with no activity involved: time formatting, PreferenceHelper round
 * trips and its null-context defaults, RecyclerUtil's scroll check, and UserProfile creation from
 * a Bundle. list() builds a RecyclerView of fixed 100×40 rows and lays it out in a 100×100 box.
 * That makes the row count alone decide whether the content overflows.
 */
package com.prirara.reverse.videomaker.jd2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.reverse.videomaker.jd2.exitdailog.MaterialDialog;
import com.prirara.reverse.videomaker.jd2.exitdailog.PreferenceHelper;
import com.prirara.reverse.videomaker.jd2.exitdailog.RecyclerUtil;
import com.prirara.reverse.videomaker.jd2.exitdailog.UserProfile;
import com.prirara.reverse.videomaker.jd2.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formattedTimeShowsHoursOnlyFromOneHourUp() {
        // Input is milliseconds, and 999 truncates to 00:00. Under an hour the format is mm:ss, so
        // 65000 gives 01:05 and 3599999 gives 59:59. From 3600000 it is hh:mm:ss, so 3723000 gives
        // 1 h, 2 min, 3 s.
        assertEquals("00:00", TimeUtils.toFormattedTime(999));
        assertEquals("01:05", TimeUtils.toFormattedTime(65000));
        assertEquals("59:59", TimeUtils.toFormattedTime(3599999));
        assertEquals("01:00:00", TimeUtils.toFormattedTime(3600000));
        assertEquals("01:02:03", TimeUtils.toFormattedTime(3723000));
    }

    @Test
    public void preferencesRoundTripAndFallBackToTheirDefaults() {
        assertTrue(PreferenceHelper.getListString(context, "missing").isEmpty());
        // Writes straight into the preference file PreferenceHelper reads. It stores a size of 2
        // but only element 0, so loadArray returns null for the missing second element.
        context.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).edit()
                .putInt("tags_size", 2).putString("tags_0", "first").commit();
        assertEquals(Arrays.asList("first", null), new PreferenceHelper().loadArray("tags", context));

        PreferenceHelper.saveInt(context, "count", 3);
        PreferenceHelper.saveBoolean(context, "rated", true);
        assertEquals(3, PreferenceHelper.getInt(context, "count", 0));
        assertTrue(PreferenceHelper.getBoolean(context, "rated", false));
        // With a null context nothing is stored and reads return the caller's default: 5 is not
        // kept, and 7 comes back.
        PreferenceHelper.saveInt(null, "count", 5);
        assertEquals(7, PreferenceHelper.getInt(null, "count", 7));
        assertFalse(PreferenceHelper.getBoolean(null, "rated", false));
    }

    private static RecyclerView list(int rows, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
        // Exact specs fix the viewport at 100×100, independent of any parent.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 100, 100);
        return recyclerView;
    }

    @Test
    public void aRecyclerViewScrollsOnlyWhenItsRowsOverflow() {
        // Each row is 40 px in a 100 px viewport. Three rows need 120 and overflow, two need 80
        // and fit, so 3 is the fewest rows that scroll.
        assertTrue(RecyclerUtil.canRecyclerViewScroll(list(10, new LinearLayoutManager(context))));
        assertTrue(RecyclerUtil.canRecyclerViewScroll(list(3, new LinearLayoutManager(context))));
        assertFalse(RecyclerUtil.canRecyclerViewScroll(list(2, new LinearLayoutManager(context))));
        assertFalse(RecyclerUtil.canRecyclerViewScroll(list(0, new LinearLayoutManager(context))));
        // A bare LayoutManager, not a LinearLayoutManager, makes the check throw
        // MaterialDialog.NotImplementedException.
        RecyclerView.LayoutManager other = new RecyclerView.LayoutManager() {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(100, 40);
            }
        };
        assertThrows(MaterialDialog.NotImplementedException.class, () -> RecyclerUtil.canRecyclerViewScroll(list(1, other)));
    }

    @Test
    public void aUserProfileNeedsAnId() {
        // A null bundle, or one without ID, gives no profile. With an ID present, fields that were
        // never set, such as the display name, come back null.
        assertNull(UserProfile.create(null));
        Bundle bundle = new Bundle();
        bundle.putString(UserProfile.EMAIL, "ann@example.com");
        assertNull(UserProfile.create(bundle));
        bundle.putString(UserProfile.ID, "7");
        bundle.putBoolean(UserProfile.EMAIL_VERIFIED, true);
        UserProfile profile = UserProfile.create(bundle);
        assertEquals("7", profile.getId());
        assertEquals("ann@example.com", profile.getEmail());
        assertTrue(profile.isEmailVerified());
        assertNull(profile.getDisplayName());
    }
}
