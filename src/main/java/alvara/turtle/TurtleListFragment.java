/*
 * Shows the stored turtles in a list with an edit-mode toggle, an add button capped at two
 * turtles, and a reward ad view that appears only when a five-minute cooldown has passed and the
 * user is not premium. Edit mode lives in this fragment and survives recreation through the
 * "EDIT_MODE" saved-state key. toggleEditMode flips it, then notifyListeners calls every
 * registered EditModeListener. onCreateView hands turtleSelector two listeners: an edit-mode
 * listener that refreshes the button, the rows and the back callback, and a store listener that
 * recolours the add button and refreshes the list. onDestroyView clears both.
 */
package alvara.turtle;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdUnitIds;
import aquarium.TurtleItem;
import app.aquarium.TurtleStore;
import alvara.bar.BarType;
import app.callbacks.SimpleUnlockCallback;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import premium.PremiumStatus;
import app.core.LayoutIds;
import app.core.StringIds;
import res.ViewIds;
import app.reward.RewardUnlockHelper;
import app.util.CooldownTimer;
import app.util.TypefaceCache;

import java.util.ArrayList;
import java.util.List;

public class TurtleListFragment extends Fragment {
    private TurtleAdapter adapter;
    private boolean isEditMode;
    /**
     * Holds EditModeListener objects in insertion order; addListener refuses duplicates and
     * notifyListeners calls them in that order.
     */
    private List listeners = new ArrayList();

    private RewardUnlockHelper adController;
    private androidx.activity.OnBackPressedCallback backCallback;
    private TurtleListenerBinder turtleSelector;

    /**
     * Looks up each stored turtle's row by its getId value; rows not currently laid out give null
     * and are skipped, so only visible rows animate.
     */
    private void updateVisibleTurtles(RecyclerView recyclerView, boolean editMode) {
        for (TurtleItem turtle : (List<TurtleItem>) TurtleStore.getInstance().getItems()) {
            TurtleViewHolder holder = (TurtleViewHolder) recyclerView.findViewHolderForItemId(turtle.getId());
            if (holder != null) {
                holder.animateSelection(editMode);
            }
        }
    }

