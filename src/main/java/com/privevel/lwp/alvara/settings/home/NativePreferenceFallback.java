/*
 * Binds the same native ad row as NativePreference but without the transparent headline copy. The
 * styled headline view is hidden, and the visible headline view itself is registered as the ad's
 * headline.
 */
package com.privevel.lwp.alvara.settings.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.core.StringIds;

public class NativePreferenceFallback extends NativePreference {

	public NativePreferenceFallback(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {

		final View containerView;
		final NativeAdView adView;

		// super.onBindViewHolder is not called, so neither the parent's ad binding nor
		// Preference's own title, summary and icon binding runs here; only the views set below
		// change.
		containerView = holder.findViewById(StringIds.adContainer);
		adView = (NativeAdView) holder.findViewById(StringIds.nativeAdView);

		if (nativeAdHolder != null) {

			containerView.setVisibility(View.VISIBLE);

			NativeAd nativeAd;
			TextView styledHeadlineView;
			TextView headlineView;
			TextView bodyView;
			ImageView iconView;

			nativeAd = nativeAdHolder.nativeAd;

			styledHeadlineView = (TextView) holder.findViewById(StringIds.adStyledHeadline);
			headlineView = (TextView) holder.findViewById(StringIds.adHeadline);
			bodyView = (TextView) holder.findViewById(StringIds.adBody);
			iconView = (ImageView) holder.findViewById(android.R.id.icon);

			// The styled copy is hidden and left unregistered, and the visible headline view takes
			// its place as the ad's headline asset.
			styledHeadlineView.setVisibility(View.GONE);
			headlineView.setText(nativeAd.getHeadline());
			bodyView.setText(nativeAd.getBody());
			iconView.setImageDrawable((nativeAdHolder.hasIcon()) ? nativeAd.getIcon().getDrawable() : getIcon());

			adView.setHeadlineView(headlineView);
			adView.setBodyView(bodyView);
			adView.setIconView((!nativeAdHolder.hasIcon()) ? null : iconView);
			adView.setNativeAd(nativeAd);
		} else {

			containerView.setVisibility(View.GONE);
		}
	}
}
