/*
 * An image view that sizes itself to its drawable's aspect ratio and paints a grey stroked border
 * over the image. The constructor builds the paint and the reusable rectangles that onDraw uses on
 * every draw.
 */
package com.privevel.lwp.alvara.settings.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

public class StoreImageView extends ImageView {

    /**
     * Grey border stroke, set up once in the constructor.
     */
    private Paint mStrokePaint;
    /**
     * Scratch rectangles reused by onDraw so that drawing allocates nothing per frame.
     */
    private Rect bounds;
    private Rect outline;

    public StoreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        mStrokePaint = new Paint();
        outline = new Rect();
        bounds = new Rect();

        mStrokePaint.setARGB(255, 112, 112, 112);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        // Scales 5 by the screen density so the border keeps the same physical width; at density 2
        // it is 10 px.
        mStrokePaint.setStrokeWidth(5 * metrics.density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.getClipBounds(bounds);
        // Spans from the origin to the clip's right and bottom edges; the stroke is centred on
        // these edges, so part of it can fall outside the clip.
        outline.set(0, 0, bounds.right, bounds.bottom);
        canvas.drawRect(outline, mStrokePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

        Drawable d = this.getDrawable();

        if ( d != null) {
            int w,h;
            // An exact height wins and the width follows it: height 200 with a 300x150 drawable
            // gives ceil(200*300/150) = 400.
            if ( View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
                h = View.MeasureSpec.getSize(heightMeasureSpec);
                w = (int) Math.ceil((float) h * d.getIntrinsicWidth() / d.getIntrinsicHeight());
            }
            else {
                // Otherwise the width size is taken whatever its mode, and the height follows it,
                // rounded up: width 101 with a 100x33 drawable gives ceil(33.33) = 34.
                w = View.MeasureSpec.getSize(widthMeasureSpec);
                h = (int) Math.ceil((float) w * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            }

            setMeasuredDimension(w, h);
        }
        else {
            // Without a drawable there is no ratio, so default measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
