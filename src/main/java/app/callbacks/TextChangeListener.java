/*
 * Callback that passes a chosen String to its implementer's onTextChosen.
 */
package app.callbacks;

public interface TextChangeListener {
    void onTextChosen(String text);
}
