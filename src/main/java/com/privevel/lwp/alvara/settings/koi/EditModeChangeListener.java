package com.privevel.lwp.alvara.settings.koi;

/**
 * Callback interface for koi edit mode change
 */

interface EditModeChangeListener {

    /**
     * Receives the state after the flip: true means edit mode is now on.
     */
    void onEditModeChanged(boolean isOn);
}
