/*
 * Draws a text view as a rounded bar: an outlined, white-filled pill with a left-anchored fill
 * whose width follows a 0–100 progress value, with the text drawn on top in white. setProgress and
 * animateProgress start a ValueAnimator from the value ProgressTracker holds for a position. Each
 * frame writes the current value back to ProgressTracker and invalidates, so onDraw repaints. The
 * start value comes from the tracker rather than from this view's field.
 */
package com.fenmetra.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.fenmetra.R;

import unnamed.ProgressTracker;

public class ProgressView extends AppCompatTextView {

    private Region region;
    private Paint strokePaint;
    private Paint fillPaint;
    private Paint trackPaint;
    private Paint clearPaint;

    private ValueAnimator mValueAnimator;
    private Context mContext;
    private boolean rectInitialized = false;
    private RectF rectF;

    private int mTop;
    private int mWidth;
    private int mHeight;
    private int mLeft;
    private float mRadius = 200;
    private float mStrokeWidth = 4;
    /**
     * Held as a float so progress / 100 in drawProgress keeps the fraction; for example, 50 gives
     * 0.5 rather than 0.
     */
    private float progress = 0;
    /**
     * Duration in milliseconds, handed to ValueAnimator.setDuration by both progress setters.
     */
    private int animatorTime = 300;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        initPaints();
    }

    private void initView() {
        setTextColor(Color.WHITE);
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(mStrokeWidth);
        strokePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        trackPaint = new Paint();
        trackPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);

        clearPaint = new Paint();
        clearPaint.setColor(Color.WHITE);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setAntiAlias(true);
        region = new Region();
    }

    public void setAnimatorTime(int animatorTime) {
        this.animatorTime = animatorTime;
    }


    public void setProgress(int position, int progress) {
        // A view rebound to another position stops the animation it was still running.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        // When the tracker already holds the target, the value is applied at once with no
        // animation; for example, rebinding a position stored at 40 to 40 just redraws.
        if (ProgressTracker.getValue(position) == progress) {
            this.progress = progress;
            ProgressTracker.setValue(position, (int) this.progress);
            invalidate();
        } else {
            // Otherwise it animates from the stored value, so a reused view starts from that
            // position's own progress and not from whatever this view last showed.
            mValueAnimator = ValueAnimator.ofInt(ProgressTracker.getValue(position), progress);
            mValueAnimator.setDuration(animatorTime);
            mValueAnimator.addUpdateListener(animation -> {
                this.progress = (int) animation.getAnimatedValue();
                // Writing on every frame keeps the tracker in step, so a later call starts where
                // this animation stopped, even after a cancel midway.
                ProgressTracker.setValue(position, (int) this.progress);
                invalidate();
            });
            mValueAnimator.start();
        }
    }

    /**
     * Unlike setProgress, this always builds an animator, even when the start and target are
     * equal.
     */
    public void animateProgress(int position, int progress) {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofInt(ProgressTracker.getValue(position), progress);
        mValueAnimator.setDuration(animatorTime);
        mValueAnimator.addUpdateListener(animation -> {
            // Frames change nothing while the stored value for this position is 100, so a position
            // at 100 stays there, even when a lower target is passed.
            if (ProgressTracker.getValue(position) != 100) {
                this.progress = (int) animation.getAnimatedValue();
                ProgressTracker.setValue(position, (int) this.progress);
                invalidate();
            }
        });
        mValueAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // These values are used directly as RectF edges in onDraw; for example, a 300x100 view
        // gives a rect from (5,20) to (280,80).
        mWidth = getMeasuredWidth() - 20;
        mHeight = getMeasuredHeight() - 20;
        mTop = 20;
        mLeft = 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (!rectInitialized) {
            rectF = new RectF(mLeft, mTop, mWidth, mHeight);
            rectInitialized = false;
        }

        // The stroke is drawn first, then the track over it with corners smaller by the stroke
        // width, then the fill, and super.onDraw last so the text sits above the bar.
        canvas.drawRoundRect(rectF, mRadius, mRadius, strokePaint);
        canvas.drawRoundRect(rectF, mRadius - mStrokeWidth, mRadius - mStrokeWidth, trackPaint);
        drawProgress(canvas);
        super.onDraw(canvas);
    }

    private void drawProgress(Canvas canvas) {
        Path out = new Path();
        out.addRoundRect(rectF, mRadius, mRadius, Path.Direction.CW);
        // This is the fill's right edge in pixels; for example, progress 50 with mWidth 280 gives
        // 140.
        int pro = (int) (progress / 100 * mWidth);
        // Region.setPath keeps only the part of the rounded path inside the clip rectangle, so the
        // fill keeps the rounded left end and is cut straight at pro.
        region.setPath(out, new Region(mLeft, mTop, pro, mHeight));
        drawRegion(canvas, region, fillPaint);

    }

    /**
     * Paints a region as the rectangles RegionIterator yields, each filled with paint; an empty
     * region draws nothing.
     */
    private void drawRegion(Canvas canvas, Region rgn, Paint paint) {
        RegionIterator iter = new RegionIterator(rgn);
        Rect r = new Rect();

        while (iter.next(r)) {
            canvas.drawRect(r, paint);
        }
    }

}
