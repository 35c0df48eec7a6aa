/*
 * Declares an abstract class with no fields or methods, so it adds no behavior of its own.
 */
package ads.base;

public abstract class AdBase {
}
