package wheelsupport;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a WheelView its items: one view per index, reusing the cached view when one is passed.
 */
public abstract class AbstractWheelAdapter {

	public abstract View getItem(int index, View cachedView, ViewGroup parent);

	public abstract int getItemsCount();
}
