// Stands in for androidx.fragment.app.FragmentActivity (AndroidX is not available here): the real
// member names over j_2, which does the work under the shortened ones.
package androidx.fragment.app;

import androidx.activity.OnBackPressedDispatcher;

public class FragmentActivity extends j_2 {

	public FragmentManager getSupportFragmentManager() {
		return R();
	}

	public OnBackPressedDispatcher getOnBackPressedDispatcher() {
		return c();
	}
}
