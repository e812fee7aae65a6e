/*
 * Shows its layout text as one clickable link: the constructor reads a URL from the styled
 * attributes, falls back to a fixed address, spans the whole text with it and enables taps.
 */
package com.privevel.lwp.alvara.uiwidgets.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import b2.StyleAttrs;

public class HyperLinkTextView extends TextView {
    public HyperLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.ATTRS);
        String urlString = a.getString(StyleAttrs.URL_INDEX);
        a.recycle();

        // Used when the layout sets no URL attribute.
        if(urlString == null) urlString = "https://policy-host.example/privacy_policy.html";

        // Turn the whole text into a clickable link
        URLSpan urlSpan = new URLSpan(urlString);
        // Only the text present at construction is linked; a later setText replaces it without the
        // span.
        SpannableString ss = new SpannableString(getText());
        ss.setSpan(urlSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ss);
        // Without this movement method the span is drawn but taps do not open it.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
