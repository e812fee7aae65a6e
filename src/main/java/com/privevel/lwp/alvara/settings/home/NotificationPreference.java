/*
 * Draws a checked or unchecked icon in a preference row's widget area, based on a flag the
 * preference keeps in memory.
 */
package com.privevel.lwp.alvara.settings.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.core.LayoutIds;
import app.core.StringIds;

public class NotificationPreference extends Preference {

	private boolean checked = false;

	public NotificationPreference(Context context, AttributeSet attrs) {

		super(context, attrs);

		setWidgetLayoutResource(LayoutIds.notificationWidget);
	}

	/**
	 * Rebinds only when the value actually changes, so repeated calls with the same state cause no
	 * redraw.
	 */
	public void setChecked(boolean checked) {

		if (this.checked != checked) {

			this.checked = checked;
			notifyChanged();
		}
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {

		super.onBindViewHolder(holder);

		final ImageView checkedIconView;
		final ImageView uncheckedIconView;

		checkedIconView = (ImageView) holder.findViewById(StringIds.checkedIcon);
		uncheckedIconView = (ImageView) holder.findViewById(StringIds.uncheckedIcon);

		// Exactly one icon is visible at a time. INVISIBLE rather than GONE keeps both icons'
		// space, so the widget keeps its size when the state flips.
		if (checked) {

			checkedIconView.setVisibility(View.VISIBLE);
			uncheckedIconView.setVisibility(View.INVISIBLE);
		}
		
		if (!checked) {

			checkedIconView.setVisibility(View.INVISIBLE);
			uncheckedIconView.setVisibility(View.VISIBLE);
		}
	}
}
