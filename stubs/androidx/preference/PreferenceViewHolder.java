// Stands in for androidx.preference.PreferenceViewHolder (AndroidX is not served here): the holder
// of a preference's row view, as the framework's preference list made it.
package androidx.preference;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PreferenceViewHolder extends RecyclerView.ViewHolder {

    PreferenceViewHolder(View itemView) {
        super(itemView);
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
