/*
 * Draws one text as an outline and a fill in two colors, centered in the view. The constructor
 * reads the text, colors, size and stroke width from XML attributes, falls back to dimension
 * resources and to a white fill with a black stroke, and then builds a layout. updateLayout uses a
 * BoringLayout when BoringLayout.isBoring accepts the text, and otherwise asks StrokedTextLayouts
 * for a StaticLayout, which reads the package-private text and paint fields. onMeasure sizes the
 * view to that layout plus padding, and onDraw paints the layout twice, switching the shared paint
 * between stroke and fill.
 */
package com.privevel.lwp.alvara.uiwidgets.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import res.DimenIds;
import res.StyleableIds;

public class StrokedTextView extends View {

    /**
     * Package-private so StrokedTextLayouts can read it; setText never leaves it null.
     */
    CharSequence text = "";

    private int fillColor = Color.WHITE;
    private int strokeColor = Color.BLACK;

    TextPaint paint;
    private Layout layout;
    /**
     * Kept apart from layout so that later updates can reuse it through replaceOrMake.
     */
    private BoringLayout boringLayout;

    public StrokedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        int strokeWidth = getResources().getDimensionPixelSize(DimenIds.stroked_text_stroke_width);
        int textSize = getResources().getDimensionPixelSize(DimenIds.stroked_text_size);

        // Only the attributes present in XML are returned, so any attribute left out keeps the
        // default set above.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.StrokedTextView);
        int num = a.getIndexCount();
        for (int i = 0; i < num; i++) {
            int attr = a.getIndex(i);
            if (attr == StyleableIds.StrokedTextView_text) {
                text = a.getText(attr);
            }
            if (attr == StyleableIds.StrokedTextView_fillColor) {
                fillColor = a.getColor(attr, fillColor);
            }
            if (attr == StyleableIds.StrokedTextView_textSize) {
                textSize = a.getDimensionPixelSize(attr, textSize);
            }
            if (attr == StyleableIds.StrokedTextView_strokeColor) {
                strokeColor = a.getColor(attr, strokeColor);
            }
            if (attr == StyleableIds.StrokedTextView_strokeWidth) {
                strokeWidth = a.getDimensionPixelSize(attr, strokeWidth);
            }
        }
        a.recycle();
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);
        // Round joins keep the outline's corners rounded at sharp angles of the glyphs.
        paint.setStrokeJoin(Paint.Join.ROUND);

        updateLayout();
    }

    private void updateLayout() {
        updateBoringLayout();
        // layout is still null only if the text was not boring or the check threw, so a
        // StaticLayout is built as the fallback.
        if (layout == null) {
            createStaticLayout();
        }
    }

    private void createStaticLayout() {
        layout = StrokedTextLayouts.createLayout(this);
    }

    private void updateBoringLayout() {
        BoringLayout.Metrics metrics = null;
        try {
            metrics = BoringLayout.isBoring(text, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result means BoringLayout cannot handle the text, and the layout is left for
        // updateLayout to build.
        if (metrics == null) {
            return;
        }
        if (boringLayout == null) {
            boringLayout = BoringLayout.make(text, paint,
                    metrics.width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, metrics, true);
        } else {
            // replaceOrMake reuses the existing BoringLayout object where it can.
            boringLayout = boringLayout.replaceOrMake(text, paint,
                    metrics.width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, metrics, true);
        }
        layout = boringLayout;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout l = layout;
        if (l == null) {
            return;
        }

        // The text is drawn twice: first the stroke, then the fill on top of it

        int width = getRight() - getLeft();
        int height = getBottom() - getTop();
        int contentWidth = l.getWidth();
        int contentHeight = l.getHeight();

        // Centers the layout in the view's bounds; a 200 px view holding a 120 px layout gives an
        // xOffset of 40, and a layout larger than the view gives a negative offset that overflows
        // both sides equally.
        int xOffset = (width - contentWidth) / 2;
        int yOffset = (height - contentHeight) / 2;

        canvas.save();
        canvas.translate(xOffset, yOffset);

        // The stroke is drawn first because it straddles the glyph edges, so the fill then covers
        // its inner half and only an outline remains.
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        l.draw(canvas);

        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        l.draw(canvas);

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int wm = 0;
        // EXACTLY takes the spec size. UNSPECIFIED and AT_MOST take the layout size plus padding,
        // at least the suggested minimum, and AT_MOST then caps it: a 120 px layout with 8 px of
        // padding on each side under AT_MOST 100 gives 136, capped to 100.
        if (widthMode == MeasureSpec.EXACTLY) {
            wm = widthSize;
        }
        if (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST) {
            if (layout != null) {
                wm = layout.getWidth();
            }

            wm += getPaddingLeft() + getPaddingRight();
            wm = Math.max(wm, getSuggestedMinimumWidth());
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            wm = Math.min(wm, widthSize);
        }

        int hm = 0;
        if (heightMode == MeasureSpec.EXACTLY) {
            hm = heightSize;
        }
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            if (layout != null) {
                hm = layout.getHeight();
            }

            hm += getPaddingTop() + getPaddingBottom();
            hm = Math.max(hm, getSuggestedMinimumHeight());
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            hm = Math.min(hm, heightSize);
        }

        setMeasuredDimension(wm, hm);
    }

    public void setText(CharSequence charSequence) {
        // A null argument becomes empty text, and the old layout is cleared so that updateLayout
        // rebuilds it.
        text = charSequence != null ? charSequence : "";
        layout = null;
        updateLayout();

        // The text size may have changed, so the view is measured again as well as redrawn.
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        // The layout was measured with the old typeface.
        layout = null;
        updateLayout();

        requestLayout();
        invalidate();
    }

}
