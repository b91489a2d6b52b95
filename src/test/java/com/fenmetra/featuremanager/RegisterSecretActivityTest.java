/*
 * Tests the card-secret screen for the notes app, seeded with three secrets. Clicking the sort
 * image reorders the list. The add dialog creates a given count of secrets, and search matches
 * remarks, which can be edited from a row. In select mode the action dialog adds time to, exports,
 * or deletes the ticked rows. A sort reload leaves select mode and drops the selection. Server
 * refusals appear as toasts, and a failed load shows the empty view.
 */
package com.fenmetra.featuremanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenmetra.featuremanager.ui.function.RegisterSecretActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PackRecord;

/** Card secrets: listed, sorted, searched, added, remarks edited; the selected ones get time, are exported and deleted. */
@RunWith(RobolectricTestRunner.class)
public class RegisterSecretActivityTest extends SeededServerTestBase {

    private static RegisterSecretActivity openNotes() {
        RegisterSecretActivity secrets = start(RegisterSecretActivity.class, "com.example.notes", NOTES).get();
        // The load is asynchronous; the three seeded secrets mark it done.
        waitUntil(() -> secrets.adapter.getDataSize() == 3);
        return secrets;
    }

    private static void waitFirst(RegisterSecretActivity secrets, String secret) {
        // Checks the size first, so that reading row 0 of a list that is still empty cannot throw
        // while a reload is pending.
        waitUntil(() -> secrets.adapter.getDataSize() > 0 && secret.equals(secrets.adapter.getDatas().get(0).getSecret()));
    }

