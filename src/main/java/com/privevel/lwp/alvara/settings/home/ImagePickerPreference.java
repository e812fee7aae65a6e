/*
 * Adds a widget area to a preference row that previews a bitmap. setBitmap stores the image, and
 * notifyChanged makes the list rebind the row so onBindViewHolder can draw it.
 */
package com.privevel.lwp.alvara.settings.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.core.LayoutIds;
import app.core.StringIds;

public class ImagePickerPreference extends Preference {

	private Bitmap bitmap;

	public ImagePickerPreference(Context context, AttributeSet attrs) {

		super(context, attrs);

		setWidgetLayoutResource(LayoutIds.imagePickerWidget);
	}

	protected void setBitmap(Bitmap bitmap) {

		this.bitmap = bitmap;
		notifyChanged();
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {

		super.onBindViewHolder(holder);

		ImageView previewView = (ImageView) holder.findViewById(StringIds.imagePreview);
		if (previewView != null) {

			if (bitmap != null) {
				
				previewView.setImageBitmap(bitmap);
			} else {
				
				// A null bitmap clears the preview rather than leaving an image from an earlier
				// bind.
				previewView.setImageDrawable(null);
			}
		}
	}
}
