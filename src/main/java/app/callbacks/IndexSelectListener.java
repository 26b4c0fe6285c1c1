/*
 * Single-method callback that hands an int index to the implementer.
 */
package app.callbacks;

public interface IndexSelectListener {
    void select(int index);
}
