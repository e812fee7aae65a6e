/*
 * Shows the user's turtles in a list with an add button and an edit/done button, and keeps a
 * boolean edit mode that survives recreation through the saved-state bundle. toggleEditMode flips
 * the flag and notifies this fragment's listeners. The TurtleEventDispatcher is one of those
 * listeners and passes the change on to a view-bound listener that relabels the button, refreshes
 * the adapter and fades each row's trash can. Turtle edit events from the manager reach a second
 * view-bound listener the same way. The dispatcher lives from onCreate to onDestroy, while the
 * listeners that hold views live only from onCreateView to onDestroyView.
 */
package com.privevel.lwp.alvara.settings.turtle;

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
import com.privevel.lwp.alvara.models.TurtleManager;
import com.privevel.lwp.alvara.models.TurtleModel;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;
import com.privevel.lwp.alvara.utils.FontCache;

import java.util.ArrayList;
import java.util.List;

public class TurtleFragment extends o_2 {
    private static final String EDIT_MODE = "EDIT_MODE";
    /**
     * Maximum number of turtles; at or above it, the add button shows a hint instead of opening
     * the add dialog.
     */
    private static final int TURTLE_LIMIT = 1;
    private boolean editMode;
    private List<EditModeChangeListener> editModeChangeListeners;
    private TurtleAdapter turtleAdapter;
    private TurtleEventDispatcher turtleEventDispatcher;

    /**
     * Asks the list for a holder by each turtle's id and skips turtles for which none is returned.
     */
    private void animateTrashCans(RecyclerView turtleList, boolean animateToEdit) {
        for (TurtleModel turtle : TurtleManager.getInstance().getTurtleModels()) {
            TurtleViewHolder viewHolder = (TurtleViewHolder) turtleList.D(turtle.getId());
            if (viewHolder != null) {
                viewHolder.animateTrashCan(animateToEdit);
            }
        }
    }

    private boolean isAdBlocked() {
        return IABManager.getInstance().isTurtlePack1Purchased();
    }

    public TurtleFragment() {
        this.editModeChangeListeners = new ArrayList();
    }

    public void addEditModeChangeListener(EditModeChangeListener listener) {
        if (!this.editModeChangeListeners.contains(listener)) {
            this.editModeChangeListeners.add(listener);
        }
    }

    public boolean inEditMode() {
        return this.editMode;
    }

    public void notifyEditModeChanged() {
        for (EditModeChangeListener listener : this.editModeChangeListeners) {
            listener.onEditModeChanged(this.editMode);
        }
    }

