/*
 * A tab-style image view that draws one of four labels from its XML attributes under an icon, in
 * an active or an inactive look. The constructor reads the labels and `shownIndex`, then recycles
 * the attributes. Each `onDraw` re-reads the view size and rebuilds the paints. It fits one text
 * size to all labels with `fitTextSize`, then draws the look chosen by `selected`. `setSelected`,
 * `setIcon` and `setInactiveIcon` store state and call `invalidate`, so the next draw shows the
 * change.
 */
package com.brinotix.qr.code.reader.scanner.barcode.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.brinotix.qr.code.reader.scanner.barcode.R;

public class BottomItem extends AppCompatImageView {
    public static Boolean falseValue = false;
    /**
     * Filled from style attributes 0 to 3. Only `labels[shownIndex]` is drawn, but all four are
     * used to size the text.
     */
    public final String[] labels = {"", "", "", "",};
    /**
     * Drawn only while selected; when null, the selected look shows just the highlight and the
     * label.
     */
    public Bitmap bitmap;
    /**
     * Drawn only while not selected; when null, only the label is drawn.
     */
    public Bitmap bitmapInactive;
    /**
     * Index into `labels`, defaulting to 0 when the attribute is absent; `onDraw` indexes `labels`
     * with it, so it must be 0 to 3.
     */
    public final int shownIndex;
    public OnItemChangeListener onItemChangeListener;
    /**
     * Set at the start of every `onDraw` and read by `fitTextSize`, so text fitting uses the size
     * current at draw time.
     */
    public int viewWidth, viewHeight;
    public boolean selected;
    public Paint selectedTextPaint, unselectedTextPaint, selectedBackgroundPaint;

