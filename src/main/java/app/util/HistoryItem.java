/*
 * Immutable pair of an integer id and a display label.
 */
package app.util;

public final class HistoryItem {
    public final int id;
    public final String label;

    public HistoryItem(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
