// Stands in for androidx.preference.PreferenceFragmentCompat (AndroidX is not served here), called members only, handing on to the framework's PreferenceFragment, which
// hosts it, inflates the preferences and shows them in its ListView. onCreatePreferences is
// called from onCreate; findPreference also finds a preference hidden with setVisible false;
// getListView is a RecyclerView whose LinearLayoutManager reports the framework list's first and last visible positions.
package androidx.preference;

import android.os.Bundle;
import android.preference.PreferenceGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class PreferenceFragmentCompat extends Fragment {

    /** The framework fragment that hosts a PreferenceFragmentCompat: its view is the framework preference list. */
    public static class Host extends android.preference.PreferenceFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return Fragment.forHost(this).performCreateView(inflater, container, savedInstanceState);
        }

        View createListView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /** Every preference of the inflated screen, hidden ones included. */
    private final List<Preference> preferences = new ArrayList<>();
    private ListView shownList;
    private RecyclerView listView;

    @Override
    protected android.app.Fragment createHost() {
        return new Host();
    }

    private Host host() {
        return (Host) getHostFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreatePreferences(savedInstanceState, null);
    }

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return host().createListView(inflater, container, savedInstanceState);
    }

    /** Inflates the preferences of the resource; with a rootKey, the screen of that key is shown. */
    public void setPreferencesFromResource(int preferencesResId, String rootKey) {
        host().addPreferencesFromResource(preferencesResId);
        if (rootKey != null) {
            host().setPreferenceScreen((android.preference.PreferenceScreen) host().findPreference(rootKey));
        }
        preferences.clear();
        collect(host().getPreferenceScreen());
    }

    private void collect(PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            android.preference.Preference preference = group.getPreference(i);
            if (preference instanceof Preference) {
                preferences.add((Preference) preference);
            }
            if (preference instanceof PreferenceGroup) {
                collect((PreferenceGroup) preference);
            }
        }
    }

    public Preference findPreference(CharSequence key) {
        for (Preference preference : preferences) {
            if (key.toString().equals(preference.getKey())) {
                return preference;
            }
        }
        return null;
    }

    /** Null while this fragment has no view. */
    public RecyclerView getListView() {
        if (getView() == null) {
            return null;
        }
        ListView list = host().getListView();
        if (list != shownList) {
            shownList = list;
            listView = new ListRecycler(list);
            listView.setLayoutManager(new LinearLayoutManager(list.getContext()));
        }
        return listView;
    }

    /** Reports the positions of the framework list that shows the preferences. */
    private static class ListRecycler extends RecyclerView {

        private final ListView list;

        ListRecycler(ListView list) {
            super(list.getContext());
            this.list = list;
        }

        @Override
        protected int firstVisiblePosition() {
            return list.getChildCount() == 0 ? NO_POSITION : list.getFirstVisiblePosition();
        }

        @Override
        protected int lastVisiblePosition() {
            return list.getChildCount() == 0 ? NO_POSITION : list.getLastVisiblePosition();
        }
    }
}
