// Stands in for androidx.fragment.app.FragmentResultListener (AndroidX is not available here; the
// code names it a0_2): a(requestKey, result) = onFragmentResult.
package androidx.fragment.app;

import android.os.Bundle;

public interface a0_2 {

	void a(String requestKey, Bundle result);
}
