package alvara.turtle;

import aquarium.TurtleItem;
import app.aquarium.TurtleStore;

/**
 * Stands between the fragment and TurtleStore on one side and the listener of the current view on
 * the other; the view's listeners are cleared when the view goes, dispose drops the subscriptions.
 */
class TurtleListenerBinder implements TurtleStore.TurtleListener, EditModeListener {
    private final TurtleListFragment fragment;
    private EditModeListener editModeListener;
    private TurtleStore.TurtleListener turtleListener;

    TurtleListenerBinder(TurtleListFragment fragment) {
        this.fragment = fragment;
        fragment.addListener(this);
        TurtleStore.getInstance().addListener(this);
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
        if (editModeListener != null) {
            editModeListener.onEditModeChanged(isEditMode);
        }
    }

    @Override
    public void onChange(TurtleStore.TurtleChangeType changeType, TurtleItem item) {
        if (turtleListener != null) {
            turtleListener.onChange(changeType, item);
        }
    }

    void setEditModeListener(EditModeListener listener) {
        editModeListener = listener;
    }

    void setTurtleListener(TurtleStore.TurtleListener listener) {
        turtleListener = listener;
    }

    void clearEditModeListener() {
        editModeListener = null;
    }

    void clearTurtleListener() {
        turtleListener = null;
    }

    void dispose() {
        TurtleStore.getInstance().removeListener(this);
        fragment.removeListener(this);
        clearTurtleListener();
        clearEditModeListener();
    }
}
