/*
 * Declares an abstract class with no members, holding no state or behavior.
 */
package app.shortcut;

public abstract class AppHelperBase {
}
