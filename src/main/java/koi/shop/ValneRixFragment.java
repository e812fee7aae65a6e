/*
 * A fragment that shows the koi from KoiStore in a list, with an edit mode toggle and an add
 * button capped at 9 items. It also holds a reward view that is shown only when its cooldown has
 * passed and the koi pack is not owned. onCreate builds the adapter, event forwarder, back handler
 * and reward helper. onCreateView wires the views and registers listeners through the forwarder.
 * onDestroyView clears those listeners, and onDestroy disposes of the forwarder. While edit mode
 * is on, back exits edit mode instead of leaving.
 */
package koi.shop;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdUnitIds;
import aquarium.KoiItem;
import app.aquarium.KoiStore;
import alvara.bar.BarType;
import app.callbacks.SimpleUnlockCallback;
import app.core.LayoutIds;
import app.core.StringIds;
import app.state.UnlockStateReader;
import app.reward.RewardUnlockHelper;
import app.util.CooldownTimer;
import app.util.TypefaceCache;

import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import java.util.ArrayList;
import java.util.List;

public class ValneRixFragment extends Fragment {
    
	/**
	 * Created once in onCreate and reused across view recreations; onDestroyView detaches it from
	 * the old RecyclerView.
	 */
	private KoiAdapter koiAdapter;
	private KoiEventForwarder eventForwarder;
	
	// local state
	private boolean editMode;
	/**
	 * Listeners told of each edit mode change; the event forwarder adds itself here.
	 */
	private List<EditModeListener> editModeListeners = new ArrayList<EditModeListener>();
	private RewardUnlockHelper rewardView;
	private OnBackPressedCallback backPressedCallback;

	private void setItemsEditMode(RecyclerView recycler, boolean isEditMode) {
		// Only holders currently attached to the recycler are found by item id; items off screen
		// give null and get their state at the next bind.
		for (KoiItem item : (List<KoiItem>) KoiStore.getInstance().getItems()) {
			KoiViewHolder holder = (KoiViewHolder) recycler
					.findViewHolderForItemId(item.getId());
			if (holder != null) {
				holder.animateSelection(isEditMode);;
			}
		}
	}	
	
	/*
	 * Lifecycle events
	 */
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// apply bundle settings
		if(savedInstanceState == null)
		{
			// A fresh fragment always starts outside edit mode.
			editMode = false;
		}
		else
		{
			// restore our local state
			editMode = savedInstanceState.getBoolean("EDIT_MODE", false);
		}
		
		// construct adapter
		koiAdapter = new KoiAdapter(this);
		
		// additional state setup
		eventForwarder = new KoiEventForwarder(this);

		// setup back button handler to exit edit mode... disable when not in edit mode
		backPressedCallback = new OnBackPressedCallback(editMode) {
			@Override
			public void handleOnBackPressed()
			{
				if(editMode)
				{
					toggleEditMode();
				}
				else
				{
					getActivity().getSupportFragmentManager().popBackStack();
				}
			}
		};
		// Tying the callback to this fragment's lifecycle means it is only active while the
		// fragment is started and is removed when the fragment is destroyed.
		getActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

		rewardView = new RewardUnlockHelper(getActivity(), AdUnitIds.pickAppOpenUnit());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		// setup fonts
		Typeface tf = TypefaceCache.getInstance().loadTypefaceFromAsset("fonts/century-gothic.ttf");
		
		// setup action bar
        AlvaRaSettings settings = (AlvaRaSettings) getActivity();
        settings.setActionBarTitle(StringIds.SHOP_TITLE);
        // The shared bar controller is switched to the coin display for this screen.
        settings.getController().setType(BarType.COINS);
		
		// setup layout
		LinearLayout layout = (LinearLayout) inflater.inflate(LayoutIds.KOI_LIST, parent, false);
		final RecyclerView recycler = layout.findViewById(StringIds.RECYCLER);

		// reward/unlock view
		layout.addView(rewardView.getView());
		rewardView.setCallback(new SimpleUnlockCallback()
		{
			@Override
			public void onUnlocked() {
				super.onUnlocked();
				// After an unlock the view hides and the "KOI" time is recorded, which restarts
				// the cooldown checked below the next time the view is built.
				rewardView.getView().setVisibility(View.GONE);
				CooldownTimer.getInstance().recordTime("KOI");
			}
		});
		// check the pack already unlocked too!
		boolean isCoolDownElapsed = CooldownTimer.getInstance().hasElapsed("KOI", 300000L);
		boolean packOwned = isKoiPackOwned();
		if(isCoolDownElapsed && !packOwned) {
			rewardView.show();
			rewardView.getView().setVisibility(View.VISIBLE);
		}

		if(!isCoolDownElapsed||packOwned)
		{
			rewardView.getView().setVisibility(View.GONE);
		}
		
