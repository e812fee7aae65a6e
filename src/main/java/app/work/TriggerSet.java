/*
 * Collects content-URI triggers, each a URI plus a recursive flag, in a HashSet, so adding an
 * equal pair twice keeps one entry. Two sets are equal when they hold the same pairs, in whatever
 * order they were added.
 */
package app.work;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public final class TriggerSet {
    public static final class TriggerEntry {
        private final Uri uri;
        private final boolean isRecursive;

        TriggerEntry(Uri uri, boolean isRecursive) {
            this.uri = uri;
            this.isRecursive = isRecursive;
        }

        public Uri getUri() {
            return uri;
        }

        public boolean isRecursive() {
            return isRecursive;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TriggerEntry entry = (TriggerEntry) o;
            return isRecursive == entry.isRecursive && uri.equals(entry.uri);
        }

        @Override
        public int hashCode() {
            // Entries that are equal under equals get equal hashes: the URI hash times 31, plus 1
            // when the entry is recursive.
            int uriHash = uri.hashCode();
            int recursiveHash = isRecursive ? 1 : 0;
            return uriHash * 31 + recursiveHash;
        }
    }

    private final Set entries = new HashSet();

    public void add(Uri uri, boolean isRecursive) {
        TriggerEntry entry = new TriggerEntry(uri, isRecursive);
        entries.add(entry);
    }

    /**
     * Returns the internal set itself rather than a copy, so changes a caller makes are seen by
     * this TriggerSet.
     */
    public Set getUris() {
        return entries;
    }

    public int size() {
        return entries.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TriggerSet triggerSet = (TriggerSet) o;
        return entries.equals(triggerSet.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }
}
