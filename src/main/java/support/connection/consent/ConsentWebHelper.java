/*
 * Empty class with only a no-argument constructor; it carries no state.
 */
package support.connection.consent;

public final class ConsentWebHelper {
    public ConsentWebHelper() {
    }
}
