/*
 * A dialog with two wheels, one for the koi species and one for the size, styled with one shared
 * typeface. Callers build it, optionally call setSelection, and attach the confirm action with
 * setConfirmListener; the constructor only wires cancel. Tapping a locked species on the koi wheel
 * jumps to the "STORE" fragment at once. Each wheel redraws on change so its row views reflect the
 * new selection. getSelectedKoiId and getSelectedSize turn wheel indices back into catalog values.
 */
package koi.shop;

import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import aquarium.KoiItem;
import app.core.LayoutIds;
import app.core.StringIds;
import app.util.TypefaceCache;
import wheelsupport.OnWheelChangedListener;
import wheelsupport.OnWheelClickedListener;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.uiwidgets.wheel.WheelView;

public class KoiPickerDialog extends AppCompatDialog {

	// views
	WheelView koiWheel;
	/**
	 * Package-private because SizeWheelAdapter reads the current item from it to pick each row's
	 * color.
	 */
	WheelView sizeWheel;
	
	public KoiPickerDialog(final AlvaRaSettings settings) 
	{
		super(settings);
		// Window features have to be requested before setContentView, so this call must stay above
		// it.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Typeface tf = TypefaceCache.getInstance().loadTypefaceFromAsset("fonts/century-gothic.ttf");
		
		setContentView(LayoutIds.KOI_PICKER);

		final TextView pickerTitle = findViewById(StringIds.PICKER_TITLE);
		final TextView koiLabel = findViewById(StringIds.PICKER_KOI_LABEL);
		final TextView sizeLabel = findViewById(StringIds.PICKER_SIZE_LABEL);
		
		koiWheel = findViewById(StringIds.KOI_WHEEL);
		// Each wheel shows 3 rows at a time.
		koiWheel.setViewAdapter(new KoiImageWheelAdapter());
		koiWheel.setVisibleItems(3);
		koiWheel.addClickingListener(new OnWheelClickedListener() {

			@Override
			public void onItemClicked(WheelView wheel,int index) {
				if(!KoiUnlockChecker.isKoiUnlocked((String)KoiCatalog.koiIds.get(index))) {
					settings.switchFragment("STORE");
					dismiss();
				}
			}
		});
		koiWheel.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Redrawing the whole wheel lets each row's adapter run again after the selection
				// moves.
				wheel.invalidateWheel(false);
			}
		});
		
		sizeWheel = findViewById(StringIds.SIZE_WHEEL);
		// sizeWheel is assigned on the line above, before this adapter can ask it for its current
		// item.
		sizeWheel.setViewAdapter(new SizeWheelAdapter(this));
		sizeWheel.setVisibleItems(3);
		sizeWheel.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// SizeWheelAdapter colors only the current item white, so every row must be
				// redrawn when the selection moves.
				sizeWheel.invalidateWheel(false);
			}
		});
		
		// The confirm button gets no click listener here; without a later setConfirmListener it
		// does nothing.
		Button confirmButton = findViewById(StringIds.PICKER_CONFIRM_BUTTON);
		Button cancelButton = findViewById(StringIds.PICKER_CANCEL_BUTTON);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		pickerTitle.setTypeface(tf, Typeface.NORMAL);
		koiLabel.setTypeface(tf, Typeface.NORMAL);
		sizeLabel.setTypeface(tf, Typeface.NORMAL);
		confirmButton.setTypeface(tf, Typeface.NORMAL);
		cancelButton.setTypeface(tf, Typeface.NORMAL);
	}
	
	public KoiItem.Size getSelectedSize()
	{
		// Example: current item 2 returns BIG.
		return (KoiItem.Size) KoiCatalog.sizes.get(sizeWheel.getCurrentItem());
	}
	
	public String getSelectedKoiId()
	{
		return (String) KoiCatalog.koiIds.get(koiWheel.getCurrentItem());
	}
	
	public void setConfirmListener(View.OnClickListener listener)
	{
		// Looks the button up again rather than keeping a field, so this works at any time after
		// the constructor.
		Button confirmButton = findViewById(StringIds.PICKER_CONFIRM_BUTTON);
		confirmButton.setOnClickListener(listener);
	}
	
	/**
	 * Both arguments are wheel indices into KoiCatalog.koiIds and KoiCatalog.sizes, not koi ids.
	 */
	public void setSelection(int koiSpeciesIndex, int koiSizeIndex)
	{
		koiWheel.setCurrentItem(koiSpeciesIndex);
		sizeWheel.setCurrentItem(koiSizeIndex);
	}
	
}
