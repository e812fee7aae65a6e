/*
 * Inflates the unlocker header and styles its two texts once in the constructor: the title in the
 * main font forced bold, and the summary in the secondary font. setTitle and setSummary then set
 * each text from a string resource id.
 */
package com.privevel.lwp.alvara.settings.unlockers;

import app.util.TypefaceCache;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import res.FontPaths;
import res.LayoutIds;
import res.ViewIds;

// Header view of a single unlocker.
public class UnlockerHeader extends FrameLayout {
    private TextView titleText;
    private TextView summaryText;

    public UnlockerHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(LayoutIds.unlockerHeader, this, false);
        addView(contentView);

        // The typefaces are only applied below and not stored.
        Typeface fontMain = TypefaceCache.getInstance().loadTypefaceFromAsset(FontPaths.mainFont);
        Typeface fontSecondary = TypefaceCache.getInstance().loadTypefaceFromAsset("fonts/century-gothic.ttf");

        titleText = contentView.findViewById(ViewIds.titleText);
        // The style argument requests bold on top of the loaded typeface.
        titleText.setTypeface(fontMain, Typeface.BOLD);

        summaryText = contentView.findViewById(ViewIds.summaryText);
        summaryText.setTypeface(fontSecondary);
    }

    public void setSummary(int summary) {
        summaryText.setText(summary);
    }

    public void setTitle(int title) {
        titleText.setText(title);
    }
}
