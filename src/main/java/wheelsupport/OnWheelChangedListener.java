package wheelsupport;

import com.privevel.lwp.alvara.uiwidgets.wheel.WheelView;

/**
 * Told each time a wheel's current item changes.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
