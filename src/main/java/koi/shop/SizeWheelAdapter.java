/*
 * Renders the size wheel's rows from KoiCatalog.sizes and their labels. The row at the wheel's
 * current item is white and the others use the unselected color. Row colors are only refreshed
 * when the wheel is invalidated, which KoiPickerDialog does on every change.
 */
package koi.shop;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.LayoutIds;
import app.core.StringIds;
import app.util.TypefaceCache;
import wheelsupport.AbstractWheelAdapter;

class SizeWheelAdapter extends AbstractWheelAdapter {
	
	private final int selectedColor = Color.WHITE;
	private final int unselectedColor = 0xff2dcefb;
	
	/**
	 * The picker is kept so each row can compare its index with the size wheel's current item.
	 */
	private KoiPickerDialog pickerDialog;
	
	public SizeWheelAdapter(KoiPickerDialog pickerDialog)
	{
		this.pickerDialog = pickerDialog;
	}
	
	private View inflateItem(ViewGroup parent)
	{
		View view = LayoutInflater.from(parent.getContext())
				.inflate(LayoutIds.SIZE_ITEM, parent, false);
		TextView sizeText = view.findViewById(StringIds.SIZE_TEXT);
		
		// Applied only when a row is first inflated, since reused views keep their typeface.
		Typeface tf = TypefaceCache.getInstance().loadTypefaceFromAsset("fonts/century-gothic.ttf");
		
		sizeText.setTypeface(tf, Typeface.NORMAL);
		
		return view;
	}
	
	@Override
	public View getItem(int index, View cachedView,
			ViewGroup parent) {

		View v = cachedView;
		if (v == null) {
			v = inflateItem(parent);
		}
		TextView text = v.findViewById(StringIds.SIZE_TEXT);
	
		// Example: index 1 gives MEDIUM, and its label from sizeLabels.
		text.setText((int)KoiCatalog.sizeLabels.get(KoiCatalog.sizes.get(index)));
		
		// Example: with MEDIUM current, index 1 is white and indices 0 and 2 get the unselected
		// color.
		if(index==pickerDialog.sizeWheel.getCurrentItem())
		{
			text.setTextColor(selectedColor);
		}
		else
		{
			text.setTextColor(unselectedColor);
		}
		
		return v;
	}

	@Override
	public int getItemsCount() {
		return KoiCatalog.sizes.size();
	}

}
