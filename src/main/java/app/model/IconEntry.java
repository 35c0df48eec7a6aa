package app.model;

import java.util.Objects;

import app.base.BaseModel;

/**
 * Value object identified by package and resource name. Both fields may be null in equals and
 * hashCode.
 */
public final class IconEntry extends BaseModel {
    public final String packageName, resourceName;

    public IconEntry(String packageName, String resourceName) {
        this.packageName = packageName;
        this.resourceName = resourceName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getResourceName() {
        return resourceName;
    }

    /**
     * Get the fields values
     *
     * @return field values
     */
    public final Object[] fieldValues() {
        return new Object[]{packageName, resourceName};
    }

    /**
     * Check whether the given object equals this object
     *
     * @param object to check
     * @return true if both entries hold equal values
     */
    public final boolean isEqual(final Object object) {
        // Null fields compare equal to null fields through Objects.equals.
        return object instanceof IconEntry && Objects.equals(packageName, ((IconEntry) object).packageName) && Objects.equals(resourceName, ((IconEntry) object).resourceName);
    }

    @Override
    public final boolean equals(final Object object) {
        return isEqual(object);
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as isEqual, so equal entries always hash alike.
        return HashHelper.hash(packageName, resourceName);
    }

    @Override
    public final String toString() {
        // The name list must match fieldValues in order and count, because names and values are
        // paired by index.
        return ToStringHelper.buildToString(fieldValues(), IconEntry.class, "packageName;resourceName");
    }
}
