/*
 * Tests how element contexts combine, look up and fold, and how a suspending task hands its work's
 * result to a continuation. The context checks run on plain objects; the task checks use
 * Robolectric's main looper, because the work's answer reaches the continuation only after that
 * looper is idled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElementContextTest {

    /**
     * A minimal context element whose key decides identity within a context and whose name is what
     * the context's toString prints, so two elements with key "a" replace each other whatever
     * their names.
     */
    private static final class Element implements ContextElement {

        final String key, name;

        Element(String key, String name) {
            this.key = key;
            this.name = name;
        }

        @Override
        public Object getKey() {
            return key;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Two elements with distinct keys, so combining them keeps both.
     */
    private final Element a = new Element("a", "A");

    private final Element b = new Element("b", "B");

    /**
     * An interceptor with only its printed name overridden; the tests expect a combined context to
     * keep it outermost, printed last.
     */
    private final Interceptor interceptor = new Interceptor() {
        @Override
        public String toString() {
            return "I";
        }
    };

    @Test
    public void contextsCombineWithTheInterceptorOutermost() {
        ElementContext two = a.plus(b);
        assertEquals("[A, B]", two.toString());
        // Folding the two-element context from 0 with this adapter yields 2.
        assertEquals(2, two.fold(0, new OperationAdapter(6)));

        ElementContext three = a.plus(interceptor).plus(b);
        assertEquals("[A, B, I]", three.toString());
        // Though added in the middle, the interceptor ends up as the outer combined node's own
        // element and is still found by its key.
        assertSame(interceptor, ((CombinedElementContext) three).element);
        assertSame(interceptor, three.get(InterceptorKey.INSTANCE));
        assertEquals("[B, I]", interceptor.plus(b).toString());

        Element newA = new Element("a", "A2");
        // Adding an element whose key matches A's drops the old A, so the result is [B, A2, I],
        // with A2 placed before the interceptor and not in A's old slot.
        assertEquals("[B, A2, I]", three.plus(newA).toString());
    }

    @Test
    public void foldsWithTheOtherKinds() {
        ElementContext two = a.plus(b);
        // Each adapter kind gives its own fold result: Unit for 0, the initial true for 3, the
        // same state object for 7 and 9, and a rebuilt [A, B] when 4 or 5 folds from the empty
        // context.
        assertSame(Unit.INSTANCE, two.fold(null, new OperationAdapter(0)));
        assertEquals(true, two.fold(true, new OperationAdapter(3)));
        AccumulatedState state = new AccumulatedState();
        assertSame(state, two.fold(state, new OperationAdapter(7)));
        assertSame(state, two.fold(state, new OperationAdapter(9)));
        assertEquals("[A, B]", two.fold(EmptyElementContext.INSTANCE, new OperationAdapter(4)).toString());
        assertEquals("[A, B]", two.fold(EmptyElementContext.INSTANCE, new OperationAdapter(5)).toString());
        assertNull(EmptyElementContext.INSTANCE.fold(null, new OperationAdapter(8)));
        // Kind 8 yields null on the empty context but throws IllegalStateException on a single
        // element.
        assertThrows(IllegalStateException.class, () -> a.fold("x", new OperationAdapter(8)));
    }

    /**
     * A continuation that stores the Result it is resumed with, so a test can read the outcome
     * after the looper runs.
     */
    private static final class Completion implements Continuation<Object> {

        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    @Test
    public void executeSuspendsAndResumesWithTheWorksResult() {
        Completion completion = new Completion();
        Object returned = new SuspendingTask((x, y) -> (Integer) x + (Integer) y).execute(2, 3, completion);
        // execute returns the suspension marker and leaves the completion empty until the main
        // looper is idled; then 2 + 3 arrives as 5.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), returned);
        assertNull(completion.result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, completion.result);
    }

    @Test
    public void aWorkThatThrowsReachesTheCompletionAsAFailure() {
        Completion completion = new Completion();
        new SuspendingTask((x, y) -> {
            throw new IllegalArgumentException("bad " + x);
        }).execute("input", null, completion);
        shadowOf(Looper.getMainLooper()).idle();
        // A thrown exception reaches the completion as a failed Result, and throwOnFailure
        // rethrows the same exception with its message.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> ResultKt.throwOnFailure(completion.result));
        assertEquals("bad input", e.getMessage());
    }
}
