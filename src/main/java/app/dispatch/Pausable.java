/*
 * A contract of two calls, pause and resume, that implementers pair.
 */
package app.dispatch;

/**
 * Something that can hold its work back and let it go again.
 */
public interface Pausable {
    void pause();

    void resume();
}
