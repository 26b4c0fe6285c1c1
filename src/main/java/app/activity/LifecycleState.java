/*
 * Names the six activity lifecycle steps, in the order an activity normally passes through them.
 */
package app.activity;

/**
 * The activity lifecycle steps AppLifecycle reports.
 */
public enum LifecycleState {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
