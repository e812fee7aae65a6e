// Stands in for androidx.recyclerview.widget.RecyclerView.ViewHolder under its short name t0.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class t0 extends RecyclerView.ViewHolder {
    public t0(View itemView) {
        super(itemView);
    }
}
