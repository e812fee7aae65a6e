package wheelsupport;

import com.privevel.lwp.alvara.uiwidgets.wheel.WheelView;

/**
 * Told when an item of a wheel is tapped.
 */
public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
