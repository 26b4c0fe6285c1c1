package app.pausing;

import app.dispatch.Pausable;
import i.m.f_2;
import i.q.b.h_2;

import j.a.b0;

/**
 * Holds blocks that arrive while paused. resume dispatches one queued block, and each block
 * dispatches the next after it runs, so queued blocks run one after another.
 */
public final class PausingDispatchQueue extends i.o.a implements Pausable {

    public static final Key KEY = new Key(null);

    public final f_2<Block> pending = new f_2<>();

    public final Object lock = new Object();

    /**
     * Volatile because Block.run reads it outside the lock, on whichever thread the dispatcher
     * runs it.
     */
    public volatile boolean paused;


    /** Dispatches the first queued task, if any. */
    public final void dispatchNext() {
        Block block;

        if (pending.isEmpty()) {
            block = null;
        } else {
            block = pending.x();
        }

        // With nothing queued, the dispatch chain started by resume ends here.
        if (block == null) {
            return;
        }

        block.dispatcher.z0(block.context, block);
    }


    public PausingDispatchQueue() {
        super(KEY);
    }

    @Override
    public void resume() {
        synchronized (lock) {
            // Only a change from paused to running dispatches, so repeated resume calls don't
            // start a second chain.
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

    public static final class Key implements i.o.f_2.b<PausingDispatchQueue> {
        public Key(i.q.b.f_2 marker) {
        }
    }

    public final class Block implements Runnable {
        public final b0 dispatcher;
        public final i.o.f_2 context;
        public final Runnable block;

        @Override
        public void run() {
            block.run();

            // Keep draining the queue until it is paused again.
            if (!paused) {
                dispatchNext();
            }
        }

        public Block(b0 dispatcher, i.o.f_2 context, Runnable block) {
            h_2.f(PausingDispatchQueue.this, "this$0");
            h_2.f(dispatcher, "dispatcher");
            h_2.f(context, "context");
            h_2.f(block, "block");

            this.dispatcher = dispatcher;
            this.context = context;
            this.block = block;
        }
    }
}
