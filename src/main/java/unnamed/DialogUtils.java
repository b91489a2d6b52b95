/*
 * Shows a titled message dialog with one OK button and returns it already shown; showMessageDialog
 * does the same.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Message dialogs with a single button that closes them.
 */
public class DialogUtils {

    /**
     * A null button listener still closes the dialog when OK is tapped.
     */
    public static AlertDialog show(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static AlertDialog showMessageDialog(Context context, String title, String message) {
        return show(context, title, message);
    }
}
