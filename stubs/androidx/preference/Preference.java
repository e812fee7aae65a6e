// Stands in for androidx.preference.Preference (AndroidX is not served here), called members only,
// handing on to the framework's android.preference.Preference. The framework's onBindView bridges
// to onBindViewHolder, whose base binds title, summary and icon. A row's click reaches performClick.
// Short names: E0 = setWidgetLayoutResource, u0 = setLayoutResource, O = notifyChanged,
// r0 = setIcon(int), D0 = setVisible, p0 = setEnabled, t0 = setIntent, z0 = setSummary,
// t = getKey, w0 = setOnPreferenceChangeListener, x0 = setOnPreferenceClickListener.
package androidx.preference;

import android.content.Context;
import android.content.Intent;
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

    public void E0(int widgetLayoutResId) {
        setWidgetLayoutResource(widgetLayoutResId);
    }

    public void u0(int layoutResId) {
        setLayoutResource(layoutResId);
    }

    public void O() {
        notifyChanged();
    }

    public void r0(int iconResId) {
        setIcon(iconResId);
    }

    /** Hidden, the preference leaves its group; shown again, it goes back to its place there. */
    public void D0(boolean visible) {
        if (!visible && hiddenFrom == null && getParent() != null) {
            hiddenFrom = getParent();
            hiddenFrom.removePreference(this);
        }
        if (visible && hiddenFrom != null) {
            hiddenFrom.addPreference(this);
            hiddenFrom = null;
        }
    }

    public void p0(boolean enabled) {
        setEnabled(enabled);
    }

    public void t0(Intent intent) {
        setIntent(intent);
    }

    public void z0(CharSequence summary) {
        setSummary(summary);
    }

    public String t() {
        return getKey();
    }

    public void w0(d_2 listener) {
        setOnPreferenceChangeListener(listener);
    }

    public void x0(e_2 listener) {
        setOnPreferenceClickListener(listener);
    }

    /** OnPreferenceChangeListener under its short name: i = onPreferenceChange. */
    public interface d_2 extends OnPreferenceChangeListener {
        boolean i(Preference preference, Object newValue);

        @Override
        default boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {
            return i((Preference) preference, newValue);
        }
    }

    /** OnPreferenceClickListener under its short name: k = onPreferenceClick. */
    public interface e_2 extends OnPreferenceClickListener {
        boolean k(Preference preference);

        @Override
        default boolean onPreferenceClick(android.preference.Preference preference) {
            return k((Preference) preference);
        }
    }
}
