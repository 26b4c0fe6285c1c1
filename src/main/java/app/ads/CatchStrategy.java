/*
 * Defines two strategies. The constructor discards the int given to each constant.
 */
package app.ads;

public enum CatchStrategy {
    NONE(0),
    FULL(1);

    CatchStrategy(int value) {
    }
}
