package themes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import app.core.R;

abstract class ViewHolderFactory {
    /**
     * Type 1 inflates a theme row and 2 an ad page whose root must be a NativeAdView. Any other
     * type falls back to a theme row.
     */
    static RecyclerView.ViewHolder createViewHolder(int i, ViewGroup viewGroup, AlvaRaSettings settings) {
        if (i == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.themes_view, viewGroup, false);
            return new ThemeViewHolder(inflate, settings);
        } else if (i == 2) {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_page, viewGroup, false);
            return new NativeAdViewHolder(inflate2);
        } else {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            int i2 = R.layout.themes_view;
            View inflate3 = from.inflate(i2, viewGroup, false);
            return new ThemeViewHolder(inflate3, settings);
        }
    }
}