    public BottomItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);

        // The array is recycled in `finally`, so it is returned even when a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomItem);
        try {
            labels[0] = a.getString(R.styleable.BottomItem_bottomLabel0);
            labels[1] = a.getString(R.styleable.BottomItem_bottomLabel1);
            labels[2] = a.getString(R.styleable.BottomItem_bottomLabel2);
            labels[3] = a.getString(R.styleable.BottomItem_bottomLabel3);
            shownIndex = a.getInt(R.styleable.BottomItem_bottomShownIndex, 0);
        } finally {
            a.recycle();
        }
        setOnClickListener(new BottomItemClickListener(this));
    }

    /**
     * Ratio of the screen width to a 1080-pixel reference; a 720-pixel-wide screen gives 0.667, so
     * a base size of 40 becomes about 26.7.
     */
    public final float getWidthScale() {

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        return ((float) metrics.widthPixels / (float) 1080);
    }

    /**
     * For each label, starts at 40 times the scale and lowers the size by 1 until the text bounds
     * fit `viewWidth`, keeping the smallest result. `minAll` starts at 40, so the result never
     * exceeds 40 even when the scale is above 1. With scale 1, a 200-pixel view and a label 260
     * pixels wide at size 40, the size drops step by step (for example to 30), and 30 is returned.
     * The paint is left at the last label's size, so callers must apply the returned value.
     */
    public final int fitTextSize(Paint textPaint) {
        int minAll = 40;

        for (String text : labels) {
            float textSize = 40 * getWidthScale();
            Rect bounds = new Rect();

            // Shrink the text until the label fits into the view width
            while (true) {
                textPaint.setTextSize(textSize);
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                if (bounds.width() <= viewWidth) {
                    break;
                }
                textSize -= 1;
            }

            if (textSize < minAll) minAll = (int) textSize;
        }

        return minAll;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getWidth();
        viewHeight = getHeight();

        selectedBackgroundPaint = new Paint();
        selectedBackgroundPaint.setColor(Color.parseColor("#2FB0C6"));
        selectedBackgroundPaint.setAntiAlias(true);

        selectedTextPaint = new Paint();
        selectedTextPaint.setColor(Color.parseColor("#2FB0C6"));
        selectedBackgroundPaint.setTextSize(40);
        // `fitTextSize` changes the paint's size while measuring, so the returned minimum is set
        // afterwards.
        selectedTextPaint.setTextSize(fitTextSize(selectedTextPaint));
        selectedTextPaint.setAntiAlias(true);

        unselectedTextPaint = new Paint();
        unselectedTextPaint.setColor(Color.parseColor("#979797"));
        unselectedTextPaint.setTextSize(40);
        unselectedTextPaint.setTextSize(fitTextSize(unselectedTextPaint));
        unselectedTextPaint.setAntiAlias(true);

        Log.e("Info","onDrawW :"+viewWidth);

        if (selected) {

            Point center = new Point(viewWidth / 2, (viewHeight / 2));

            // A square 150 reference pixels wide, for example 150 by 150 on a 1080-pixel-wide
            // screen.
            int rectW = (int) (150 * getWidthScale()), rectH = (int) (150 * getWidthScale());
            Log.e("Info", "REctH:" + rectH + " RectW:" + rectW);
            // Centered on the view and raised 20 pixels; with a 270 by 250 view at scale 1 this
            // gives left 60, top 30, right 210 and bottom 180.
            RectF rectF = new RectF(center.x - (rectW / 2), (center.y - (rectH / 2)) - 20, center.x + (rectW / 2), (center.y + (rectH / 2)) - 20);

            canvas.drawRoundRect(rectF, 30.0f, 30.0f, selectedBackgroundPaint);

            Rect bounds = new Rect();
            // Both text paints get the same fitted size from the same labels and width, so
            // measuring with the unselected paint gives the width that centers the selected text.
            unselectedTextPaint.getTextBounds(labels[shownIndex], 0, labels[shownIndex].length(), bounds);
            int width = bounds.width();


            // The baseline sits 15 pixels above the bottom edge, and the label is centered
            // horizontally.
            canvas.drawText(labels[shownIndex], ((viewWidth - width) / 2), viewHeight - 15, selectedTextPaint);
            if (bitmap != null) {
                // Centered horizontally and centered vertically within a top band 190 reference
                // pixels tall (`>> 1` halves); an 80-pixel-tall bitmap at scale 1 gets top (190 -
                // 80) / 2 = 55.
                int left = ((viewWidth - bitmap.getWidth()) >> 1), top = (((int) (190 * getWidthScale()) - bitmap.getHeight()) >> 1);
                canvas.drawBitmap(bitmap, left, top, null);
            }

        } else {

            Rect bounds = new Rect();

            unselectedTextPaint.getTextBounds(labels[shownIndex], 0, labels[shownIndex].length(), bounds);
            int width = bounds.width();


            canvas.drawText(labels[shownIndex], ((viewWidth - width) / 2), viewHeight - 15, unselectedTextPaint);
            if (bitmapInactive != null) {
                // Uses a 197-pixel band and then shifts down by 40 times the scale, so an 80-pixel
                // bitmap at scale 1 is drawn at top 58 + 40 = 98.
                int left = ((viewWidth - bitmapInactive.getWidth()) >> 1), top = (((int) (197 * getWidthScale()) - bitmapInactive.getHeight()) >> 1);
                canvas.drawBitmap(bitmapInactive, left, top + (40 * getWidthScale()), unselectedTextPaint);
            }

        }
    }

    /**
     * Takes the full size the parent offers, whatever the measure mode.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(parentWidth, parentHeight);

    }

    public void setIcon(Bitmap icon) {
        bitmap = icon;
        invalidate();

    }

    public void setInactiveIcon(Bitmap icon) {
        bitmapInactive = icon;
        invalidate();

    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    /**
     * Keeps its own flag without calling super, and `isSelected` returns that flag, so `onDraw`
     * and callers see the same state.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;

        invalidate();
    }

    /**
     * Receives the item whose state changed; the listener is stored through
     * `setOnItemChangeListener`.
     */
    public interface OnItemChangeListener {
        void onItemChanged(BottomItem item);
    }
}
