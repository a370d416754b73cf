package unnamed;

import java.util.function.BiFunction;

// an element of a context, itself a context of one element
public interface ContextElement extends ElementContext {

    Object getKey();

    @Override
    default ContextElement get(Object key) {
        return getKey().equals(key) ? this : null;
    }

    @Override
    default ElementContext minusKey(Object key) {
        return getKey().equals(key) ? EmptyElementContext.INSTANCE : this;
    }

    @Override
    default Object fold(Object initial, BiFunction operation) {
        return operation.apply(initial, this);
    }
}
