// Stands in for androidx.preference.CheckBoxPreference (AndroidX is not served here), called
// members only: the framework's checkbox row (checkBoxPreferenceStyle) whose tap offers the
// toggled value to the change listener and takes it when the listener agrees.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class CheckBoxPreference extends Preference {

    private boolean checked;

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.checkBoxPreferenceStyle);
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            notifyChanged();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onClick() {
        boolean newValue = !checked;
        if (callChangeListener(newValue)) {
            setChecked(newValue);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View checkbox = holder.findViewById(android.R.id.checkbox);
        if (checkbox instanceof Checkable) {
            ((Checkable) checkbox).setChecked(checked);
        }
    }
}