    private static void search(RegisterSecretActivity secrets, String text) {
        secrets.mSearchContent.setText(text);
        secrets.mSearchContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Linear scan by secret. It returns null when the secret is absent, which lets a test assert a
     * deletion.
     */
    private static PackRecord find(RegisterSecretActivity secrets, String secret) {
        for (PackRecord record : secrets.adapter.getDatas()) {
            if (record.getSecret().equals(secret)) {
                return record;
            }
        }
        return null;
    }

    /** Select mode on, the rows at these positions ticked, then the action dialog's item picked. */
    private static void actOn(RegisterSecretActivity secrets, int item, int... rows) {
        // `btn_select` toggles select mode, so a caller must leave it off before calling this.
        click(secrets, R.id.btn_select);
        for (int row : rows) {
            row(secrets.mRecyclerView, row).performClick();
        }
        click(secrets, R.id.btn_multiple);
        // `item` indexes the action dialog's list: 0 exports, 1 adds time and 2 deletes, as the
        // tests below use them.
        pick(item);
    }

    @Test
    public void sortsAddsSearchesAndEditsRemarks() {
        RegisterSecretActivity secrets = openNotes();
        // The first secret in each order marks which sort is active; each sort click reloads the
        // list in a new order.
        assertEquals("P3KF0VN2HKU5I3CO", secrets.adapter.getDatas().get(0).getSecret());
        click(secrets, R.id.iv_sort_img);
        waitFirst(secrets, "K7JP7S2XDR6WO4WR");
        click(secrets, R.id.iv_sort_img);
        waitFirst(secrets, "Z4HI8L4AJE5LB5TO");

        click(secrets, R.id.iv_right_img);
        // The add dialog takes a count and a time; a count of 2 raises the list from three to five
        // rows.
        answer("2", "24");
        waitUntil(() -> secrets.adapter.getDataSize() == 5);

        // "ana" matches only the remarks "for Ana", which the row's remarks dialog shows
        // prefilled.
        search(secrets, "ana");
        waitUntil(() -> secrets.adapter.getDataSize() == 1);
        row(secrets.mRecyclerView, 0).performClick();
        idle();
        assertEquals("for Ana", field(0).getText().toString());
        answer("for Bia");
        // After saving "for Bia" the list reloads under the still-active "ana" query, finds
        // nothing, and shows the empty view.
        waitUntil(() -> secrets.adapter.getDataSize() == 0);
        assertEquals(View.VISIBLE, secrets.mEmpty.getVisibility());
        search(secrets, "bia");
        waitFirst(secrets, "K7JP7S2XDR6WO4WR");
        assertEquals("for Bia", secrets.adapter.getDatas().get(0).getRemarks());
    }

    @Test
    public void selectedSecretsGetTimeAreExportedAndDeleted() throws Exception {
        RegisterSecretActivity secrets = openNotes();
        // Rows 1 and 2 get the time action, and the dialog's single field takes the amount. The
        // two secrets then hold 730 and 34.
        actOn(secrets, 1, 1, 2);
        answer("10");
        waitUntil(() -> find(secrets, "Z4HI8L4AJE5LB5TO").getTime() == 730);
        assertEquals(34, find(secrets, "K7JP7S2XDR6WO4WR").getTime());

        // `actOn` must turn select mode on again here, so the time action has already left it off.
        actOn(secrets, 0, 1, 2);
        // The export dialog's message is the path of the written file. It holds one line per
        // selected secret: the secret, its time followed by "Hora", then a device name or "Não
        // usado".
        File file = new File(((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertTrue(lines.contains("Z4HI8L4AJE5LB5TO,730Hora,pixel-7a"));
        assertTrue(lines.contains("K7JP7S2XDR6WO4WR,34Hora,Não usado"));
        assertEquals(2, lines.size());

        // The export left select mode on, so this click turns it off and `actOn`'s own click
        // enters it afresh.
        click(secrets, R.id.btn_select);
        actOn(secrets, 2, 1, 2);
        // Deletion waits for the confirmation button; after it only the unselected P3UT… secret
        // remains.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> secrets.adapter.getDataSize() == 1);
        assertEquals("P3KF0VN2HKU5I3CO", secrets.adapter.getDatas().get(0).getSecret());
    }

    @Test
    public void aSortDropsTheSelectionAndTheActionsShowOnlyInSelectMode() {
        RegisterSecretActivity secrets = openNotes();
        // The batch-action button shows only in select mode.
        assertEquals(View.GONE, secrets.mBtnMultiple.getVisibility());
        click(secrets, R.id.btn_select);
        assertEquals(View.VISIBLE, secrets.mBtnMultiple.getVisibility());
        row(secrets.mRecyclerView, 0).performClick();
        // The sort reloads the list, which leaves select mode and hides the action button.
        click(secrets, R.id.iv_sort_img);
        waitFirst(secrets, "K7JP7S2XDR6WO4WR");
        assertFalse(secrets.adapter.isSelectModel());
        assertEquals(View.GONE, secrets.mBtnMultiple.getVisibility());

        // Only the row ticked after the sort is deleted.
        actOn(secrets, 2, 0);
        // The count of 1 shows that the tick made before the sort was dropped.
        assertEquals("Eliminar 1 cartões?", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> secrets.adapter.getDataSize() == 2);
        assertNull(find(secrets, "K7JP7S2XDR6WO4WR"));
        assertNotNull(find(secrets, "P3KF0VN2HKU5I3CO"));
    }

    @Test
    public void refusalsShowTheServersMessageAndAFailedLoadTheError() {
        RegisterSecretActivity secrets = openNotes();
        click(secrets, R.id.iv_right_img);
        // A count of 0 is refused by the server, and its message is shown as the toast.
        answer("0", "24");
        waitUntil(() -> toast() != null);
        assertEquals("count must be at least 1 and time at least 1 hour, or -1", toast());

        // With the server stopped, the sort's reload fails, and the screen swaps the list for the
        // empty view.
        server.stop();
        click(secrets, R.id.iv_sort_img);
        waitUntil(() -> !secrets.mEmpty.isLoading());
        assertEquals(View.VISIBLE, secrets.mEmpty.getVisibility());
        assertEquals(View.GONE, secrets.mRecyclerView.getVisibility());
    }
}
