/*
 * Edge that a collapsible banner collapses toward; the constructor argument is not stored.
 */
package app.ads.banner;

public enum CollapseDirection {
    TOP(0),
    BOTTOM(2);

    CollapseDirection(int value) {}
}
