/*
 * Empty abstract base type with no fields or methods; subclasses supply all behavior.
 */
package app.base;

public abstract class BaseModel {
}
