/*
 * Checks the entry gate screen on its own, with no server. Once it is started and idled, its class
 * check reports false and it starts no other screen. Instead it shows an alert with the update
 * tip, and the screen finishes once that dialog's positive button is pressed.
 */
package com.fenmetra.featuremanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenmetra.featuremanager.ui.VerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The entry gate: the classes it names are not in this build, so it shows its dialog. */
@RunWith(RobolectricTestRunner.class)
public class VerifyActivityTest {

    @Test
    public void gateShowsItsDialogAndTheButtonCloses() {
        VerifyActivity activity = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        // Draining the main looper first lets any work the gate posted run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.checkClassesLoaded());
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.feature_update_tips),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Finishing is checked both before and after the click, so the close is shown to come from
        // the button.
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
