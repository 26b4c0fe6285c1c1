/*
 * Defines four load stages. The constructor discards the int given to each constant.
 */
package app.ads;

public enum LoadState {
    NOT_START(0),
    PROGRESS(1),
    DONE(2),
    EXCEPTION(3);

    LoadState(int value) {
    }
}
