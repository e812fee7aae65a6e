// Stands in for androidx.recyclerview.widget.DefaultItemAnimator (short name F_2), which the code
// hands to RecyclerView.c0 (setItemAnimator). The stand-in RecyclerView changes rows without
// animation, so this holds nothing.
package androidx.recyclerview.widget;

public class F_2 {
}
