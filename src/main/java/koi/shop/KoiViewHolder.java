/*
 * One koi row in the list: it shows the koi's image and size label, plus an overlay that is
 * visible in edit mode. Tapping the overlay opens a remove confirmation and tapping the row opens
 * the edit dialog. The holder reads edit mode from the list fragment at each bind. The fragment
 * calls animateSelection to fade the overlay on rows that are already on screen.
 */
package koi.shop;

import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aquarium.KoiItem;
import app.core.StringIds;
import app.util.TypefaceCache;

class KoiViewHolder extends RecyclerView.ViewHolder {

	private final ImageView koiImage;

	
	private final TextView sizeText;
	
	private final View selectionOverlay;

	private final ValneRixFragment listFragment;
	
	KoiViewHolder(View v, ValneRixFragment listFragment) {
		super(v);
		this.listFragment = listFragment;
		
		koiImage = v.findViewById(StringIds.KOI_IMAGE);
		sizeText = v.findViewById(StringIds.KOI_NAME);
		// The overlay sits over the row; while visible in edit mode it takes taps meant for
		// removal.
		selectionOverlay = v.findViewById(StringIds.SELECTION_OVERLAY);

		Typeface tf = TypefaceCache.getInstance().loadTypefaceFromAsset("fonts/century-gothic.ttf");
		
		sizeText.setTypeface(tf);
	}

	void animateSelection(boolean isEditMode)
	{
		// Entering edit mode fades from alpha 0 to 1 and leaving fades from 1 to 0; the fade does
		// not change the overlay's visibility, which only changes at the next bind.
		Animation anim = new AlphaAnimation(isEditMode?0:1, isEditMode?1:0);
		// 300 ms, the unit AlphaAnimation durations use.
		anim.setDuration(300);
		selectionOverlay.startAnimation(anim);
	}
	
	void bindKoi(final KoiItem koi) 
	{
		// The code must be a key of koiImages and the size a key of sizeLabels, or the unboxing
		// throws.
		koiImage.setImageResource((Integer)KoiCatalog.koiImages.get(koi.code));
		sizeText.setText((Integer)KoiCatalog.sizeLabels.get(koi.size));
		
		boolean isEditMode = listFragment.isEditMode();
		selectionOverlay.setVisibility(isEditMode?View.VISIBLE:View.INVISIBLE);
		// Listeners are replaced on every bind so that a recycled holder acts on the koi it now
		// shows, not the one it showed before.
		selectionOverlay.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) 
				{
					// remove selected koi item
					// ask for confirmation
					KoiRemoveDialog removeDlg = new KoiRemoveDialog();
					// The koi is captured per bind, and only its id goes into the dialog
					// arguments.
					removeDlg.setKoi(koi);
					removeDlg.showInActivity(listFragment.getActivity());
				}
			});
		itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Tapping the row opens the edit dialog whether or not edit mode is on.
				KoiUpdateDialog editDlg = new KoiUpdateDialog();
				editDlg.setKoi(koi);
				editDlg.showInActivity(listFragment.getActivity());
			}
		});
	}
		
}
