/*
 * Connects the list fragment to KoiStore change events and to its own edit-mode events, passing
 * both on to listeners that the fragment's views register. On construction it subscribes to both
 * sources. The fragment clears the view-level listeners in onDestroyView and calls dispose in
 * onDestroy to unsubscribe from both sources.
 */
package koi.shop;

import java.util.ArrayList;
import java.util.List;

import aquarium.KoiItem;
import app.aquarium.KoiStore;

class KoiEventForwarder implements KoiStore.KoiListener, EditModeListener 
{
	
	private ValneRixFragment fragment;
	private List<KoiStore.KoiListener> koiListeners = new ArrayList<KoiStore.KoiListener>();
	private List<EditModeListener> editListeners = new ArrayList<EditModeListener>();
		
	public KoiEventForwarder(ValneRixFragment fragment)
	{
		this.fragment = fragment;
		
		// Subscribing in the constructor means the fragment must already exist, so the forwarder
		// is created in the fragment's onCreate.
		this.fragment.addEditModeListener(this);
		KoiStore.getInstance().addListener(this);
	}
	
	@Override
	public void onEditModeChanged(boolean isEditing) 
	{
		// Listeners run in the order they were added.
		for(EditModeListener listener : editListeners)
		{
			listener.onEditModeChanged(isEditing);
		}
		
	}
	
	@Override
	public void onChange(KoiStore.KoiChangeType type, KoiItem item) 
	{
		for(KoiStore.KoiListener listener : koiListeners)
		{
			listener.onChange(type, item);
		}
	}
	
	public void addEditModeListener(EditModeListener listener)
	{
		// A listener already present, by equals, is not added a second time, so it is never called
		// twice for one change.
		if(!editListeners.contains(listener))
		{
			editListeners.add(listener);
		}
	}
	
	public void addKoiListener(KoiStore.KoiListener listener)
	{
		if(!koiListeners.contains(listener))
		{
			koiListeners.add(listener);
		}
	}
	
	/**
	 * After this the forwarder gets no more events; the fragment calls it only once, from
	 * onDestroy.
	 */
	public void dispose()
	{
		// unsubscribe from koi events
		KoiStore.getInstance().removeListener(this);
		// clear koi listeners
		clearKoiListeners();
		// unsubscribe from edit mode events
		fragment.removeEditModeListener(this);
		// clear edit mode listeners
		clearEditModeListeners();
	}
	
	public void clearEditModeListeners()
	{
		editListeners.clear();
	}
	
	public void clearKoiListeners()
	{
		koiListeners.clear();
	}
	
}
