/*
 * Draws the drawer arrow and, while enabled, a red circle in the top-right corner with optional
 * centred bold white text. Badge geometry is recomputed from the bounds on every draw. Each setter
 * redraws only when its value actually changes.
 */
package at.mineto.xtranet.presentation.widgets.actionbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import java.util.Objects;

/**
 * Drawer arrow with a small round badge in its upper right corner. The badge is only drawn while
 * enabled; an empty text draws the circle alone.
 */
public class BadgeDrawerArrowDrawable extends DrawerArrowDrawable {

    // Badge diameter and text size relative to the drawable bounds
    private static final float SIZE_FACTOR = .4f;
    /**
     * The badge radius as a share of the bounds; the centre is inset by this much so the circle
     * touches the top and right edges.
     */
    private static final float HALF_SIZE_FACTOR = SIZE_FACTOR / 2;
    private static final float TEXT_SIZE_FACTOR = .3f;

    private final Paint backgroundPaint;
    private final Paint textPaint;
    private final Rect textBounds = new Rect();
    private String text = "";
    private boolean enabled = true;

    public BadgeDrawerArrowDrawable(Context context) {
        super(context);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.RED);
        backgroundPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Set once from the intrinsic height, so the text size does not follow later bounds
        // changes.
        textPaint.setTextSize(TEXT_SIZE_FACTOR * getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!enabled) {
            return;
        }

        final Rect bounds = getBounds();
        // Example: 100x100 bounds give a centre at (80, 20) and a radius of 20. The radius uses
        // width, so non-square bounds can push the circle past the top.
        final float x = (1 - HALF_SIZE_FACTOR) * bounds.width();
        final float y = HALF_SIZE_FACTOR * bounds.height();
        canvas.drawCircle(x, y, HALF_SIZE_FACTOR * bounds.width(), backgroundPaint);

        // A null or empty text leaves the circle alone.
        if (text == null || text.isEmpty()) {
            return;
        }

        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // drawText takes a baseline, so adding half the text height centres the glyphs vertically;
        // Align.CENTER centres them on x.
        canvas.drawText(text, x, y + textBounds.height() / 2f, textPaint);
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            invalidateSelf();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setText(String text) {
        // Objects.equals handles null on either side, so setting null twice causes no redraw.
        if (!Objects.equals(this.text, text)) {
            this.text = text;
            invalidateSelf();
        }
    }

    public String getText() {
        return text;
    }

    public void setBackgroundColor(int color) {
        if (backgroundPaint.getColor() != color) {
            backgroundPaint.setColor(color);
            invalidateSelf();
        }
    }

    public void setTextColor(int color) {
        if (textPaint.getColor() != color) {
            textPaint.setColor(color);
            invalidateSelf();
        }
    }
}
