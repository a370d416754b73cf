/*
 * Singleton context that holds no elements. get gives null, and minusKey and fold return their
 * input unchanged. plus returns the other context, so combining with it changes nothing.
 */
package unnamed;

import java.util.function.BiFunction;

public final class EmptyElementContext implements ElementContext {

    public static final EmptyElementContext INSTANCE = new EmptyElementContext();

    private EmptyElementContext() {
    }

    @Override
    public ContextElement get(Object key) {
        return null;
    }

    @Override
    public ElementContext minusKey(Object key) {
        return this;
    }

    @Override
    public Object fold(Object initial, BiFunction operation) {
        return initial;
    }

    @Override
    public ElementContext plus(ElementContext context) {
        return context;
    }
}
