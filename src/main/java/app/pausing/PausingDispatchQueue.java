/*
 * A coroutine context element that holds dispatched tasks while paused and releases them one at a
 * time after resume. PausingDispatcher appends Blocks to pending under lock while paused. resume
 * dispatches the head, and each Block dispatches the next after its task runs, until the queue
 * empties or is paused again.
 */
package app.pausing;

import app.dispatch.Pausable;
import kotlin.collections.ArrayDeque;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PausingDispatchQueue extends kotlin.coroutines.AbstractCoroutineContextElement implements Pausable {

    /**
     * This is the lookup key for this element in a CoroutineContext.
     */
    public static final Key KEY = new Key(null);

    /**
     * Kotlin's ArrayDeque has no synchronization, so every access must hold lock.
     */
    public final ArrayDeque<Block> pending = new ArrayDeque<>();

    public final Object lock = new Object();

    /**
     * Volatile, so a read on whichever thread the dispatcher runs a Block sees the latest pause
     * or resume.
     */
    public volatile boolean paused;


    /** Dispatches the first queued task, if any. */
    public final void dispatchNext() {
        // Callers must hold lock, and both callers here do. Only the head is handed to its
        // dispatcher; the rest waits for that Block's run.
        Block block;

        if (pending.isEmpty()) {
            block = null;
        } else {
            block = pending.removeFirst();
        }

        if (block == null) {
            return;
        }

        block.dispatcher.dispatch(block.context, block);
    }


    public PausingDispatchQueue() {
        super(KEY);
    }

    @Override
    public void resume() {
        synchronized (lock) {
            // Resuming a queue that is not paused does nothing, so a second resume cannot start a
            // second drain chain.
            if (paused) {
                paused = false;
                dispatchNext();
            }
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            paused = true;
        }
    }

    @Override
    public String toString() {
        return "PausingDispatchQueue@" + hashCode();
    }

    public static final class Key implements CoroutineContext.Key<PausingDispatchQueue> {
        public Key(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    public final class Block implements Runnable {
        public final CoroutineDispatcher dispatcher;
        public final CoroutineContext context;
        public final Runnable block;

        @Override
        public void run() {
            // Example: paused with [A, B], resume dispatches A, then A runs and dispatches B;
            // after B the queue is empty and the chain stops. A pause between the two runs leaves
            // B queued until the next resume.
            block.run();

            // Keep draining the queue until it is paused again.
            synchronized (lock) {
                if (!paused) {
                    dispatchNext();
                }
            }
        }

        public Block(CoroutineDispatcher dispatcher, CoroutineContext context, Runnable block) {
            Intrinsics.checkNotNullParameter(PausingDispatchQueue.this, "this$0");
            Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(block, "block");

            this.dispatcher = dispatcher;
            this.context = context;
            this.block = block;
        }
    }
}
