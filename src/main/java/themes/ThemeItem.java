/*
 * One list row: a theme, or a native ad when viewType is 2.
 */
package themes;

import ads.NativeAdHolder;

public class ThemeItem {
    long id;
    int viewType;
    String themeName;
    NativeAdHolder ad;
}
