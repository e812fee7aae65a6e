/*
 * Holds one dimension resource id as a public, mutable static int.
 */
package resources;

public abstract class DimensionIds {
    public static int dimensionId = 2131165335;
}
