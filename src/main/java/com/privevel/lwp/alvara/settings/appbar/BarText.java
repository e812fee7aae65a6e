/*
 * Shows a number or text in the app bar's font using two text views from one inflated layout, a
 * value view and a shadow view. Both get the same typeface, loaded once in the constructor.
 * setAmount gives the shadow a run of zeros as long as the value, while setText writes the same
 * text to both.
 */
package com.privevel.lwp.alvara.settings.appbar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.FontResourceCache;

import app.core.DimenIds;
import app.core.LayoutIds;
import app.core.StringIds;

public class BarText extends FrameLayout {

	private TextView valueView;
	private TextView shadowView;

	public BarText(Context context, AttributeSet attrs) {

		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		addView(inflater.inflate(LayoutIds.barText, this, false));

		valueView = findViewById(StringIds.barTextValue);
		shadowView = findViewById(StringIds.barTextShadow);

		Typeface typeface = FontResourceCache.getInstance().loadTypefaceFromResource(DimenIds.barFont);
		valueView.setTypeface(typeface);
		shadowView.setTypeface(typeface);
	}

	// A run of "0" characters as long as the given text.
	private static CharSequence zeroPlaceholder(CharSequence text) {

		int textLength = text.length();
		StringBuilder stringBuilder = new StringBuilder(textLength);
		for (int i = 0; i < textLength; i++) {

			stringBuilder.append("0");
		}
		return stringBuilder.toString();
	}

	/**
	 * Example: 1234 shows "1234" with a shadow of "0000". For -5 the value is "-5" and the shadow
	 * is "00", since the sign counts as one character.
	 */
	public void setAmount(int amount) {

		String v = String.valueOf(amount);
		CharSequence zeros = zeroPlaceholder(v);

		shadowView.setText(zeros);
		valueView.setText(v);
	}

	public void setText(String text) {

		shadowView.setText(text);
		valueView.setText(text);
	}
}
