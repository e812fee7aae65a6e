// Stands in for androidx.appcompat.app.AppCompatActivity (AndroidX is not available here): a
// FragmentActivity whose action bar is the framework's, wrapped as an appcompat ActionBar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

	private ActionBar supportActionBar;

	/** Null when the window has no action bar. */
	public ActionBar getSupportActionBar() {
		if (supportActionBar == null && getActionBar() != null) {
			supportActionBar = new ActionBar(getActionBar());
		}
		return supportActionBar;
	}
}
