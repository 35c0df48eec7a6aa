package app.util2;

public abstract class PrimitiveBoxer {

    /**
     * Boxes an int value to an Integer value.
     *
     * @param value the primitive integer value that needs to be boxed.
     * @return the boxed Integer value.
     */
    public static final Integer boxInt(int value) {
        // Always allocates a new Integer and never reuses a cached one, so == against other boxes
        // is false.
        return new Integer(value);
    }

    /**
     * Boxes a long value to a Long value.
     *
     * @param value the primitive long value that needs to be boxed.
     * @return the boxed Long value.
     */
    public static final Long boxLong(long value) {
        // Always allocates a new Long, so == against other boxes is false.
        return new Long(value);
    }

    /**
     * Boxes a boolean value to a Boolean value.
     *
     * @param value the primitive boolean value that needs to be boxed.
     * @return the boxed Boolean value.
     */
    public static final Boolean boxBoolean(boolean value) {
        // Autoboxing returns the shared Boolean.TRUE or Boolean.FALSE instances.
        return value;
    }
}
