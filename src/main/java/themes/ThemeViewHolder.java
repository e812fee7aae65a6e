/*
 * Binds one theme row and handles taps on it. bind sets the thumbnail, the white title and the
 * checked state from the current theme. It then shows either the checkbox or the store icon,
 * depending on whether the theme is available. A tap on an unavailable theme opens the store
 * fragment; otherwise it selects the theme.
 */
package themes;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import app.config.KoiCountConfig;
import app.core.R;
import app.util.FontResourceCache;

public class ThemeViewHolder extends RecyclerView.ViewHolder {
    private final CheckBox checkBox;
    private final ImageView storeIcon;
    private final ImageView themeIcon;
    private final TextView titleView;
    private AlvaRaSettings settings;

    public ThemeViewHolder(View itemView, AlvaRaSettings alvaRaActivity) {
        super(itemView);
        this.settings = alvaRaActivity;
        this.storeIcon = itemView.findViewById(R.id.theme_close);
        this.themeIcon = itemView.findViewById(R.id.theme_thumb);
        this.titleView = itemView.findViewById(R.id.theme_title);
        this.checkBox = itemView.findViewById(R.id.theme_selected);
        this.titleView.setTypeface(FontResourceCache.getInstance().loadTypefaceFromResource(R.font.sans_serif_light));
    }

    public void bind(final ThemeItem item) {
        this.themeIcon.setImageResource((Integer) ThemeLists.themeIcons.get(item.themeName));
        this.titleView.setText((Integer) ThemeLists.themeTitles.get(item.themeName));
        this.titleView.setTextColor(Color.rgb(255, 255, 255));
        boolean isSelected = item.themeName.equals(KoiCountConfig.getInstance().currentTheme);
        this.checkBox.setChecked(isSelected);
        // The two availability checks are opposites, so after bind exactly one of the checkbox and
        // the store icon is visible.
        if (ThemeAccess.isThemeAvailable(item.themeName)) {
            this.checkBox.setVisibility(View.VISIBLE);
            this.storeIcon.setVisibility(View.GONE);
        }
        if (!ThemeAccess.isThemeAvailable(item.themeName)) {
            this.checkBox.setVisibility(View.GONE);
            this.storeIcon.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind so it acts on the item now shown in this reused
        // row.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Availability is checked again at tap time, so an unlock made after binding takes
                // effect without a rebind.
                if (!ThemeAccess.isThemeAvailable(item.themeName)) {
                    ThemeViewHolder.this.settings.switchFragment("STORE");
                    return;
                }
                KoiCountConfig.getInstance().selectTheme(item.themeName);
            }
        });
    }
}
