/*
 * A callback that receives the new edit-mode flag each time the koi list fragment enters or leaves
 * edit mode.
 */
package koi.shop;

interface EditModeListener 
{
	public void onEditModeChanged(boolean isEditing);
}
