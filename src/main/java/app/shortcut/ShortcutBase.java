/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package app.shortcut;

public abstract class ShortcutBase {}
