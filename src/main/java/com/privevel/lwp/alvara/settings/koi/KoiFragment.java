/*
 * Lists the current pond's koi, with an edit toggle and an add button capped at KOI_LIMIT koi. The
 * fragment owns the editMode flag, which is saved to and restored from instance state. It
 * announces each toggle to its listeners, here its KoiEventDispatcher, which passes the change to
 * listeners added when the view is built. Those view listeners update the button text and colour,
 * refresh the adapter and animate the trash can on each row holder that is found. Pond edits
 * likewise recolour the add button and refresh the list. View listeners are cleared in
 * onDestroyView, while the dispatcher lives from onCreate to onDestroy.
 */
package com.privevel.lwp.alvara.settings.koi;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.o_2;
import androidx.recyclerview.widget.F_2;
import androidx.recyclerview.widget.RecyclerView;

import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.billing.IABManager;
import com.privevel.lwp.alvara.models.KoiModel;
import com.privevel.lwp.alvara.models.PondModel;
import com.privevel.lwp.alvara.models.PondsManager;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.utils.FontCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing the koi of the current pond
 */

public class KoiFragment extends o_2 {

    private static final String EDIT_MODE = "EDIT_MODE";

    /**
     * With 9 or more koi the add button turns red and a click shows a hint instead of the add
     * dialog; below 9 it stays white.
     */
    private static final int KOI_LIMIT = 9;
    private boolean editMode;
    private List<EditModeChangeListener> editModeChangeListeners = new ArrayList<>();
    private KoiAdapter koiAdapter;
    private KoiEventDispatcher koiEventDispatcher;

    /**
     * Each koi's id is handed to the list, matching the stable ids KoiAdapter reports; a koi with
     * no holder returned is skipped.
     */
    private void animateTrashCans(RecyclerView list, boolean isOn) {
        List<KoiModel> koiModels = PondsManager.getInstance().getCurrentPond().getKoiModels();
        for (KoiModel koiModel : koiModels) {
            KoiViewHolder holder = (KoiViewHolder) list.D(koiModel.getId());
            if (holder != null) {
                holder.animateTrashCan(isOn);
            }
        }
    }

    /**
     * This looks only at the koi pack purchase; reward unlocks are not considered here.
     */
    private boolean isAdBlocked() {
        IABManager iab = IABManager.getInstance();
        return iab.isKoiPack1Purchased();
    }

    public void addEditModeChangeListener(EditModeChangeListener listener) {
        if (!editModeChangeListeners.contains(listener)) {
            editModeChangeListeners.add(listener);
        }
    }

    public boolean inEditMode() {
        return editMode;
    }

    /**
     * The current flag value is sent, so call this only after editMode has been changed.
     */
    public void notifyEditModeChanged() {
        for (EditModeChangeListener listener : editModeChangeListeners) {
            listener.onEditModeChanged(editMode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new fragment starts out of edit mode, while a recreated one restores the saved flag,
        // falling back to false if the key is missing.
        if (savedInstanceState == null) {
            editMode = false;
        } else {
            editMode = savedInstanceState.getBoolean(EDIT_MODE, false);
        }
        // Both are created once per fragment instance, not per view, so they survive view
        // recreation. The dispatcher's constructor registers it with this fragment.
        koiAdapter = new KoiAdapter(this);
        koiEventDispatcher = new KoiEventDispatcher(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Typeface translucent_thin = FontCache.getInstance().getTypeface("fonts/century-gothic.ttf");
        // The host activity must be a AlvaRaSettings.
        AlvaRaSettings activity = (AlvaRaSettings) getActivity();
        activity.updateActionBar(R.string.pref_koi_custom);
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.koi_fragment, container, false);
        final RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.koi_list);
        recyclerView.c0(new F_2());
        recyclerView.b0(koiAdapter);

        final Button deleteButton = (Button) root.findViewById(R.id.deleteButton);
        // The starting label and colour follow the restored flag; for example, recreated in edit
        // mode the button reads done and is green.
        deleteButton.setText(editMode ? R.string.koi_done : R.string.koi_edit);
        deleteButton.setTextColor(editMode ? Color.GREEN : Color.WHITE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        // This listener is added to the dispatcher rather than the fragment, so onDestroyView can
        // drop it together with the views it captures.
        koiEventDispatcher.addEditModeChangeListener(new EditModeChangeListener() {
            @Override
            public void onEditModeChanged(boolean isOn) {
                deleteButton.setText(isOn ? R.string.koi_done : R.string.koi_edit);
                deleteButton.setTextColor(isOn ? Color.GREEN : Color.WHITE);
                koiAdapter.notifyDataSetChanged();
                animateTrashCans(recyclerView, isOn);
            }
        });

        final Button addButton = (Button) root.findViewById(R.id.addButton);
        List<KoiModel> koiModels = PondsManager.getInstance().getCurrentPond().getKoiModels();
        // Together the two checks always give exactly one colour: 8 koi gives white and 9 gives
        // red.
        if (koiModels.size() < KOI_LIMIT) {
            addButton.setTextColor(Color.WHITE);
        }
        if (koiModels.size() >= KOI_LIMIT) {
            addButton.setTextColor(Color.RED);
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read again at click time because koi may have been added since the
                // view was built.
                if (PondsManager.getInstance().getCurrentPond().getKoiModels().size() >= KOI_LIMIT) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.koi_count_limit_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                AddDialogFragment addDialogFragment = new AddDialogFragment();
                addDialogFragment.safelyShow(getActivity());
            }
        });
        // Any pond edit event, whatever its propsType or opcode, recolours the add button and
        // refreshes the list.
        koiEventDispatcher.addKoiEditListener(new PondModel.PondEditListener() {
            @Override
            public void sendPondEditEvent(PondModel.PropsType propsType, PondModel.Opcode opcode, Object arbData) {
                List<KoiModel> koiModels = PondsManager.getInstance().getCurrentPond().getKoiModels();
                if (koiModels.size() < KOI_LIMIT) {
                    addButton.setTextColor(Color.WHITE);
                }
                if (koiModels.size() >= KOI_LIMIT) {
                    addButton.setTextColor(Color.RED);
                }
                koiAdapter.notifyDataSetChanged();
            }
        });

        if (AlvaRaSettings.useGothic) {
            deleteButton.setTypeface(translucent_thin);
            addButton.setTypeface(translucent_thin);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the creation in onCreate; it unregisters the dispatcher from the pond
        // and from this fragment and empties its lists.
        koiEventDispatcher.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view listeners capture the old buttons and list, so they are dropped here;
        // onCreateView adds fresh ones.
        koiEventDispatcher.removeAllKoiEditListeners();
        koiEventDispatcher.removeAllEditModeChangeListeners();
        View root = getView();
        if (root != null) {
            ((RecyclerView) root.findViewById(R.id.koi_list)).b0(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore edit mode after the fragment is recreated.
        outState.putBoolean(EDIT_MODE, editMode);
    }

    public void removeEditModeChangeListener(EditModeChangeListener listener) {
        if (editModeChangeListeners.contains(listener)) {
            editModeChangeListeners.remove(listener);
        }
    }

    public void toggleEditMode() {
        // The flag is flipped first so notifyEditModeChanged sends the new value; it reaches the
        // saved state only at the next onSaveInstanceState.
        editMode = !editMode;
        notifyEditModeChanged();
    }

}
