/*
 * Exercises `MultipleSelectAdapter` inside a real `RecyclerView`. Outside select mode a row click
 * goes to the item listener. Inside select mode a click toggles that row's selection and bypasses
 * the listener. The select-mode callback fires only when the mode actually changes, and turning
 * the mode off notifies row changes and clears the selection, so the next select session starts
 * empty.
 */
package com.fenmetra.common.widget.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmetra.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultipleSelectAdapterTest {

    /**
     * Rows are bare `TextView`s wrapped in `MultipleHolder`. The test later finds
     * `R.id.ck_multiple` inside a row, so that checkbox comes from the adapter's own row view, not
     * from this `TextView`.
     */
    static class TextAdapter extends MultipleSelectAdapter<String> {
        TextAdapter() {
            super(RuntimeEnvironment.getApplication(), 0);
        }

        @Override
        public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
            return new MultipleHolder(new TextView(mContext));
        }
    }

    @Test
    public void selectModeTogglesRowsAndOutsideItClicksReachTheListener() {
        TextAdapter adapter = new TextAdapter();
        adapter.setData(Arrays.asList("a", "b", "c"), true);
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // A one-element array gives the anonymous observer a counter it can increment, since a
        // captured local must be effectively final.
        int[] changes = new int[1];
        // Only range-change notifications are counted. `notifyItemRangeChanged` without a payload
        // arrives here with a null payload, but a full `notifyDataSetChanged` goes to `onChanged`
        // and would not raise the count.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changes[0]++;
            }
        });
        List<Boolean> modes = new ArrayList<>();
        adapter.setSelectChanged(modes::add);
        List<String> clicked = new ArrayList<>();
        // Records position and item together, so the first row's click reads "0a".
        adapter.setItemClickListener((view, position, data) -> clicked.add(position + data));
        // Until layout runs, no view holders exist, and `row` would find nothing to click.
        layout(recyclerView);

        row(recyclerView, 0).performClick();
        assertEquals(Arrays.asList("0a"), clicked);
        assertTrue(adapter.getSelectData().isEmpty());

        adapter.setSelectModel(true);
        // The repeated `true` must not fire the callback again, so `modes` holds a single entry.
        adapter.setSelectModel(true);
        assertEquals(Arrays.asList(true), modes);
        // A new layout pass rebinds the rows so they show their checkboxes.
        layout(recyclerView);
        assertEquals(View.VISIBLE, row(recyclerView, 1).findViewById(R.id.ck_multiple).getVisibility());
        // Tick row 0, tick row 2, then untick row 0: only "c" stays selected. None of these clicks
        // reaches the item listener, so `clicked` still holds just "0a".
        row(recyclerView, 0).performClick();
        row(recyclerView, 2).performClick();
        row(recyclerView, 0).performClick();
        assertEquals(Arrays.asList("c"), adapter.getSelectData());
        assertEquals(Arrays.asList("0a"), clicked);

        int before = changes[0];
        // Leaving select mode must notify at least one range change, and the callback receives
        // `false`.
        adapter.setSelectModel(false);
        assertTrue(changes[0] > before);
        assertEquals(Arrays.asList(true, false), modes);
        // Turning select mode back on shows the earlier selection was cleared when the mode was
        // switched off.
        adapter.setSelectModel(true);
        assertTrue(adapter.getSelectData().isEmpty());
    }

    /**
     * Measures exactly 480 by 800 and lays out at that size, which gives room for all three rows
     * to be bound.
     */
    private static void layout(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    /**
     * Assumes the position currently has a bound holder; otherwise
     * `findViewHolderForAdapterPosition` returns null and this line throws.
     */
    private static View row(RecyclerView recyclerView, int position) {
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