    /**
     * A fresh start always begins outside edit mode; after recreation the saved flag is restored,
     * defaulting to false if the key is missing.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            this.editMode = false;
        } else {
            this.editMode = savedInstanceState.getBoolean(EDIT_MODE, false);
        }
        this.turtleAdapter = new TurtleAdapter(this);
        // The dispatcher subscribes to this fragment and to the manager singleton in its
        // constructor, so it is created once per fragment here and released in onDestroy.
        this.turtleEventDispatcher = new TurtleEventDispatcher(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Typeface typeFace = FontCache.getInstance().getTypeface("fonts/century-gothic.ttf");
        ((AlvaRaSettings) getActivity()).updateActionBar(R.string.pref_turtle_custom);
        LinearLayout fragmentLayout = (LinearLayout) inflater.inflate(R.layout.turtle_fragment, container, false);

        final RecyclerView turtleList = (RecyclerView) fragmentLayout.findViewById(R.id.turtle_list);
        turtleList.c0(new F_2());
        turtleList.b0(this.turtleAdapter);

        final Button deleteButton = (Button) fragmentLayout.findViewById(R.id.deleteButton);
        // Label and color follow the current flag, so a restored edit mode shows Done in green
        // right away; -1 is opaque white.
        deleteButton.setText(this.editMode ? R.string.koi_done : R.string.koi_edit);
        deleteButton.setTextColor(this.editMode ? Color.GREEN : -1);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TurtleFragment.this.toggleEditMode();
            }
        });

        // Registered on each view creation and removed in onDestroyView. This anonymous listener
        // is a new object every time, so the duplicate check would not stop a second copy acting
        // on old buttons.
        this.turtleEventDispatcher.addEditModeChangeListener(new EditModeChangeListener() {
            public void onEditModeChanged(boolean inEditMode) {
                deleteButton.setText(inEditMode ? R.string.koi_done : R.string.koi_edit);
                deleteButton.setTextColor(inEditMode ? Color.GREEN : -1);
                // The refresh makes rows rebind and set each trash can's visibility from the new
                // flag; the fade only changes drawn alpha.
                TurtleFragment.this.turtleAdapter.notifyDataSetChanged();
                TurtleFragment.this.animateTrashCans(turtleList, inEditMode);
            }
        });

        Button addButton = (Button) fragmentLayout.findViewById(R.id.addButton);
        int turtleCount = TurtleManager.getInstance().getTurtleModels().size();
        // Red at the one-turtle limit and white below it; the same check runs again on every
        // turtle edit event.
        if (turtleCount < 1) {
            addButton.setTextColor(-1);
        }

        if (turtleCount >= 1) {
            addButton.setTextColor(Color.RED);
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The count is read again at click time because turtles may have changed since the
                // view was built; 0 is Toast.LENGTH_SHORT.
                if (TurtleManager.getInstance().getTurtleModels().size() >= TurtleFragment.TURTLE_LIMIT) {
                    Toast.makeText(TurtleFragment.this.getActivity(), TurtleFragment.this.getResources().getString(R.string.turtle_count_limit_hint), 0).show();
                } else {
                    AddDialogFragment dialogFragment = new AddDialogFragment();
                    dialogFragment.safelyShow(TurtleFragment.this.getActivity());
                }
            }
        });

        final Button button = addButton;
        // Ignores the opcode and turtle and recomputes from the manager's current count, so any
        // edit event recolors the add button and refreshes the list.
        this.turtleEventDispatcher.addTurtleEditListener(new TurtleManager.TurtleEditListener() {
            public void sendTurtleEditEvent(TurtleManager.Opcode op, TurtleModel turtle) {
                int turtleCount = TurtleManager.getInstance().getTurtleModels().size();
                if (turtleCount < 1) {
                    button.setTextColor(-1);
                }

                if (turtleCount >= 1) {
                    button.setTextColor(Color.RED);
                }
                TurtleFragment.this.turtleAdapter.notifyDataSetChanged();
            }
        });

        if (AlvaRaSettings.useGothic) {
            deleteButton.setTypeface(typeFace);
            addButton.setTypeface(typeFace);
        }
        return fragmentLayout;
    }

    public void onDestroy() {
        super.onDestroy();
        this.turtleEventDispatcher.dispose();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The view-bound listeners hold this view's buttons and list, so they are dropped here,
        // while the dispatcher stays subscribed for the next onCreateView.
        this.turtleEventDispatcher.removeAllTurtleEditListeners();
        this.turtleEventDispatcher.removeAllEditModeChangeListeners();
        View fragmentLayout = getView();
        if (fragmentLayout != null) {
            ((RecyclerView) fragmentLayout.findViewById(R.id.turtle_list)).b0(null);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EDIT_MODE, this.editMode);
    }

    public void removeEditModeChangeListener(EditModeChangeListener listener) {
        if (this.editModeChangeListeners.contains(listener)) {
            this.editModeChangeListeners.remove(listener);
        }
    }

    public void toggleEditMode() {
        boolean newEditMode;
        if (this.editMode) {
            newEditMode = false;
        } else {
            newEditMode = true;
        }
        this.editMode = newEditMode;
        notifyEditModeChanged();
    }
}
