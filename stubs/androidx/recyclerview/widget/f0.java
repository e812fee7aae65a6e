// Stands in for androidx.recyclerview.widget.RecyclerView.ViewHolder under its short name f0.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class f0 extends RecyclerView.ViewHolder {
    public f0(View itemView) {
        super(itemView);
    }
}
