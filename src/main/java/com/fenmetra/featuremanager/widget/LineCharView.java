/*
 * Draws counts as one stroked blue polyline scaled to the view. setData replaces the counts with
 * the map's values in iteration order and asks for a redraw. onDraw maps the largest count to the
 * top padding and zero to the bottom padding, spacing the points evenly from left to right.
 */
package com.fenmetra.featuremanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Draws the daily counts (day to count, in the map's order: oldest first) as a polyline scaled to
 * the view.
 */
public class LineCharView extends View {

    private final List<Integer> counts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
    }

    public void setData(Map<String, Integer> daily) {
        this.counts.clear();
        if (daily != null) {
            this.counts.addAll(daily.values());
        }
        invalidate();
    }

    public List<Integer> getData() {
        return counts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (counts.isEmpty()) {
            return;
        }
        // Starting at 1 keeps the divisor nonzero when every count is 0.
        int max = 1;
        for (int count : counts) {
            max = Math.max(max, count);
        }
        // Insetting by the stroke width keeps the line's thickness inside the view at its edges.
        float pad = paint.getStrokeWidth();
        float width = getWidth() - 2 * pad;
        float height = getHeight() - 2 * pad;
        float step = counts.size() > 1 ? width / (counts.size() - 1) : 0;
        Path path = new Path();
        for (int i = 0; i < counts.size(); i++) {
            float x = pad + i * step;
            // Example: height 100, pad 4, max 4 and count 2 give y = 4 + 100 - 50 = 54, halfway
            // down.
            float y = pad + height - height * counts.get(i) / max;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