    private boolean isPremiumUnlocked() {
        PremiumStatus premiumStatus = PremiumStatus.getInstance();
        return premiumStatus.isPremium();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no saved state, as on first creation, edit mode starts off.
        if (bundle == null) {
            isEditMode = false;
        } else {
            isEditMode = bundle.getBoolean("EDIT_MODE", false);
        }

        adapter = new TurtleAdapter(this);
        turtleSelector = new TurtleListenerBinder(this);
        // backCallback is created with the current edit mode. In handleOnBackPressed(), an active edit mode is left
        // first; only outside edit mode does it go on to getActivity().getSupportFragmentManager().popBackStack().
        backCallback = new androidx.activity.OnBackPressedCallback(isEditMode) {
            @Override
            public void handleOnBackPressed() {
                if (TurtleListFragment.this.isEditMode) {
                    TurtleListFragment.this.toggleEditMode();
                    return;
                }
                TurtleListFragment.this.getActivity().getSupportFragmentManager().popBackStack();
            }
        };
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        getActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        adController = new RewardUnlockHelper(getActivity(), AdUnitIds.pickAppOpenUnit());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Typeface typeface = TypefaceCache.getInstance().loadTypefaceFromAsset("fonts/century-gothic.ttf");

        // The fragment works only inside an AlvaRaSettings activity; any other host makes this
        // cast throw ClassCastException.
        AlvaRaSettings alvaRaSettings = (AlvaRaSettings) getActivity();
        alvaRaSettings.setActionBarTitle(StringIds.turtlesTitle);
        alvaRaSettings.getController().setType(BarType.COINS);

        LinearLayout rootLayout = (LinearLayout) inflater.inflate(LayoutIds.turtleListFragment, container, false);
        RecyclerView recyclerView = rootLayout.findViewById(ViewIds.turtleList);

        // Added here and removed again in onDestroyView so the next inflation can attach it to the new root;
        // an Android view can have only one parent.
        rootLayout.addView(adController.getView());

        adController.setCallback(new SimpleUnlockCallback() {
            @Override
            public void onUnlocked() {
                super.onUnlocked();
                TurtleListFragment.this.adController.getView().setVisibility(View.GONE);
                CooldownTimer.getInstance().recordTime("TURTLE");
            }
        });

        // 300000 ms is five minutes since the "TURTLE" time recorded by the unlock callback; for
        // example, with a time recorded 200 seconds ago the check is false and the ad stays
        // hidden.
        boolean cooldownElapsed = CooldownTimer.getInstance().hasElapsed("TURTLE", 300000L);
        boolean premiumUnlocked = isPremiumUnlocked();
        if (cooldownElapsed && !premiumUnlocked) {
            adController.show();
            adController.getView().setVisibility(View.VISIBLE);
        }

        // This is the exact complement of the condition above, so the ad view ends up visible only
        // when the cooldown has passed and the user is not premium.
        if (!cooldownElapsed || premiumUnlocked) {
            adController.getView().setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(alvaRaSettings));
        recyclerView.setAdapter(adapter);

        Button editButton = rootLayout.findViewById(ViewIds.editButton);
        // The initial text and colour follow isEditMode, which may have been restored from the
        // bundle in onCreate.
        editButton.setText(isEditMode ? StringIds.editModeOn : StringIds.editModeOff);
        editButton.setTextColor(isEditMode ? Color.GREEN : Color.WHITE);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TurtleListFragment.this.toggleEditMode();
            }
        });

        turtleSelector.setEditModeListener(new EditModeListener() {
            @Override
            public void onEditModeChanged(boolean isEditModeNow) {
                editButton.setText(isEditModeNow ? StringIds.editModeOn : StringIds.editModeOff);
                editButton.setTextColor(isEditModeNow ? Color.GREEN : Color.WHITE);
                // Rebinding every row resets each delete control's visibility;
                // updateVisibleTurtles then fades the controls of the rows on screen.
                TurtleListFragment.this.adapter.notifyDataSetChanged();

                TurtleListFragment.this.updateVisibleTurtles(recyclerView, isEditModeNow);
                // The back callback is enabled only in edit mode, so Back leaves edit mode instead
                // of popping the back stack.
                TurtleListFragment.this.backCallback.setEnabled(isEditModeNow);
            }
        });

        Button addTurtleButton = rootLayout.findViewById(ViewIds.addButton);
        List items = TurtleStore.getInstance().getItems();

        // The add button is white below two turtles and red at two or more, matching the limit
        // that the click handler enforces.
        if (items.size() < 2) {
            addTurtleButton.setTextColor(Color.WHITE);
        }

        if (items.size() >= 2) {
            addTurtleButton.setTextColor(Color.RED);
        }

        addTurtleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read again at click time, because the store can change after the
                // button was coloured.
                if (TurtleStore.getInstance().getItems().size() >= 2) {
                    String message = TurtleListFragment.this.getResources().getString(StringIds.turtleLimitReached);
                    Toast.makeText(TurtleListFragment.this.getActivity(), message, Toast.LENGTH_SHORT).show();
                    return;
                }

                TurtleAddDialog addTurtleDialog = new TurtleAddDialog();
                addTurtleDialog.showFrom(TurtleListFragment.this.getActivity());
            }
        });

        turtleSelector.setTurtleListener(new TurtleStore.TurtleListener() {
            @Override
            public void onChange(TurtleStore.TurtleChangeType turtleChangeType, TurtleItem turtle) {
                // The same colour rule as in the initial setup, reapplied on every store change.
                List items = TurtleStore.getInstance().getItems();

                if (items.size() < 2) {
                    addTurtleButton.setTextColor(Color.WHITE);
                }

                if (items.size() >= 2) {
                    addTurtleButton.setTextColor(Color.RED);
                }

                TurtleListFragment.this.adapter.notifyDataSetChanged();
            }
        });

        editButton.setTypeface(typeface);
        addTurtleButton.setTypeface(typeface);

        return rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adController.pause();
        turtleSelector.dispose();
    }

    @Override
    public void onDestroyView() {
        // Detaches the callbacks set up in onCreateView, which hold references to that layout's buttons and
        // list.
        super.onDestroyView();
        adController.setCallback(null);
        turtleSelector.clearEditModeListener();
        turtleSelector.clearTurtleListener();

        View rootView = getView();
        if (rootView != null) {
            RecyclerView recyclerView = rootView.findViewById(ViewIds.turtleList);
            // The adapter is created once in onCreate and outlives this view, so the old list's
            // hold on it is released here.
            recyclerView.setAdapter(null);
            ((LinearLayout) rootView).removeView(adController.getView());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back in onCreate, so a recreated fragment reopens in the same mode.
        bundle.putBoolean("EDIT_MODE", isEditMode);
    }

    public void addListener(EditModeListener listener) {
        // Adding the same listener twice keeps a single entry, so it is notified once per toggle.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isEditMode() {
        return this.isEditMode;
    }

    public void notifyListeners() {
        for (EditModeListener listener : (List<EditModeListener>) listeners) {
            listener.onEditModeChanged(isEditMode);
        }
    }

    public void removeListener(EditModeListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * The flag flips before notification, so listeners receive the new value.
     */
    public void toggleEditMode() {
        isEditMode = !isEditMode;
        notifyListeners();
    }
}
