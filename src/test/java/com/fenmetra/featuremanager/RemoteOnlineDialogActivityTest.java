/*
 * Drives the online dialog editing screen against a stub server whose one app carries an
 * onlinedialog feature with HTML content. The screen is opened for APP and polled until its config
 * is set, and then its edit field, test button, save path and document button are checked. Saving
 * is confirmed by opening the screen again, which reads the content back from the server.
 */
package com.fenmetra.featuremanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenmetra.featuremanager.ui.function.RemoteOnlineDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.Urls;

/** Online dialog: load and save its content, empty refused, test and document buttons. */
@RunWith(RobolectricTestRunner.class)
public class RemoteOnlineDialogActivityTest extends ServerTestBase {

    @Override
    protected String features() {
        return "{\"onlinedialog\": {\"content\": \"<b>Sale</b>\"}}";
    }

    @Test
    public void contentLoadsIsTestedAndSaved() {
        // The field is read only once config is non-null, which is how this test knows the
        // server's answer has been applied to the form.
        RemoteOnlineDialogActivity screen = open(RemoteOnlineDialogActivity.class, a -> a.config != null);
        assertEquals("<b>Sale</b>", text(screen.mEditContent));
        screen.mEditContent.setText("Sale ends today");
        click(screen, R.id.btn_test);
        assertEquals("Sale ends today", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // An emptied field is refused: the toast asks for the configuration and the screen stays
        // open.
        screen.mEditContent.setText("");
        assertRefused(screen, "Por favor, preencha a configura\u00e7\u00e3o");
        screen.mEditContent.setText("Sale ends today");
        assertSaved(screen);
        assertEquals("Sale ends today", text(open(RemoteOnlineDialogActivity.class, a -> a.config != null).mEditContent));
    }

    @Test
    public void documentButtonOpensTheDocument() {
        RemoteOnlineDialogActivity screen = open(RemoteOnlineDialogActivity.class, a -> a.config != null);
        click(screen, R.id.btn_document);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().endsWith("/doc/" + Urls.DOCUMENT));
    }
}
