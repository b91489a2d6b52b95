package mutil;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Replacement for the online dialog of the maker's client SDK, which cannot be had: shows the given
 * content in a dialog, as an app using the online dialog feature would, and keeps the shown dialog
 * in the static field a.
 */
public class OnlineDialog {
    private static AlertDialog a;

    public static void show(Context context, String content) {
        a = new AlertDialog.Builder(context).setMessage(content).setPositiveButton(android.R.string.ok, null).show();
    }
}
