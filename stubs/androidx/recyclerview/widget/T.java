// Stands in for androidx.recyclerview.widget.RecyclerView.Adapter under its short name T.
package androidx.recyclerview.widget;

public abstract class T<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
