/*
 * Empty abstract base type with no fields or methods.
 */
package os.strictmode;

public abstract class PolicyBase {
}
