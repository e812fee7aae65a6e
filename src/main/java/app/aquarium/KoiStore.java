/*
 * Keeps the koi list in memory. It is loaded from a string set in the key-value store, and the
 * whole set is rewritten after each add, remove or edit. Entries have the form
 * "id|code|size|weight". parseEntry turns an entry into a KoiItem, and save writes each item back
 * with toString. Each change updates the list, then storage, then every KoiListener with an ADD,
 * REMOVE or EDIT tag.
 */
package app.aquarium;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import aquarium.KoiItem;
import prefs.KeyValueStore;
import app.config.KoiCountConfig;

public class KoiStore {
    private static KoiStore instance;
    private List listeners = new ArrayList();
    private List items;
    /**
     * Filled by an instance initializer on an anonymous subclass. LinkedHashSet keeps ids 1 to 4
     * in this order.
     */
    public final static LinkedHashSet defaultEntries = new LinkedHashSet(){
        {
            this.add("1|KOIE03|MEDIUM"+"|0");
            this.add("2|KOIE04|MEDIUM"+"|0");
            this.add("3|KOIE05|MEDIUM"+"|0");
            this.add("4|KOIE06|MEDIUM"+"|0");
        }
    };
    private KoiStore() {
        this.load();
    }
    
    private KoiItem parseEntry(String entry) {
        // The pipe is escaped because split takes a regular expression. Fewer than three parts, or
        // a non-numeric id, throws to the caller. A missing or bad fourth part is caught below.
        String[] entryParts = entry.split("\\|");
        KoiItem koi = new KoiItem(Integer.parseInt(entryParts[0]));
        koi.code = entryParts[1];
        // A code outside VALID_CODES is replaced by whatever migrateLegacyId maps it to.
        if (!KoiItem.VALID_CODES.contains(koi.code))
            koi.code = this.migrateLegacyId(koi.code);
        
        // Size names match ignoring case, so "medium" gives MEDIUM. A value matching no name
        // leaves size as KoiItem initialised it.
        if (entryParts[2].equalsIgnoreCase(KoiItem.Size.BIG.toString()))
            koi.size = KoiItem.Size.BIG;
        if (entryParts[2].equalsIgnoreCase(KoiItem.Size.MEDIUM.toString()))
            koi.size = KoiItem.Size.MEDIUM;
        if (entryParts[2].equalsIgnoreCase(KoiItem.Size.SMALL.toString()))
            koi.size = KoiItem.Size.SMALL;
        if (entryParts[2].equalsIgnoreCase(KoiItem.Size.CUSTOM.toString()))
            koi.size = KoiItem.Size.CUSTOM;
        
        try {
            // "2|KOIE04|MEDIUM|0" gives a weight of 0.0. A bad number is printed and the weight
            // keeps its prior value.
            koi.weight = Float.parseFloat(entryParts[3]);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return koi;
    }
    
    public static KoiStore getInstance() {
        if (instance == null) {
            instance = new KoiStore();
        }
        
        return instance;
    }
    
    private void load() {
        this.items = new ArrayList();
        // Items follow the set's iteration order. When nothing is stored, the default entries are
        // parsed just like stored data.
        LinkedHashSet koiSet = (LinkedHashSet) KeyValueStore.getInstance().getStringSet(KoiCountConfig.StorageKey.KOISET.toString(), this.defaultEntries);
        Object[] koiEntries = koiSet.toArray();
        for (Object koiEntryObj : koiEntries) {
            // Each entry is parsed on its own, so one malformed string is printed and dropped
            // without stopping the rest.
            try {
                String koiEntry = (String) koiEntryObj;
                KoiItem item = parseEntry(koiEntry);
                this.items.add(item);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Items whose toString results are equal collapse into one stored entry. Reloading works only
     * if toString writes the format parseEntry reads.
     */
    private void save() {
        LinkedHashSet koiSet = new LinkedHashSet();
        for (Object koiObj : this.items) {
            KoiItem koi = (KoiItem) koiObj;
            koiSet.add(koi.toString());
        }
        
        KeyValueStore.getInstance().putStringSet(KoiCountConfig.StorageKey.KOISET.toString(), koiSet);
    }
    
    /**
     * Any code not listed here maps to KOIE03.
     */
    private String migrateLegacyId(String loadedCode) {
        switch (loadedCode) {
            case "KOIB1":
                return "KOIE09";
            case "KOIB7":
                return "KOIE06";
            case "KOIB4":
                return "KOIE04";
            case "KOIB3":
                return "KOIE05";
            case "KOIA6":
                return "KOIE07";
            case "KOIB6":
                return "KOIE08";
            case "KOIB5":
                return "KOIE10";
            case "KOIB2":
                return "KOIE11";
            default:
                return "KOIE03";
        }
    }
    
    /**
     * Membership uses KoiItem equality, and an item already present is ignored with no save or
     * event. Saving before notifying means listeners run after storage is updated.
     */
    public void addItem(KoiItem item) {
        if (this.items.contains(item) == false) {
            this.items.add(item);
            this.save();
            // Listeners must not add or remove listeners inside onChange, because this ArrayList
            // is being iterated.
            for (Object listenerObj : this.listeners) {
                KoiListener listener = (KoiListener) listenerObj;
                listener.onChange(KoiStore.KoiChangeType.ADD, item);
            }
        }
    }
    
    public void addListener(KoiListener listener) {
        if (this.listeners.contains(listener) == false) {
            this.listeners.add(listener);
        }
    }
    
    public KoiItem findItem(int id) {
        for (Object koiObj : this.items) {
            KoiItem koi = (KoiItem) koiObj;
            if (koi.getId() == id) {
                return koi;
            }
        }
        
        return null;
    }
    
    /**
     * Returns the live list, so changes made through it are neither saved nor reported to
     * listeners.
     */
    public List getItems() {
        return this.items;
    }
    
    public HashSet getItemCodes() {
        HashSet codes = new HashSet();
        for (Object koiObj : this.items) {
            KoiItem item = (KoiItem) koiObj;
            codes.add(item.code);
        }
        
        return codes;
    }
    
    public boolean hasItem(int id) {
        boolean res = false;
        for (Object koiObj : this.items) {
            KoiItem item = (KoiItem) koiObj;
            if (item.getId() == id) {
                res = true;
                break;
            }
        }
        
        return res;
    }


    
    /**
     * Uses the same order as addItem: remove, save, then a REMOVE event. An absent item does
     * nothing.
     */
    public void removeItem(KoiItem item) {
        if (this.items.contains(item)) {
            this.items.remove(item);
            this.save();
            for (Object listenerObj : this.listeners) {
                KoiListener listener = (KoiListener) listenerObj;
                listener.onChange(KoiStore.KoiChangeType.REMOVE, item);
            }
        }
    }

    public void removeListener(KoiListener listener) {
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }
    
    public void reset() {
        // Items are copied first because removeItem changes this.items. Iterating the list
        // directly while removing would throw ConcurrentModificationException.
        ArrayList auxItems = new ArrayList();
        for (Object item : this.items) {
            auxItems.add(item);
        }
        
        for (Object auxItemObj : auxItems) {
            KoiItem item = (KoiItem) auxItemObj;
            // Each removal saves and fires its own REMOVE event, so listeners see the list shrink
            // one item at a time.
            this.removeItem(item);
        }
        
        // Writes null for the key after all removals and before the defaults are added. Each
        // addItem below then writes the set again.
        KeyValueStore.getInstance().putStringSet(KoiCountConfig.StorageKey.KOISET.toString(), null);
        
        Object[] defaultKoiEntries = this.defaultEntries.toArray();
        for (Object koiEntryObj : defaultKoiEntries) {
            try {
                String koiEntry = (String) koiEntryObj;
                // Defaults are parsed anew into fresh KoiItem objects, and each fires an ADD
                // event.
                KoiItem item = parseEntry(koiEntry);
                this.addItem(item);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only items already held are edited, and the change is made in place. The code is passed
     * through as given, without the VALID_CODES check that parseEntry applies.
     */
    public void editItem(KoiItem item, String code, KoiItem.Size size) {
        if (this.items.contains(item)) {
            item.update(code, size);
            this.save();
            for (Object listenerObj : this.listeners) {
                KoiListener listener = (KoiListener) listenerObj;
                listener.onChange(KoiStore.KoiChangeType.EDIT, item);
            }
        }
    }

    public enum KoiChangeType {
        ADD,
        REMOVE,
        EDIT
    }

    public interface KoiListener {
        public void onChange(KoiStore.KoiChangeType changeType, KoiItem item);
    }
}
