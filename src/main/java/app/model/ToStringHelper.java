package app.model;

/**
 * Utility class to build the toString output of models
 */
public abstract class ToStringHelper {

    /**
     * Build the model toString
     *
     * @param fieldValues    values of the fields
     * @param modelClass     class whose simple name starts the string
     * @param fieldNameList  field names separated by ";"
     * @return the built string
     */
    public static String buildToString(final Object[] fieldValues, final Class modelClass, final String fieldNameList) {
        String[] fieldNames;

        // An empty list yields no fields rather than one unnamed field.
        if (fieldNameList.length() == 0) {
            fieldNames = new String[0];
        } else {
            fieldNames = fieldNameList.split(";");
        }

        final StringBuilder buffer = new StringBuilder();

        // Start the string
        buffer.append(modelClass.getSimpleName());
        buffer.append("[");

        // Field values
        for (int i = 0; i < fieldNames.length; i++) {
            buffer.append(fieldNames[i]);
            buffer.append("=");
            buffer.append(fieldValues[i]);

            // Last field reached?
            if (i != fieldNames.length - 1) {
                buffer.append(", ");
            }
        }

        // Finish the string
        buffer.append("]");
        return buffer.toString();
    }
}
