/*
 * Connects the current pond, KoiFragment and the fragment's view code as a fan-out hub. Its
 * constructor registers it for the fragment's edit-mode changes and for the pond that is current
 * at that moment. Each event is forwarded to its own listener lists in the order the listeners
 * were added. dispose undoes both registrations and empties both lists, and KoiFragment calls it
 * from onDestroy.
 */
package com.privevel.lwp.alvara.settings.koi;

import com.privevel.lwp.alvara.models.PondModel;
import com.privevel.lwp.alvara.models.PondsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Delegate for KoiFragment, bridges models, views, fragments
 */

class KoiEventDispatcher implements PondModel.PondEditListener, EditModeChangeListener {

    private KoiFragment koiFragment;
    private List<PondModel.PondEditListener> koiEditListeners = new ArrayList<>();
    private List<EditModeChangeListener> editModeChangeListeners = new ArrayList<>();

    public KoiEventDispatcher(KoiFragment koiFragment) {
        this.koiFragment = koiFragment;
        this.koiFragment.addEditModeChangeListener(this);
        // The dispatcher is bound to whichever pond is current at construction.
        PondsManager.getInstance().getCurrentPond().addPondEditListener(this);
    }

    public void addEditModeChangeListener(EditModeChangeListener listener) {
        // Duplicate adds are ignored, so each listener is called at most once per event.
        if (!editModeChangeListeners.contains(listener)) {
            editModeChangeListeners.add(listener);
        }
    }

    public void addKoiEditListener(PondModel.PondEditListener listener) {
        if (!koiEditListeners.contains(listener)) {
            koiEditListeners.add(listener);
        }
    }

    public void dispose() {
        // After this, neither the pond nor the fragment reaches this dispatcher, and no former
        // listener receives events.
        PondsManager.getInstance().getCurrentPond().removePondEditListener(this);
        removeAllKoiEditListeners();
        koiFragment.removeEditModeChangeListener(this);
        removeAllEditModeChangeListeners();
    }

    @Override
    public void onEditModeChanged(boolean isOn) {
        // The loop walks the live ArrayList, so a listener that adds or removes dispatcher
        // listeners inside its callback would throw ConcurrentModificationException.
        for (EditModeChangeListener listener : editModeChangeListeners) {
            listener.onEditModeChanged(isOn);
        }
    }

    public void removeAllEditModeChangeListeners() {
        editModeChangeListeners.clear();
    }

    public void removeAllKoiEditListeners() {
        koiEditListeners.clear();
    }

    public void removeEditModeChangeListener(EditModeChangeListener listener) {
        // The contains check makes removing an absent listener a no-op; since adds skip
        // duplicates, one remove drops the listener entirely.
        if (editModeChangeListeners.contains(listener)) {
            editModeChangeListeners.remove(listener);
        }
    }

    public void removeKoiEditListener(PondModel.PondEditListener listener) {
        if (koiEditListeners.contains(listener)) {
            koiEditListeners.remove(listener);
        }
    }

    @Override
    public void sendPondEditEvent(PondModel.PropsType propsType, PondModel.Opcode opcode, Object arbData) {
        // The propsType, opcode and arbData values are passed on unchanged to every registered koi
        // edit listener.
        for (PondModel.PondEditListener listener : koiEditListeners) {
            listener.sendPondEditEvent(propsType, opcode, arbData);
        }
    }

}
