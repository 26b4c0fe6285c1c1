package app.ads.open;

public interface AdCallback {
  void execute();

  /**
   * Holds whether an open ad is on screen; OpenFullScreenCallback sets and clears it.
   */
  public static final class Flags {
    // True while an open ad is on screen.
    public static boolean shown = false;
  }
}
