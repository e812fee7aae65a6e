// Stands in for androidx.fragment.app.DialogFragment (AndroidX is not available here; the code
// names it by its shortened name e_2): onCreateDialog = d2, show = k2, dismiss = Z1,
// getDialog = b2. Hosted by a framework android.app.DialogFragment, which shows the dialog,
// dismisses it and removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class e_2 extends Fragment {

	/** The framework dialog fragment that hosts a dialog fragment. */
	public static class DialogHost extends android.app.DialogFragment {

		// Kept here too: the dialog may report its dismissal after the host is detached.
		private e_2 fragment;

		@Override
		public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
			return forHost(this).performCreateView(inflater, container, savedInstanceState);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			fragment = (e_2) forHost(this);
			return fragment.onCreateDialog(savedInstanceState);
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			fragment.onDismiss(dialog);
		}

		Dialog frameworkDialog(Bundle savedInstanceState) {
			return super.onCreateDialog(savedInstanceState);
		}

		void frameworkDismiss(DialogInterface dialog) {
			super.onDismiss(dialog);
		}
	}

	@Override
	protected android.app.Fragment createHost() {
		return new DialogHost();
	}

	private DialogHost dialogHost() {
		return (DialogHost) host;
	}

	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return d2(savedInstanceState);
	}

	/** The framework's plain dialog, unless overridden. */
	public Dialog d2(Bundle savedInstanceState) {
		return dialogHost().frameworkDialog(savedInstanceState);
	}

	/**
	 * Removes this fragment once its dialog is dismissed (not while the fragment is going anyway); the
	 * removal is committed, as in AndroidX, so an override still has its activity after this returns.
	 */
	public void onDismiss(DialogInterface dialog) {
		dialogHost().frameworkDismiss(dialog);
	}

	public void k2(FragmentManager manager, String tag) {
		((DialogHost) getHostFragment()).show(manager.framework(), tag);
		manager.executePendingTransactions();
	}

	public void Z1() {
		FragmentActivity activity = getActivity();
		dialogHost().dismiss();
		if (activity != null) {
			activity.getSupportFragmentManager().executePendingTransactions();
		}
	}

	public Dialog b2() {
		return host == null ? null : dialogHost().getDialog();
	}
}
