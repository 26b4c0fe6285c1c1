/*
 * Holds one shared coroutine context element, with its own anonymous key, which a context includes
 * to mark itself.
 */
package app.dispatch;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * A context that carries {@link #element} bypasses the pause queue.
 */
public interface ContextMarker {
    CoroutineContext.Element element = new AbstractCoroutineContextElement(new CoroutineContext.Key<CoroutineContext.Element>() {
    }) {
    };
}
