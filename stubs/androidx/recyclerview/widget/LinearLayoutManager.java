// Stands in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX is not served here):
// the vertical layout that the stand-in RecyclerView always uses. d2 = first visible item
// position, g2 = last visible item position (NO_POSITION when no row is on screen).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public int d2() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.firstVisiblePosition();
    }

    public int g2() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.lastVisiblePosition();
    }
}
