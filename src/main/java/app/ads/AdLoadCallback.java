/*
 * Receives the ad entry and the boolean that AdLoadRegistry.notifyCallbacks was given.
 */
package app.ads;

public interface AdLoadCallback {
    void onResult(AdGms adGms, boolean loaded);
}
