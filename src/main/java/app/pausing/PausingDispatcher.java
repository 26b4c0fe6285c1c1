package app.pausing;

import app.dispatch.ContextMarker;
import i.o.f_2;
import i.q.b.h_2;

import j.a.b0;

/**
 * Wraps baseDispatcher. While the queue is paused, blocks are held in the queue instead of going
 * to baseDispatcher.
 */
public final class PausingDispatcher extends b0 {

    public final PausingDispatchQueue queue;
    public final b0 baseDispatcher;

    // Queue while paused, unless the context carries the marker element.
    public final boolean shouldQueue(f_2 context) {
        if (queue.paused && context.get(ContextMarker.element.getKey()) == null)
            return true;
        else
            return false;
    }


    @Override
    public void z0(f_2 context, Runnable block) {
        h_2.f(context, "context");
        h_2.f(block, "block");
        if (shouldQueue(context)) {
            // The queued Block keeps baseDispatcher and context, so it is dispatched the same way
            // once resumed.
            this.queue.pending.j(this.queue.new Block(baseDispatcher, context, block));
        } else {
            baseDispatcher.z0(context, block);
        }
    }

    @Override
    public boolean A0(f_2 context) {
        h_2.f(context, "context");
        return true;
    }

    @Override
    public String toString() {
        return "PausingDispatcher";
    }

    public PausingDispatcher(PausingDispatchQueue queue, b0 baseDispatcher) {
        super();
        h_2.f(queue, "queue");
        h_2.f(baseDispatcher, "baseDispatcher");
        this.queue = queue;
        this.baseDispatcher = baseDispatcher;
    }
}
