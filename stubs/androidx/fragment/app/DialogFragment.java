// Stands in for androidx.fragment.app.DialogFragment (AndroidX is not available here). Hosted by a framework android.app.DialogFragment, which shows the dialog,
// dismisses it and removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment {

	/** The framework dialog fragment that hosts a dialog fragment. */
	public static class DialogHost extends android.app.DialogFragment {

		// Kept here too: the dialog may report its dismissal after the host is detached.
		private DialogFragment fragment;

		@Override
		public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
			return forHost(this).performCreateView(inflater, container, savedInstanceState);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			fragment = (DialogFragment) forHost(this);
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

	/** The framework's plain dialog, unless overridden. */
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return dialogHost().frameworkDialog(savedInstanceState);
	}

	/**
	 * Removes this fragment once its dialog is dismissed (not while the fragment is going anyway); the
	 * removal is committed, as in AndroidX, so an override still has its activity after this returns.
	 */
	public void onDismiss(DialogInterface dialog) {
		dialogHost().frameworkDismiss(dialog);
	}

	public void show(FragmentManager manager, String tag) {
		((DialogHost) getHostFragment()).show(manager.framework(), tag);
		manager.executePendingTransactions();
	}

	public void dismiss() {
		FragmentActivity activity = getActivity();
		dialogHost().dismiss();
		if (activity != null) {
			activity.getSupportFragmentManager().executePendingTransactions();
		}
	}

	public Dialog getDialog() {
		return host == null ? null : dialogHost().getDialog();
	}
}
