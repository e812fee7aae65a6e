/*
 * Pairs one ad unit id with its share of the random range.
 */
package ads;

class WeightedEntry {
    final String adUnitId;
    final float weight;

    WeightedEntry(String adUnitId, float weight) {
        this.adUnitId = adUnitId;
        this.weight = weight;
    }
}
