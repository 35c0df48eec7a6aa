package app.shortcut;

/**
 * Declares an abstract class with no members, holding no state or behavior.
 */
public abstract class EmptyHolderD {
}
