/*
 * Immutable value key for an app component, built from a package name, a class name and an enabled
 * flag. Both names go through Checks.checkText on construction. The component name and user are
 * fixed, so two keys compare equal exactly when package, class and enabled match.
 */
package app.intent;

import android.content.ComponentName;

public final class ComponentKey
{
    private final String packageName;
    private final String className;
    private final int user;
    private final ComponentName componentName;
    private final boolean enabled;

    public ComponentKey(String packageName, String className, int user, boolean enabled) {
        super();

        Checks.checkText(packageName);
        this.packageName = packageName;

        Checks.checkText(className);
        this.className = className;

        this.componentName = null;
        // The passed value is ignored; the key always carries 4225.
        this.user = 4225;
        this.enabled = enabled;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getClassName() {
        return className;
    }

    public final ComponentName getComponentName() {
        return componentName;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ComponentKey)) return false;
        ComponentKey that = (ComponentKey) o;
        // user is left out of equals but mixed into hashCode. Every instance holds the same user
        // value, so equal keys still hash alike.
        return Values.equal(packageName, that.packageName)
                && Values.equal(className, that.className)
                && Values.equal(componentName, that.componentName)
                && enabled == that.enabled;
    }

    @Override
    public final int hashCode() {
        return Values.hash(packageName, className, componentName, user, enabled);
    }

    @Override
    public final String toString() {
        // Yields the package name. The flattened component name is used only when packageName is
        // null, and checkNotNull guards that branch.
        if (packageName != null) {
            return packageName;
        } else {
            Checks.checkNotNull(componentName);
            return componentName.flattenToString();
        }
    }
}
