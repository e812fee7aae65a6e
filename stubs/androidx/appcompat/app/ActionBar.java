// Stands in for androidx.appcompat.app.ActionBar (AndroidX is not available here), over the
// framework android.app.ActionBar.
package androidx.appcompat.app;

import android.view.View;

public class ActionBar {

	private final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	/**
	 * These extend the framework action bar's params; AndroidX's extend
	 * ViewGroup.MarginLayoutParams instead.
	 */
	public static class LayoutParams extends android.app.ActionBar.LayoutParams {

		public LayoutParams(int width, int height, int gravity) {
			super(width, height, gravity);
		}
	}

	public void setCustomView(View view, LayoutParams layoutParams) {
		actionBar.setCustomView(view, layoutParams);
	}

	public void setDisplayShowCustomEnabled(boolean showCustom) {
		actionBar.setDisplayShowCustomEnabled(showCustom);
	}

	public void setTitle(int resId) {
		actionBar.setTitle(resId);
	}

	public int getHeight() {
		return actionBar.getHeight();
	}
}
