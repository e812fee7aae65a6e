/*
 * Relays two kinds of events to its own listener lists: edit-mode changes that come from the
 * TurtleFragment and turtle edit events that come from the TurtleManager singleton. The
 * constructor subscribes to both sources at once, so an instance receives events as soon as it
 * exists. dispose is the matching call that unsubscribes from both and empties the lists.
 * Listeners are kept in insertion order, and a listener already present is not added a second
 * time.
 */
package com.privevel.lwp.alvara.settings.turtle;

import com.privevel.lwp.alvara.models.TurtleManager;
import com.privevel.lwp.alvara.models.TurtleModel;

import java.util.ArrayList;
import java.util.List;

class TurtleEventDispatcher implements TurtleManager.TurtleEditListener, EditModeChangeListener {
    private List<TurtleManager.TurtleEditListener> turtleEditListeners;
    private List<EditModeChangeListener> editModeChangeListeners;
    private TurtleFragment turtleFragment;

    public TurtleEventDispatcher(TurtleFragment turtleFragment) {
        this.turtleEditListeners = new ArrayList<>();
        this.editModeChangeListeners = new ArrayList<>();
        this.turtleFragment = turtleFragment;

        this.turtleFragment.addEditModeChangeListener(this);
        TurtleManager.getInstance().addListener(this);
    }

    public void addEditModeChangeListener(EditModeChangeListener listener) {
        if (!this.editModeChangeListeners.contains(listener)) {
            this.editModeChangeListeners.add(listener);
        }
    }

    public void addTurtleEditListener(TurtleManager.TurtleEditListener listener) {
        if (!this.turtleEditListeners.contains(listener)) {
            this.turtleEditListeners.add(listener);
        }
    }

    /**
     * Unsubscribing from the manager singleton matters most: while registered, the manager keeps
     * this dispatcher, the fragment and every view-bound listener reachable.
     */
    public void dispose() {
        TurtleManager.getInstance().removeListener(this);
        removeAllTurtleEditListeners();
        this.turtleFragment.removeEditModeChangeListener(this);
        removeAllEditModeChangeListeners();
    }

    public void onEditModeChanged(boolean inEditMode) {
        for (EditModeChangeListener listener : this.editModeChangeListeners) {
            listener.onEditModeChanged(inEditMode);
        }
    }

    public void removeAllEditModeChangeListeners() {
        this.editModeChangeListeners.clear();
    }

    public void removeAllTurtleEditListeners() {
        this.turtleEditListeners.clear();
    }

    public void removeEditModeChangeListener(EditModeChangeListener listener) {
        if (this.editModeChangeListeners.contains(listener)) {
            this.editModeChangeListeners.remove(listener);
        }
    }

    public void removeTurtleEditListener(TurtleManager.TurtleEditListener listener) {
        if (this.turtleEditListeners.contains(listener)) {
            this.turtleEditListeners.remove(listener);
        }
    }

    /**
     * Called by TurtleManager; forwards the opcode and turtle unchanged to each listener in the
     * order they were added.
     */
    public void sendTurtleEditEvent(TurtleManager.Opcode opcode, TurtleModel turtle) {
        for (TurtleManager.TurtleEditListener listener : this.turtleEditListeners) {
            listener.sendTurtleEditEvent(opcode, turtle);
        }
    }
}
