/*
 * Keeps an in-memory list of turtles in sync with a persisted string set and tells registered
 * listeners about each change. The singleton loads the set once at construction, parsing each
 * "id|species|size|customSize" entry into a TurtleModel. Each successful add, remove or edit
 * rewrites the whole set through updateDB before notifying listeners with the matching Opcode.
 * Removal frees the turtle's ID in TurtleIdAllocator so it can be handed out again.
 */
package com.privevel.lwp.alvara.models;

import com.privevel.lwp.alvara.datastore.PreferencesManager;
import com.privevel.lwp.alvara.datastore.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TurtleManager {
    public enum Opcode {ADD, REMOVE, EDIT};
    public interface TurtleEditListener {
        void sendTurtleEditEvent(Opcode code, TurtleModel model);
    }

    private static TurtleManager sInstance;
    private List<TurtleModel> turtleModels;
    private List<TurtleEditListener> turtleEditListeners;

    private TurtleManager() {
        turtleEditListeners = new ArrayList<>();
        initTurtleModels();
    }

    public static TurtleManager getInstance() {
        if(sInstance == null) {
            sInstance = new TurtleManager();
        }
        return sInstance;
    }

    // update the turtle models from the database
    private void initTurtleModels() {
        turtleModels = new ArrayList<>();
        Set<String> savedTurtles = SharedPreferenceHelper.getInstance().getStringSetCompat(PreferencesManager.PreferenceChangedType.TURTLESET.toString(), new LinkedHashSet<String>());
        Iterator<String> itSavedTurtles = savedTurtles.iterator();
        while(itSavedTurtles.hasNext()) {
            String[] values = itSavedTurtles.next().split("\\|");
            // The stored ID is only a preference. TurtleModel asks the allocator for it and gets
            // the lowest free ID instead if it is taken or not positive, e.g. with 1, 2 and 5
            // taken, a saved 5 loads as 3.
            TurtleModel model = new TurtleModel(Integer.parseInt(values[0]));
            model.species = values[1];
            // Any species outside turtleSpecies falls back to TURTLEA03, so
            // "7|TURTLEA01|SMALL|1.0" loads as TURTLEA03, SMALL, 1.0.
            if(!TurtleModel.turtleSpecies.contains(model.species))
                model.species = TurtleModel.SPECIES_TURTLEA03;
            // Size text matching none of the three checks, such as "CUSTOM", leaves the MEDIUM
            // default set by the TurtleModel constructor.
            if(values[2].equalsIgnoreCase("BIG"))
                model.size = TurtleModel.TurtleSize.BIG;
            if(values[2].equalsIgnoreCase("MEDIUM"))
                model.size = TurtleModel.TurtleSize.MEDIUM;
            if(values[2].equalsIgnoreCase("SMALL"))
                model.size = TurtleModel.TurtleSize.SMALL;
            model.customSize = Float.parseFloat(values[3]);
            turtleModels.add(model);
        }
    }

    // update the database from turtle models
    private void updateDB() {
        // The set is rebuilt from scratch on each call. The LinkedHashSet keeps list order, and
        // each entry comes from TurtleModel.toString, the same format parsed in initTurtleModels.
        Set<String> savedTurtles = new LinkedHashSet<>();
        for(TurtleModel model : turtleModels) {
            savedTurtles.add(model.toString());
        }
        SharedPreferenceHelper.getInstance().putStringSetCompat(PreferencesManager.PreferenceChangedType.TURTLESET.toString(), savedTurtles);
    }

    public void addListener(TurtleEditListener listener) {
        // Duplicate registrations are ignored, so each listener gets one call per event.
        if(!turtleEditListeners.contains(listener)) {
            turtleEditListeners.add(listener);
        }
    }

    public void addTurtleModel(TurtleModel model) {
        // TurtleModel does not override equals, so this is an identity check: adding the same
        // instance twice does nothing the second time.
        if(!turtleModels.contains(model)) {
            turtleModels.add(model);

            updateDB();

            // notify the listener the edit event
            for(TurtleEditListener listener : turtleEditListeners) {
                listener.sendTurtleEditEvent(Opcode.ADD, model);
            }
        }
    }

    /**
     * Drops the singleton, so the next getInstance reloads from the store. This old instance's
     * lists are null afterwards, so any reference to it must not be used again.
     */
    public void dispose() {
        sInstance = null;
        turtleEditListeners = null;
        turtleModels = null;
    }

    // find the turtleModel by the ID
    public TurtleModel getTurtleModel(int id) {
        for(TurtleModel model : turtleModels) {
            if(model.getId() == id) {
                return model;
            }
        }
        return null;
    }

    /**
     * Returns the live list, not a copy. Changes made through it skip updateDB and the listeners.
     */
    public List<TurtleModel> getTurtleModels() {
        return turtleModels;
    }

    public boolean hasTurtleId(int id) {
        for(TurtleModel model : turtleModels) {
            if(model.getId() == id) {
                return true;
            }
        }
        return false;
    }

    public void removeListener(TurtleEditListener listener) {
        if(turtleEditListeners.contains(listener)) {
            turtleEditListeners.remove(listener);
        }
    }

    public void removeTurtleModel(TurtleModel model) {
        if(turtleModels.contains(model)) {
            turtleModels.remove(model);
            TurtleIdAllocator.getInstance().freeID(model.getId());

            updateDB();

            // notify the listener the edit event
            for(TurtleEditListener listener : turtleEditListeners) {
                listener.sendTurtleEditEvent(Opcode.REMOVE, model);
            }
        }
    }

    public void reset() {
        // The list is copied first because removeTurtleModel removes from turtleModels, and doing
        // that while iterating turtleModels directly would throw ConcurrentModificationException.
        // Each removal still frees its ID, persists and sends a REMOVE event.
        List<TurtleModel> removeList = new ArrayList<>();
        for(TurtleModel model : turtleModels) {
            removeList.add(model);
        }
        for(TurtleModel model : removeList) {
            removeTurtleModel(model);
        }

        // After the removals, null is written for the key and the list is rebuilt from the store.
        SharedPreferenceHelper.getInstance().putStringSetCompat(PreferencesManager.PreferenceChangedType.TURTLESET.toString(), null);
        initTurtleModels();
    }

    public void updateTurtleModel(TurtleModel model, String species, TurtleModel.TurtleSize size) {
        if(turtleModels.contains(model)) {
            // Only species and size change. The ID and customSize stay as they are.
            model.update(species, size);

            updateDB();

            // notify the listener the edit event
            for (TurtleEditListener listener : turtleEditListeners) {
                listener.sendTurtleEditEvent(Opcode.EDIT, model);
            }
        }
    }
}
