/*
 * Checks ProgressView against ProgressTracker, which keeps a value per integer position.
 * setProgress starts drawing from the tracker's kept value and animates to the new one, storing
 * it. animateProgress leaves a position alone once it has reached 100. The drawn value is read by
 * reflection from the private progress field, and the animations run as Robolectric's main looper
 * is advanced.
 */
package com.fenmetra.widget;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ProgressTracker;

@RunWith(RobolectricTestRunner.class)
public class ProgressViewTest {

    private final ProgressView view = new ProgressView(RuntimeEnvironment.getApplication());

    /** The value the view draws. */
    private float drawn() throws Exception {
        Field progress = ProgressView.class.getDeclaredField("progress");
        progress.setAccessible(true);
        return progress.getFloat(view);
    }

    @Test
    public void setProgressAnimatesFromTheKeptValueAndKeepsTheNewOne() throws Exception {
        // Kept 20, asked for 80: the first drawn value is 20, and after 300 ms of looper time the
        // view draws 80 and the tracker holds 80.
        ProgressTracker.setValue(1, 20);
        view.setProgress(1, 80);
        assertEquals(20f, drawn(), 0f);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(80f, drawn(), 0f);
        assertEquals(80, ProgressTracker.getValue(1));
    }

    @Test
    public void anEqualValueIsDrawnAtOnce() throws Exception {
        ProgressTracker.setValue(2, 50);
        view.setProgress(2, 50);
        assertEquals(50f, drawn(), 0f);
        assertEquals(50, ProgressTracker.getValue(2));
    }

    @Test
    public void animateProgressStopsChangingAPositionAtHundred() throws Exception {
        ProgressTracker.setValue(3, 90);
        view.animateProgress(3, 100);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(100, ProgressTracker.getValue(3));
        view.animateProgress(3, 40);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(100, ProgressTracker.getValue(3));
        assertEquals(100f, drawn(), 0f);
    }
}
