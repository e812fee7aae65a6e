/*
 * Builds a centered StaticLayout for a StrokedTextView's text and paint, using
 * StaticLayout.Builder when SdkVersions allows it and the older constructor otherwise.
 */
package com.privevel.lwp.alvara.uiwidgets.text;

import android.text.Layout;
import android.text.StaticLayout;

import util.SdkVersions;

public abstract class StrokedTextLayouts {

    public static StaticLayout createLayout(StrokedTextView view) {
        // The desired width is rounded up, for example 120.3 px becomes 121, so no line is wrapped
        // except at explicit line breaks.
        int width = (int) Math.ceil(Layout.getDesiredWidth(view.text, view.paint));
        if (SdkVersions.canUseLayoutBuilder()) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(view.text, 0, view.text.length(), view.paint, width);
            builder.setAlignment(Layout.Alignment.ALIGN_CENTER);
            builder.setLineSpacing(0.0f, 1.0f);
            builder.setIncludePad(true);
            return builder.build();
        } else {
            // Same settings as the builder path; this constructor takes the spacing multiplier
            // before the extra spacing.
            return new StaticLayout(view.text, view.paint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        }
    }

}
