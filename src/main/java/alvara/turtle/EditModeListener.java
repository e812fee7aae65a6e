package alvara.turtle;

/**
 * Called with the new state each time the turtle list's edit mode flips.
 */
interface EditModeListener {
    void onEditModeChanged(boolean isEditMode);
}
