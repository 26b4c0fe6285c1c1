/*
 * Shows how PausingDispatcher holds back blocks while its PausingDispatchQueue is paused, and how
 * a context carrying ContextMarker.element skips the wait.
 */
package app.pausing;

import static org.junit.Assert.assertEquals;

import app.dispatch.ContextMarker;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import org.junit.Test;

public class PausingDispatcherTest {
    @Test
    public void blocksWaitWhilePausedAndRunInOrderOnResume() {
        List<String> ran = new ArrayList<>();
        // A dispatcher that runs each block on the calling thread, so ran shows at once what has
        // executed.
        CoroutineDispatcher direct = ExecutorsKt.from((Executor) Runnable::run);
        PausingDispatchQueue queue = new PausingDispatchQueue();
        PausingDispatcher dispatcher = new PausingDispatcher(queue, direct);
        queue.pause();
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("a"));
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("b"));
        dispatcher.dispatch(ContextMarker.element, () -> ran.add("marked"));
        assertEquals(List.of("marked"), ran);
        queue.resume();
        // Resuming runs the held blocks in dispatch order.
        assertEquals(List.of("marked", "a", "b"), ran);
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("c"));
        // After resume, new blocks run straight away.
        assertEquals("c", ran.get(3));
    }
}
