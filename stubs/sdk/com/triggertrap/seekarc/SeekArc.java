// A stand-in for com.triggertrap:seekarc (the circular SeekBar widget), which Maven Central does not serve.
// Written from the app's callers only: an arc from startAngle sweeping sweepAngle degrees (clockwise from
// twelve o'clock), a progress of 0..100 set by code or by touching the arc, and a change listener.
package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SeekArc extends View {

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private static final int MAX = 100;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int startAngle = 0;
    private int sweepAngle = 360;
    private int progress = 0;
    private boolean touchInside = true;
    private OnSeekArcChangeListener listener;

    /**
     * Unlike the library widget, this constructor reads none of the XML attributes (colours,
     * angles, touch-inside and so on), so those take effect only through the setters, and no thumb
     * is ever drawn.
     */
    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4f);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4f);
    }

    public int getStartAngle() { return startAngle; }

    public void setStartAngle(int startAngle) { this.startAngle = startAngle; invalidate(); }

    public int getSweepAngle() { return sweepAngle; }

    public void setSweepAngle(int sweepAngle) { this.sweepAngle = sweepAngle; invalidate(); }

    public void setTouchInSide(boolean touchInside) { this.touchInside = touchInside; }

    public int getProgress() { return progress; }

    public void setProgress(int progress) { updateProgress(progress, false); }

    public int getProgressColor() { return progressPaint.getColor(); }

    public void setProgressColor(int color) { progressPaint.setColor(color); invalidate(); }

    public int getArcColor() { return arcPaint.getColor(); }

    public void setArcColor(int color) { arcPaint.setColor(color); invalidate(); }

    public RectF getArcRect() { return arcRect; }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) { this.listener = listener; }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = 32f;
        float size = Math.min(w, h) - 2 * inset;
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        arcRect.set(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = startAngle - 90f;
        canvas.drawArc(arcRect, start, sweepAngle, false, arcPaint);
        canvas.drawArc(arcRect, start, sweepAngle * (progress / (float) MAX), false, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!touchInside && isInsideArc(event.getX(), event.getY())) {
                    return false;
                }
                if (listener != null) listener.onStartTrackingTouch(this);
                updateFromTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean isInsideArc(float x, float y) {
        float dx = x - arcRect.centerX();
        float dy = y - arcRect.centerY();
        float radius = arcRect.width() / 2f;
        return dx * dx + dy * dy < (radius / 2f) * (radius / 2f);
    }

    private void updateFromTouch(MotionEvent event) {
        double angle = Math.toDegrees(Math.atan2(event.getX() - arcRect.centerX(), arcRect.centerY() - event.getY()));
        if (angle < 0) angle += 360;
        double fromStart = angle - startAngle;
        if (fromStart < 0) fromStart += 360;
        if (fromStart > sweepAngle) return;
        updateProgress((int) Math.round(fromStart / sweepAngle * MAX), true);
    }

    private void updateProgress(int value, boolean fromUser) {
        progress = Math.max(0, Math.min(MAX, value));
        if (listener != null) listener.onProgressChanged(this, progress, fromUser);
        invalidate();
    }
}
