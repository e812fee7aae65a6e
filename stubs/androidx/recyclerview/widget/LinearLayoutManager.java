// Stands in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX is not served here):
// the vertical layout that the stand-in RecyclerView always uses. Its first and last visible
// item positions are NO_POSITION when no row is on screen.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.firstVisiblePosition();
    }

    public int findLastVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.lastVisiblePosition();
    }
}
