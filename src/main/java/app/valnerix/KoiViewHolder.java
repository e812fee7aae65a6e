/*
 * Binds one koi cell of the list: the koi image looked up in the catalog and a padlock badge that
 * follows the unlock state in UnlockManager.
 */
package app.valnerix;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.R;

import app.unlock.UnlockManager;

import koi.shop.KoiCatalog;

public class KoiViewHolder
        extends RecyclerView.ViewHolder
{
    private ImageView koiImage;
    private ImageView badgeImage;

    public KoiViewHolder(View itemView) {
        super(itemView);
        koiImage = itemView.findViewById(R.id.item_coin_icon);
        badgeImage = itemView.findViewById(R.id.item_badge_image);
    }

    public void bind( String koiId ){
        // koiId must have an entry in KoiCatalog.koiImages. A missing entry yields null, and
        // unboxing it throws NullPointerException.
        koiImage.setImageResource( (Integer) KoiCatalog.koiImages.get( koiId ) );
        badgeImage.setImageResource(R.drawable.ic_padlock_64dp);
        // The padlock shows on locked koi only.
        badgeImage.setVisibility(UnlockManager.getInstance().isUnlockedFor("alvara_koi_pack_1", koiId) ? View.INVISIBLE : View.VISIBLE);
    }
}
