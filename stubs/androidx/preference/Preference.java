// Stands in for androidx.preference.Preference (AndroidX is not served here), called members only,
// handing on to the framework's android.preference.Preference. The framework's onBindView bridges
// to onBindViewHolder, whose base binds title, summary and icon. A row's click reaches performClick.
package androidx.preference;

import android.content.Context;
import android.preference.PreferenceGroup;
import android.util.AttributeSet;
import android.view.View;

public class Preference extends android.preference.Preference {

    /** The group this preference was taken out of while hidden (setVisible false). */
    private PreferenceGroup hiddenFrom;

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    Preference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBindView(View view) {
        onBindViewHolder(new PreferenceViewHolder(view));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performClick();
            }
        });
    }

    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindView(holder.itemView);
    }

    /** Clicks this preference as a tap on its row does (nothing when disabled). */
    public void performClick() {
        android.preference.Preference root = this;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        performClick(root instanceof android.preference.PreferenceScreen ? (android.preference.PreferenceScreen) root : null);
    }

    /** Hidden, the preference leaves its group; shown again, it goes back to its place there. */
    public void setVisible(boolean visible) {
        if (!visible && hiddenFrom == null && getParent() != null) {
            hiddenFrom = getParent();
            hiddenFrom.removePreference(this);
        }
        if (visible && hiddenFrom != null) {
            hiddenFrom.addPreference(this);
            hiddenFrom = null;
        }
    }

    /** Hears a changed value of a preference of this kind. */
    public interface OnPreferenceChangeListener extends android.preference.Preference.OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);

        @Override
        default boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {
            return onPreferenceChange((Preference) preference, newValue);
        }
    }

    /** Hears a click on a preference of this kind. */
    public interface OnPreferenceClickListener extends android.preference.Preference.OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);

        @Override
        default boolean onPreferenceClick(android.preference.Preference preference) {
            return onPreferenceClick((Preference) preference);
        }
    }
}
