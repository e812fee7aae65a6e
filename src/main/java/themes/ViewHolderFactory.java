/*
 * Inflates the row layout for a view type and wraps it in the matching holder: type 2 gets the
 * native ad layout, while 1 and any other value get the theme layout.
 */
package themes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import app.core.R;

abstract class ViewHolderFactory {
    static RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent, AlvaRaSettings settings) {
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.themes_view, parent, false);
            return new ThemeViewHolder(itemView, settings);
        } else if (viewType == 2) {
            // The root of native_ad_page must be a NativeAdView, because NativeAdViewHolder.bind
            // casts itemView to that type.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_page, parent, false);
            return new NativeAdViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.themes_view, parent, false);
            return new ThemeViewHolder(itemView, settings);
        }
    }
}
