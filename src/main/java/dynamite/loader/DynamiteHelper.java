/*
 * Abstract holder of a static initialize method whose body is empty, so calling it does nothing.
 */
package dynamite.loader;

public abstract class DynamiteHelper {

    public static void initialize() {
    }
}
