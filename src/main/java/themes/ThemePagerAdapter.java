package themes;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.unlock.UnlockManager;

/**
 * One page per pack theme, in ThemeLists.packThemes order, showing its pack picture; the title of
 * a page is the theme name that the theme pack records.
 */
public class ThemePagerAdapter extends RecyclerView.Adapter {

    /**
     * The first theme that is still locked, or the last page when all are unlocked.
     */
    public int getDefaultIndex() {
        for (int i = 0; i < getItemCount(); i++) {
            if (!UnlockManager.getInstance().isUnlockedFor("alvara_theme_pack_1", getTitle(i))) {
                return i;
            }
        }
        return getItemCount() - 1;
    }

    public String getTitle(int position) {
        return (String) ThemeLists.packThemes.get(position);
    }

    @Override
    public int getItemCount() {
        return ThemeLists.packThemes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource((Integer) ThemeLists.premiumThemeIcons.get(getTitle(position)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView page = new ImageView(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(page) {
        };
    }
}
