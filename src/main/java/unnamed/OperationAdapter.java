/*
 * Folding operations packed into one BiFunction and chosen by kind; each one takes an accumulator
 * and an element and returns the next accumulator.
 */
package unnamed;

import java.util.function.BiFunction;

import kotlin.Unit;

public final class OperationAdapter implements BiFunction {

    public final int kind;

    public OperationAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object _acc, Object _e) {
        switch (kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            // Joins elements into a comma-separated string: starting from "", elements A and then
            // B give "A" and then "A, B".
            case 1: {
                String acc = (String) _acc;
                ContextElement e = (ContextElement) _e;
                return acc.length() == 0 ? e.toString() : acc + ", " + e;
            }
            // Adds e to acc. It first drops any element with e's key so each key appears once,
            // then wraps the remainder and e in a CombinedElementContext.
            case 2: {
                ElementContext acc = (ElementContext) _acc;
                ContextElement e = (ContextElement) _e;
                ElementContext result = e;
                ElementContext left = acc.minusKey(e.getKey());
                EmptyElementContext right = EmptyElementContext.INSTANCE;
                if (left != right) {
                    // keep the interceptor as the outermost element
                    InterceptorKey key = InterceptorKey.INSTANCE;
                    Interceptor decorator = (Interceptor) left.get(key);
                    if (decorator == null) {
                        result = new CombinedElementContext(left, e);
                    } else {
                        ElementContext removed = left.minusKey(key);
                        // If the interceptor was all that remained, the result is just e followed
                        // by the interceptor; otherwise it is the other elements, then e, then the
                        // interceptor.
                        if (removed == right) {
                            result = new CombinedElementContext(result, decorator);
                        } else {
                            result = new CombinedElementContext(
                                    new CombinedElementContext(removed, e), decorator);
                        }
                    }
                }
                return result;
            }
            case 3: {
                return (Boolean) _acc;
            }
            case 4: {
                return ((ElementContext) _acc).plus((ContextElement) _e);
            }
            case 5: {
                return ((ElementContext) _acc).plus((ContextElement) _e);
            }
            // Counts elements: each call adds one to the accumulator and ignores the element.
            case 6: {
                int acc = ((Integer) _acc).intValue();
                return acc + 1;
            }
            case 7: {
                return _acc;
            }
            // A non-null accumulator is handed to Conditions.fail; with null, null is returned.
            case 8: {
                if (_acc != null) {
                    Conditions.fail();
                }
                return null;
            }
            default:
                return (AccumulatedState) _acc;
        }
    }
}