		recycler.setLayoutManager(new LinearLayoutManager(settings));
		recycler.setAdapter(koiAdapter);
		
		// setup edit button
		final Button editButton = layout.findViewById(StringIds.EDIT_BUTTON);
		// Restored edit state is shown on the button before any listener fires.
		editButton.setText(editMode?StringIds.EDIT_DONE_LABEL:StringIds.EDIT_LABEL);
		editButton.setTextColor(editMode?Color.GREEN:Color.WHITE);
		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleEditMode();
			}
		});
		
		// attach edit mode listener
		eventForwarder.addEditModeListener(new EditModeListener() {
			@Override
			public void onEditModeChanged(boolean isEditMode) {
				editButton.setText(isEditMode?StringIds.EDIT_DONE_LABEL:StringIds.EDIT_LABEL);
				editButton.setTextColor(isEditMode?Color.GREEN:Color.WHITE);
				
				// make sure the adapter is aware of the change
				koiAdapter.notifyDataSetChanged();
				// the above method is not enough : the edit state is not applied on active views...
				setItemsEditMode(recycler, isEditMode);
				// back pressed handler
				backPressedCallback.setEnabled(isEditMode);
			}
		});
		
		// setup add button
		final Button addButton = layout.findViewById(StringIds.ADD_BUTTON);
		List<KoiItem> valneRix = KoiStore.getInstance().getItems();
		// 9 is the cap: with 8 koi the add button is white, and with 9 or more it is red.
		if(valneRix.size()<9)
		{
			addButton.setTextColor(Color.WHITE);
		}
		if(valneRix.size()>=9)
		{
			addButton.setTextColor(Color.RED);
		}
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count is read again at click time, since koi may have been added or removed
				// after the view was built.
				if(KoiStore.getInstance().getItems().size()>=9)
				{
					Toast.makeText(ValneRixFragment.this.getActivity(), getResources().getString(StringIds.MAX_KOI_REACHED), Toast.LENGTH_SHORT).show();
				}
				else 
				{
					new AddKoiDialog().showInActivity(ValneRixFragment.this.getActivity());
				}
			}
		});

		
		// Any store change, whether an add, edit or removal, recolors the add button against the
		// same cap and rebinds the list.
		eventForwarder.addKoiListener(new KoiStore.KoiListener() {
			@Override
			public void onChange(KoiStore.KoiChangeType how, KoiItem item) {
				List<KoiItem> valneRix = KoiStore.getInstance().getItems();
				if(valneRix.size()<9)
				{
					addButton.setTextColor(Color.WHITE);
				}
				if(valneRix.size()>=9)
				{
					addButton.setTextColor(Color.RED);
				}
				// make sure the adapter is aware of the change
				koiAdapter.notifyDataSetChanged();
			}
		});
			
		// typeface
		editButton.setTypeface(tf);
		addButton.setTypeface(tf);
		
		return layout;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// release resources
		rewardView.pause();
		// remove event forwarder (and listeners)
		eventForwarder.dispose();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the callback means an unlock after the view is gone no longer touches the old
		// view.
		rewardView.setCallback(null);
		// remove listeners
		eventForwarder.clearKoiListeners();
		eventForwarder.clearEditModeListeners();
		// remove adapter
		View v = getView();
		if(v!=null)
		{
			RecyclerView recycler = v.findViewById(StringIds.RECYCLER);
			// Detaching lets the long-lived adapter be attached to the recycler of a later view.
			recycler.setAdapter(null);
			((LinearLayout)v).removeView(rewardView.getView());
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// save our local state
		outState.putBoolean("EDIT_MODE", editMode);
	}

	/*
	 * Edit mode management
	 */
	
	public void addEditModeListener(EditModeListener listener)
	{
		// A listener already present is not added again, so it is not notified twice.
		if(!editModeListeners.contains(listener))
		{
			editModeListeners.add(listener);
		}
	}
	
	public boolean isEditMode()
	{
		return editMode;
	}
	
	public void notifyEditModeListeners()
	{
		for(EditModeListener listener : editModeListeners)
		{
			// Every listener gets the value editMode holds now, after it was flipped.
			listener.onEditModeChanged(editMode);
		}
	}
	
	public void removeEditModeListener(EditModeListener listener)
	{
		if(editModeListeners.contains(listener))
		{
			editModeListeners.remove(listener);
		}
	}
	
	public void toggleEditMode()
	{
		// Flips the flag and then notifies; the forwarder passes the change on to the view
		// listeners, which update the button, rows and back handler.
		editMode = !editMode;
		notifyEditModeListeners();
	}

	private boolean isKoiPackOwned() {
		// Ownership is checked against the same pack key that KoiUnlockChecker uses for per-code
		// unlocks.
		return UnlockStateReader.getInstance().isUnlocked("alvara_koi_pack_1");
	}

	
}
