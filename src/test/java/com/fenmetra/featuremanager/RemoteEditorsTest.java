/*
 * Tests the notice, update, stat, splash and register editors against the `features()` seed. Each
 * test checks the prefilled fields, provokes one refusal at a time with otherwise valid input,
 * saves, then reopens the screen and reads the values back. A second app, `BLANK`, answers null
 * for update, stat and online-dialog, and those editors must still open with empty fields. An
 * unknown app makes each of the five editors finish with the server's message.
 */
package com.fenmetra.featuremanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenmetra.featuremanager.ui.function.RemoteNoticeActivity;
import com.fenmetra.featuremanager.ui.function.RemoteOnlineDialogActivity;
import com.fenmetra.featuremanager.ui.function.RemoteRegisterActivity;
import com.fenmetra.featuremanager.ui.function.RemoteSplashActivity;
import com.fenmetra.featuremanager.ui.function.RemoteStatActivity;
import com.fenmetra.featuremanager.ui.function.RemoteUpdateActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Notice, update, stat key, splash and register dialog: load, refusals, save and read back. */
@RunWith(RobolectricTestRunner.class)
public class RemoteEditorsTest extends ServerTestBase {

    @Override
    protected String features() {
        // As the assertions read it: notice `showType` 2 selects the dialog radio, `forceType` 1
        // the force-false radio, and `actionType` 2 shows the extra-action field. Update
        // `cancelActionType` 1 goes with force-true. Register `probation` 1 turns the switch on,
        // and `cancelActionType` 3 selects copy. No stat key is seeded.
        return "{\"notice\": {\"showType\": 2, \"title\": \"Welcome\", \"message\": \"Hello\", \"forceType\": 1,"
                + " \"themeColor\": \"#112233\", \"actionType\": 2, \"ext\": \"https://example.com\"},"
                + " \"update\": {\"title\": \"Update\", \"message\": \"1.5 is ready\", \"cancelActionType\": 1},"
                + " \"splash\": {\"url\": \"https://example.com/s.png\", \"second\": 5},"
                + " \"register\": {\"message\": \"Enter your card\", \"probation\": 1, \"probationCount\": 3,"
                + " \"probationTime\": 24, \"themeColor\": \"#445566\", \"cancelActionType\": 3}}";
    }

    /** Beside APP, an app whose update, stat and online-dialog configs the server answers with no result. */
    @Override
    protected String seed() throws Exception {
        // Reuses `features()` for `APP` and adds `BLANK`, whose three configs are explicitly null.
        return seedFile("{\"apps\": [{\"appid\": \"" + APP + "\", \"features\": " + features() + "}, {\"appid\": \"" + BLANK
                + "\", \"features\": {\"update\": null, \"stat\": null, \"onlinedialog\": null}}]}");
    }

    /**
     * A static constant, so `seed()` can read it even though it is declared further down.
     */
    private static final String BLANK = "com.example.blank";

    @Test
    public void editorsOpenEmptyWhenTheServerAnswersNoConfig() {
        RemoteUpdateActivity update = open(RemoteUpdateActivity.class, "KEY_APP_ID", BLANK);
        RemoteStatActivity stat = open(RemoteStatActivity.class, "KEY_APP_ID", BLANK);
        RemoteOnlineDialogActivity dialog = open(RemoteOnlineDialogActivity.class, "KEY_APP_ID", BLANK);
        // A null answer from the server still yields a non-null config object, so the fields can
        // be read only after all three exist.
        waitUntil(() -> update.updateConfig != null && stat.statConfig != null && dialog.config != null);
        assertEquals("", text(update.mEditTitle));
        assertEquals("", text(stat.mEditKey));
        assertEquals("", text(dialog.mEditContent));
    }

    @Test
    public void noticeLoadsRefusesSavesAndReadsBack() {
        // `open` with a predicate waits until the notice config has loaded.
        RemoteNoticeActivity notice = open(RemoteNoticeActivity.class, a -> a.notice != null);
        assertEquals("Welcome", text(notice.mEditTitle));
        assertTrue(notice.mRadioShowTypeDialog.isChecked());
        assertTrue(notice.mRadioForceFalse.isChecked());
        assertEquals(View.VISIBLE, notice.mActionExtLayout.getVisibility());
        assertEquals(View.GONE, notice.mActionCancelExtLayout.getVisibility());

        notice.mEditThemeColor.setText("not a colour");
        // Each refusal changes one field and leaves the rest valid, so the expected message does
        // not depend on the order of the checks.
        assertRefused(notice, "Analyze the color error, please check\uff01");
        notice.mEditThemeColor.setText("#FF3366");
        notice.mEditMessage.setText("");
        assertRefused(notice, "Please fill in the full content");

        notice.mEditMessage.setText("Changed");
        notice.mRadioShowTypeToast.setChecked(true);
        // The two show-type radios are exclusive: checking toast clears dialog.
        assertFalse(notice.mRadioShowTypeDialog.isChecked());
        assertSaved(notice);
        RemoteNoticeActivity again = open(RemoteNoticeActivity.class, a -> a.notice != null);
        assertEquals("Changed", text(again.mEditMessage));
        // The colour is stored exactly as typed.
        assertEquals("#FF3366", text(again.mEditThemeColor));
        assertTrue(again.mRadioShowTypeToast.isChecked());
    }

