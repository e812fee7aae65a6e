/*
 * Keeps the turtle list in memory. It is loaded from a string set in the key-value store, and the
 * whole set is rewritten after each add, remove or edit. Each change is then reported to the
 * registered TurtleListeners. Entries have the form "id|species|size|customSize". Removing an item
 * also frees its id through TurtleIdAllocator.
 */
package app.aquarium;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import aquarium.TurtleItem;
import com.privevel.lwp.alvara.models.TurtleIdAllocator;
import prefs.KeyValueStore;
import app.config.KoiCountConfig;

public class TurtleStore {
    private static TurtleStore instance;
    /**
     * Nothing adds to this set in this class. So loading with no stored key, and the re-add loop
     * in reset, both produce no items.
     */
    public final static LinkedHashSet defaultEntries = new LinkedHashSet();
    private List items;
    private List listeners = new ArrayList();
    private TurtleStore() {
        this.load();
    }
    
    private TurtleItem parseEntry(String entry) {
        // The pipe is escaped because split takes a regex. Fewer than three parts, or a
        // non-numeric id, throws to load, which prints the error and drops the entry.
        String[] entryParts = entry.split("\\|");
        TurtleItem item = new TurtleItem(Integer.parseInt(entryParts[0]));
        item.species = entryParts[1];
        // There is no legacy mapping here. Any code outside turtleSpecies becomes TURTLEA03.
        if (!TurtleItem.turtleSpecies.contains(item.species))
            item.species = TurtleItem.SPECIES_TURTLEA03;
        
        // Size names match ignoring case. An unknown size leaves size as TurtleItem initialised
        // it.
        if (entryParts[2].equalsIgnoreCase(TurtleItem.TurtleSize.BIG.toString()))
            item.size = TurtleItem.TurtleSize.BIG;
        if (entryParts[2].equalsIgnoreCase(TurtleItem.TurtleSize.MEDIUM.toString()))
            item.size = TurtleItem.TurtleSize.MEDIUM;
        if (entryParts[2].equalsIgnoreCase(TurtleItem.TurtleSize.SMALL.toString()))
            item.size = TurtleItem.TurtleSize.SMALL;
        if (entryParts[2].equalsIgnoreCase(TurtleItem.TurtleSize.CUSTOM.toString()))
            item.size = TurtleItem.TurtleSize.CUSTOM;
        
        try {
            // A missing or non-numeric fourth part is printed, and customSize keeps its prior
            // value.
            item.customSize = Float.parseFloat(entryParts[3]);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return item;
    }
    
    public static TurtleStore getInstance() {
        if (instance == null) {
            instance = new TurtleStore();
        }
        
        return instance;
    }
    
    private void load() {
        this.items = new ArrayList();
        // Items follow the set's iteration order. Each entry is parsed on its own, so one bad
        // string does not stop the rest.
        LinkedHashSet itemsSet = (LinkedHashSet) KeyValueStore.getInstance().getStringSet(KoiCountConfig.StorageKey.TURTLESET.toString(), this.defaultEntries);
        Object[] itemEntries = itemsSet.toArray();
        for (Object itemEntryObj : itemEntries) {
            try { 
                String itemEntry = (String) itemEntryObj;
                TurtleItem item = parseEntry(itemEntry);
                this.items.add(item);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Identical toString results collapse into one entry. Reloading relies on toString writing the
     * format parseEntry reads.
     */
    private void save() {
        LinkedHashSet itemsSet = new LinkedHashSet();
        for (Object itemObj : this.items) {
            TurtleItem item = (TurtleItem) itemObj;
            itemsSet.add(item.toString());
        }
        
        KeyValueStore.getInstance().putStringSet(KoiCountConfig.StorageKey.TURTLESET.toString(), itemsSet);
    }
    
    public void addListener(TurtleListener listener) {
        if (this.listeners.contains(listener) == false) {
            this.listeners.add(listener);
        }
    }
    
    /**
     * An equal item already present is ignored. Otherwise the order is add, save, then an ADD
     * event to each listener.
     */
    public void addItem(TurtleItem item) {
        if (this.items.contains(item) == false) {
            this.items.add(item);
            this.save();
            for (Object listenerObj : this.listeners) {
                TurtleListener listener = (TurtleListener) listenerObj;
                listener.onChange(TurtleStore.TurtleChangeType.ADD, item);
            }
        }
    }
    
    /**
     * Linear scan that returns the first item with the id, or null when none has it.
     */
    public TurtleItem findItem(int id) {
        for (Object itemObj : this.items) {
            TurtleItem item = (TurtleItem) itemObj;
            if (item.getId() == id) {
                return item;
            }
        }
        
        return null;
    }
    
    /**
     * Returns the live list, so changes made through it skip saving, listener events and id
     * freeing.
     */
    public List getItems() {
        return this.items;
    }

    /**
     * Collects distinct species values; several items of one species give one entry.
     */
    public HashSet getItemCodes() {
        HashSet codes = new HashSet();
        for (Object turtleObj : this.items) {
            TurtleItem item = (TurtleItem) turtleObj;
            codes.add(item.species);
        }
        
        return codes;
    }
    
    public boolean hasItem(int id) {
        boolean res = false;
        for (Object itemObj : this.items) {
            TurtleItem item = (TurtleItem) itemObj;
            if (item.getId() == id) {
                res = true;
                break;
            }
        }
        
        return res;
    }

    public void removeListener(TurtleListener listener) {
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }
    
    public void removeItem(TurtleItem item) {
        if (this.items.contains(item)) {
            this.items.remove(item);
            // The id is released only for an item that was present, and before the save and the
            // REMOVE events.
            TurtleIdAllocator.getInstance().freeID(item.getId());
            this.save();
            for (Object listenerObj : this.listeners) {
                TurtleListener listener = (TurtleListener) listenerObj;
                listener.onChange(TurtleStore.TurtleChangeType.REMOVE, item);
            }
        }
    }
    
    public void reset() {
        // Items are copied because removeItem changes this.items while iterating. Each removal
        // frees its id, saves and fires REMOVE.
        ArrayList auxItems = new ArrayList();
        for (Object item : this.items) {
            auxItems.add(item);
        }
        
        for (Object auxItemObj : auxItems) {
            TurtleItem item = (TurtleItem) auxItemObj;
            this.removeItem(item);
        }
        
        // Writes null for the key after all removals. Since defaultEntries holds nothing here, the
        // store ends up empty.
        KeyValueStore.getInstance().putStringSet(KoiCountConfig.StorageKey.TURTLESET.toString(), null);
        
        Object[] defaultItemEntries = this.defaultEntries.toArray();
        for (Object defaultItemEntryObj : defaultItemEntries) {
            try {
                String defaultItemEntry = (String) defaultItemEntryObj;
                TurtleItem item = parseEntry(defaultItemEntry);
                this.addItem(item);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only items already held are edited, and the change is made in place. The species is passed
     * through as given, without the turtleSpecies check that parseEntry applies.
     */
    public void editItem(TurtleItem item, String code, TurtleItem.TurtleSize size) {
        if (this.items.contains(item)) {
            item.update(code, size);
            this.save();
            for (Object listenerObj : this.listeners) {
                TurtleListener listener = (TurtleListener) listenerObj;
                listener.onChange(TurtleStore.TurtleChangeType.EDIT, item);
            }
        }
    }

    public enum TurtleChangeType {
        ADD,
        REMOVE,
        EDIT
    }

    public interface TurtleListener {
        public void onChange(TurtleStore.TurtleChangeType changeType, TurtleItem item);
    }
}
