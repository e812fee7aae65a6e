// Ad-service stand-in: supplies the ad unit an Ad loads.
package ads;

public interface AdIdSource {
    String getUnitId();
}
