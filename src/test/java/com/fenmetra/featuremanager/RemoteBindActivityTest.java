/*
 * Tests the bind-rule editor. The `w480dp-h2400dp` qualifier makes the screen tall enough for
 * every row to be laid out and found by position. The seed holds one rule. The toolbar's
 * search-image button appends a row and refuses another while any row lacks a package name. Rows
 * are saved and read back on reopening. Removal waits for a confirmation dialog, and the action
 * spinner decides whether the dialog fields show.
 */
package com.fenmetra.featuremanager;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fenmetra.featuremanager.ui.function.RemoteBindActivity;
import com.fenmetra.featuremanager.widget.SpinnerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Bind rules: loaded rows, add (refused while a row has no package), remove, save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class RemoteBindActivityTest extends ServerTestBase {

    @Override
    protected String features() {
        // One rule with action type 2, which shows the dialog fields.
        return "{\"bind\": {\"data\": [{\"packageName\": \"com.other\", \"type\": 2, \"actionType\": 2,"
                + " \"title\": \"Hi\", \"message\": \"Other app found\"}]}}";
    }

    /**
     * Assumes the position has a bound holder; otherwise this line throws.
     */
    private static View row(RemoteBindActivity activity, int position) {
        return activity.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void rulesLoadGrowShrinkAndSave() {
        // `open` waits until the single seeded row has been laid out.
        RemoteBindActivity bind = open(RemoteBindActivity.class, a -> a.mRecyclerView.getChildCount() == 1);
        assertEquals("com.other", text(row(bind, 0).findViewById(R.id.edit_package)));
        assertEquals("Other app found", text(row(bind, 0).findViewById(R.id.edit_message)));

        // In this screen the toolbar's search image adds a blank rule.
        click(bind, R.id.iv_toolbar_search_img);
        assertEquals(2, bind.dataList.size());
        // The new row still has no package, so a second add is refused with the Portuguese prompt,
        // and the list stays at two rows.
        click(bind, R.id.iv_toolbar_search_img);
        assertEquals("O nome do pacote n\u00e3o pode estar vazio", toast());
        assertEquals(2, bind.dataList.size());

        ((EditText) row(bind, 1).findViewById(R.id.edit_package)).setText("com.third");
        // Once the blank row has a package, the two rules save, and reopening shows both.
        assertSaved(bind);
        RemoteBindActivity again = open(RemoteBindActivity.class, a -> a.mRecyclerView.getChildCount() == 2);
        assertEquals("com.third", text(row(again, 1).findViewById(R.id.edit_package)));

        row(again, 0).findViewById(R.id.iv_remove).performClick();
        // The remove icon only asks for confirmation; the row goes once the positive button is
        // pressed.
        assertEquals(2, again.dataList.size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, again.dataList.size());
        assertEquals("com.third", again.dataList.get(0).getPackageName());
        // A second idle checks that no pending work changes the list after the removal.
        idle();
        assertEquals("com.third", again.dataList.get(0).getPackageName());
    }

    @Test
    public void actionSpinnerShowsDialogFieldsOnlyForToastAndMandatoryDialog() {
        RemoteBindActivity bind = open(RemoteBindActivity.class, a -> a.mRecyclerView.getChildCount() == 1);
        SpinnerView action = row(bind, 0).findViewById(R.id.spinner_action_type);
        View dialogFields = row(bind, 0).findViewById(R.id.ll_dialog);
        assertEquals(View.VISIBLE, dialogFields.getVisibility());
        // Indexed by action value minus one: values 2 and 3 show the dialog fields, while 1 and 4
        // hide them.
        int[] shown = {View.GONE, View.VISIBLE, View.VISIBLE, View.GONE};
        for (int value = 1; value <= 4; value++) {
            // `idle()` lets the spinner's change listener update the visibility before it is read.
            // `getCurrAction` must return the value just set.
            action.setCurrAction(value);
            idle();
            assertEquals("action " + value, shown[value - 1], dialogFields.getVisibility());
            assertEquals(value, action.getCurrAction());
        }
    }
}
