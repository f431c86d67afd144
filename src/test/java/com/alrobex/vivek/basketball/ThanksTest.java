/*
 * Checks the thanks screen: an indeterminate spinner shows at once, and the next main-looper task
 * is due 1500 ms after creation.
 */
package com.alrobex.vivek.basketball;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThanksTest {
    @Test
    public void spinsThenEndsTheProcessAfterOneAndAHalfSeconds() {
        // The time is read before create, and Robolectric's clock only moves when the looper is
        // advanced, so the task time is exactly start plus 1500.
        long start = SystemClock.uptimeMillis();
        thanks activity = Robolectric.buildActivity(thanks.class).create().get();
        ProgressBar spinner = activity.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertTrue(spinner.isIndeterminate());
        // Running the scheduled System.exit would end the test JVM: only its time is checked.
        long exitAt = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
        assertEquals(start + 1500, exitAt);
    }
}