    @Test
    public void updateLoadsRefusesSavesAndReadsBack() {
        RemoteUpdateActivity update = open(RemoteUpdateActivity.class, a -> a.updateConfig != null);
        assertEquals("1.5 is ready", text(update.mEditMessage));
        assertTrue(update.mRadioForceTrue.isChecked());
        assertEquals(View.VISIBLE, update.mActionCancelExtLayout.getVisibility());
        update.mEditTitle.setText("");
        assertRefused(update, "Please fill in the full content");

        update.mEditTitle.setText("New version");
        update.mRadioForceFalse.setChecked(true);
        assertSaved(update);
        RemoteUpdateActivity again = open(RemoteUpdateActivity.class, a -> a.updateConfig != null);
        assertEquals("New version", text(again.mEditTitle));
        assertTrue(again.mRadioForceFalse.isChecked());
    }

    /** The app has never saved a statistics key: the form opens empty. */
    @Test
    public void statKeyStartsEmptyIsRequiredSavedAndItsSiteOpens() {
        RemoteStatActivity stat = open(RemoteStatActivity.class, a -> a.statConfig != null);
        assertEquals("", text(stat.mEditKey));
        // The jump button opens the statistics site in a browser via `ACTION_VIEW`.
        click(stat, R.id.btn_jump);
        Intent browser = shadowOf(stat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.umeng.com/", browser.getDataString());

        stat.mEditKey.setText("");
        assertRefused(stat, "Por favor, preencha o conte\u00fado completo");
        stat.mEditKey.setText("new-key");
        assertSaved(stat);
        assertEquals("new-key", text(open(RemoteStatActivity.class, a -> a.statConfig != null).mEditKey));
    }

    @Test
    public void splashNeedsUrlAndSavesZeroSecondsAsThree() {
        RemoteSplashActivity splash = open(RemoteSplashActivity.class, a -> a.splashConfig != null);
        assertEquals("5", text(splash.mEditSecond));
        splash.mEditUrl.setText("");
        assertRefused(splash, "Please fill in the full content");

        splash.mEditUrl.setText("https://example.com/new.png");
        // A zero duration is saved as 3 seconds, so the reopened screen shows "3".
        splash.mEditSecond.setText("0");
        assertSaved(splash);
        RemoteSplashActivity again = open(RemoteSplashActivity.class, a -> a.splashConfig != null);
        assertEquals("https://example.com/new.png", text(again.mEditUrl));
        assertEquals("3", text(again.mEditSecond));
    }

    @Test
    public void registerLoadsWarnsRefusesSavesAndReadsBack() {
        RemoteRegisterActivity register = open(RemoteRegisterActivity.class, a -> a.config != null);
        assertEquals("Enter your card", text(register.mEditMessage));
        assertTrue(register.mSwitchProbation.isChecked());
        assertEquals("24", text(register.mEditProbationTime));
        assertTrue(register.mRadioCancelActionCopy.isChecked());
        register.mSwitchProbation.setChecked(false);
        // Turning probation back on pops a dialog, which is dismissed before the form is changed
        // further.
        register.mSwitchProbation.setChecked(true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // "#12" is not a parsable colour, so saving is refused.
        register.mEditThemeColor.setText("#12");
        assertRefused(register, "Analyze the color error, please check\uff01");
        register.mEditThemeColor.setText("#445566");
        register.mEditMessage.setText("");
        assertRefused(register, "Please fill in the full content");

        register.mEditMessage.setText("Card needed");
        // A non-numeric count is saved as 0, which the reopened screen shows.
        register.mEditProbationCount.setText("five");
        register.mRadioCancelActionBrowser.setChecked(true);
        assertSaved(register);
        RemoteRegisterActivity again = open(RemoteRegisterActivity.class, a -> a.config != null);
        assertEquals("Card needed", text(again.mEditMessage));
        assertEquals("0", text(again.mEditProbationCount));
        assertTrue(again.mRadioCancelActionBrowser.isChecked());
    }

    @Test
    public void loadFailureClosesEachScreenWithTheServersMessage() {
        // The online-dialog editor is not in this list. Each of the five listed editors opened for
        // an unknown app must finish and show the server's message, and the simple name tells
        // which screen failed.
        for (Class<? extends Activity> screen : Arrays.asList(RemoteNoticeActivity.class, RemoteUpdateActivity.class,
                RemoteStatActivity.class, RemoteSplashActivity.class, RemoteRegisterActivity.class)) {
            Activity activity = open(screen, "KEY_APP_ID", "com.example.gone");
            waitUntil(activity::isFinishing);
            assertEquals(screen.getSimpleName(), "App not found: com.example.gone", toast());
        }
    }
}
