package com.fenmetra.featuremanager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** The stub server started from the project's seed (stubs/seed.json: Notes, Timer, Reader with stats and secrets). */
public abstract class SeededServerTestBase extends ServerTestBase {

    protected static final String NOTES = "{\"appid\": \"com.example.notes\", \"app_name\": \"Notes\", \"remarks\": \"main product\"}";

    @Override
    protected String seed() {
        return "stubs/seed.json";
    }

    /** Starts the screen for one app (KEY_APP_ID and KEY_APP_INFO). */
    protected static <T extends Activity> ActivityController<T> start(Class<T> screen, String appId, String info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("KEY_APP_ID", appId).putExtra("KEY_APP_INFO", info);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    /** The item view of a row, the list laid out first. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The index-th EditText of the latest dialog. */
    protected static EditText field(int index) {
        return edits(dialog().getWindow().getDecorView(), new ArrayList<>()).get(index);
    }

    /** Types into the EditTexts of the latest dialog, in order, and presses its OK button. */
    protected static void answer(String... texts) {
        for (int i = 0; i < texts.length; i++) {
            field(i).setText(texts[i]);
        }
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static List<EditText> edits(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                edits(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Picks an item of the latest (list) dialog. */
    protected static void pick(int which) {
        dialog().getListView().performItemClick(null, which, which);
        idle();
    }
}
