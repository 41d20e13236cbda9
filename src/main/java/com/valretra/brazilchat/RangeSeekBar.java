/*
 * Keeps the selection as two fractions from 0 to 1. It converts them to values of T by linear
 * interpolation, and to pixels across the width inset by one thumb radius. Setters and drags clamp
 * each fraction to keep 0 ≤ normalizedMin ≤ normalizedMax ≤ 1. A touch picks a thumb and each move
 * drags it, and every change calls invalidate to redraw.
 */
package com.valretra.brazilchat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

// Age-range bar: a line between absoluteMin and absoluteMax with two draggable thumbs (selected min and max).
public class RangeSeekBar<T extends Number> extends View {
    /**
     * Which thumb the current gesture holds; NO_THUMB between gestures.
     */
    private static final int NO_THUMB = 0, MIN_THUMB = 1, MAX_THUMB = 2;
    /**
     * Kept only for its runtime type, which decides the Number type toValue returns.
     */
    private final T absoluteMinValue;
    private final double absoluteMin, absoluteMax;
    private double normalizedMin = 0d, normalizedMax = 1d;
    private int pressedThumb = NO_THUMB;
    /**
     * Pixel sizes from dp: at density 2 the thumb radius is 24 px, the bar 8 px high and the
     * default width 400 px.
     */
    private final float thumbRadius, barHeight, defaultWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        absoluteMin = absoluteMinValue.doubleValue();
        absoluteMax = absoluteMaxValue.doubleValue();
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        barHeight = 4 * density;
        defaultWidth = 200 * density;
    }

    public T getSelectedMinValue() {
        return toValue(normalizedMin);
    }

    public T getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    public void setSelectedMinValue(T value) {
        // With bounds 18 and 99, a value of 30 gives (30 - 18) / 81 ≈ 0.148; a value above the
        // current maximum lands on it instead.
        normalizedMin = Math.max(0d, Math.min(toNormalized(value), normalizedMax));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMax = Math.min(1d, Math.max(toNormalized(value), normalizedMin));
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        double value = absoluteMin + normalized * (absoluteMax - absoluteMin);
        Number number;
        // With bounds 18 and 99, 0.5 gives 58.5, which an Integer range rounds to 59; a Double
        // range keeps the raw value.
        if (absoluteMinValue instanceof Integer) number = (int) Math.round(value);
        else if (absoluteMinValue instanceof Long) number = Math.round(value);
        else if (absoluteMinValue instanceof Float) number = (float) value;
        else number = value;
        return (T) number;
    }

    private double toNormalized(T value) {
        // Equal bounds would divide by zero, so every value maps to 0.
        if (absoluteMax == absoluteMin) return 0d;
        return (value.doubleValue() - absoluteMin) / (absoluteMax - absoluteMin);
    }

    private float toScreenX(double normalized) {
        // Thumb centres are inset by one radius so whole thumbs fit; with width 400 and radius 24,
        // 0 falls at x 24 and 1 at x 376.
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    private double toNormalizedX(float x) {
        double width = getWidth() - 2 * thumbRadius;
        // Before layout the usable width is not positive, so every touch maps to 0.
        if (width <= 0) return 0d;
        return Math.max(0d, Math.min(1d, (x - thumbRadius) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width gets the default; the height is three radii, limited by the
        // parent's spec.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) defaultWidth : MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize((int) (3 * thumbRadius), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float minX = toScreenX(normalizedMin), maxX = toScreenX(normalizedMax);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        canvas.drawRect(thumbRadius, centerY - barHeight / 2, getWidth() - thumbRadius, centerY + barHeight / 2, paint);
        paint.setColor(Color.rgb(51, 181, 229));
        canvas.drawRect(minX, centerY - barHeight / 2, maxX, centerY + barHeight / 2, paint);
        // The held thumb is drawn at full radius, the other at 80 %.
        canvas.drawCircle(minX, centerY, pressedThumb == MIN_THUMB ? thumbRadius : thumbRadius * 0.8f, paint);
        canvas.drawCircle(maxX, centerY, pressedThumb == MAX_THUMB ? thumbRadius : thumbRadius * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = thumbAt(x);
                if (pressedThumb == NO_THUMB) {
                    // A press away from both thumbs goes to View's own handling and its result is
                    // returned; other events return true.
                    return super.onTouchEvent(event);
                }
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                trackTouch(x);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != NO_THUMB) {
                    trackTouch(x);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = NO_THUMB;
                invalidate();
                break;
        }
        return true;
    }

    private int thumbAt(float x) {
        // A thumb is hit within two radii of its centre, measured horizontally.
        boolean onMin = Math.abs(x - toScreenX(normalizedMin)) <= 2 * thumbRadius;
        boolean onMax = Math.abs(x - toScreenX(normalizedMax)) <= 2 * thumbRadius;
        // With both thumbs at the right end, a touch in the right half takes MIN_THUMB, the only
        // one that can move left.
        if (onMin && onMax) {
            // thumbs on top of each other: take the one that has room to move
            return x / getWidth() > 0.5f ? MIN_THUMB : MAX_THUMB;
        }
        if (onMin) return MIN_THUMB;
        if (onMax) return MAX_THUMB;
        return NO_THUMB;
    }

    private void trackTouch(float x) {
        double normalized = toNormalizedX(x);
        if (pressedThumb == MIN_THUMB) {
            // A thumb dragged past the other stops on it.
            normalizedMin = Math.min(normalized, normalizedMax);
        } else {
            normalizedMax = Math.max(normalized, normalizedMin);
        }
        invalidate();
    }
}
