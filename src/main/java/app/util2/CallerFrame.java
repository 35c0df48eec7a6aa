/*
 * A single method returning another CallerFrame, which lets frames form a chain.
 */
package app.util2;

public interface CallerFrame {
    CallerFrame getCallerFrame();
}
