/*
 * A CoroutineDispatcher wrapping a base dispatcher. While the shared PausingDispatchQueue is
 * paused, tasks are held in that queue; otherwise they go straight to the base dispatcher.
 * Contexts carrying the marker element bypass the pause.
 */
package app.pausing;

import app.dispatch.ContextMarker;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PausingDispatcher extends CoroutineDispatcher {

    public final PausingDispatchQueue queue;
    public final CoroutineDispatcher baseDispatcher;

    // Queue while paused, unless the context carries the marker element.
    public final boolean shouldQueue(CoroutineContext context) {
        if (queue.paused && context.get(ContextMarker.element.getKey()) == null)
            return true;
        else
            return false;
    }


    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(block, "block");
        // The check and the enqueue hold the queue's lock, so a resume cannot run between them.
        synchronized (this.queue.lock) {
            if (shouldQueue(context)) {
                // The Block records the base dispatcher, so the queued task later goes there
                // directly without coming back through this pause check.
                this.queue.pending.addLast(this.queue.new Block(baseDispatcher, context, block));
            } else {
                baseDispatcher.dispatch(context, block);
            }
        }
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return true;
    }

    @Override
    public String toString() {
        return "PausingDispatcher";
    }

    public PausingDispatcher(PausingDispatchQueue queue, CoroutineDispatcher baseDispatcher) {
        super();
        Intrinsics.checkNotNullParameter(queue, "queue");
        Intrinsics.checkNotNullParameter(baseDispatcher, "baseDispatcher");
        this.queue = queue;
        this.baseDispatcher = baseDispatcher;
    }
}
