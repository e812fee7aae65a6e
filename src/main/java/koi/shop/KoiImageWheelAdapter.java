/*
 * A wheel adapter that draws one species image per koi wheel row, in KoiCatalog.koiIds order. A
 * lock icon shows on the row whenever KoiUnlockChecker reports that species as locked.
 */
package koi.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.LayoutIds;
import app.core.StringIds;
import wheelsupport.AbstractWheelAdapter;

class KoiImageWheelAdapter extends AbstractWheelAdapter {
	
	
	@Override
	public View getItem(int index, View cachedView,
			ViewGroup parent) {
		
		// The wheel passes back a view it has drawn before when it has one, so a new view is only
		// inflated when none is given.
		View v = cachedView;
		if (v == null) {
			v = LayoutInflater.from(parent.getContext()).inflate(
					LayoutIds.KOI_IMAGE_ITEM, parent, false);
		}
		
		ImageView koiImage = v.findViewById(StringIds.WHEEL_KOI_IMAGE);
		// Example: index 0 gives "KOIE03", which is looked up in koiImages to get the drawable to
		// show.
		koiImage.setImageResource((Integer)KoiCatalog.koiImages.get(KoiCatalog.koiIds.get(index)));

        ImageView lockIcon = v.findViewById(StringIds.LOCK_ICON);
        if(KoiUnlockChecker.isKoiUnlocked((String)KoiCatalog.koiIds.get(index))) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so unlocked and
            // locked rows keep the same size.
            lockIcon.setVisibility(View.INVISIBLE);
        } else {
            lockIcon.setVisibility(View.VISIBLE);
        }
		
		return v;
	}

	@Override
	public int getItemsCount() {
		return KoiCatalog.koiIds.size();
	}

	

}
