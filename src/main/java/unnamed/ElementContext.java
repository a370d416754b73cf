package unnamed;

import java.util.function.BiFunction;

// an indexed set of elements, each under its own key
public interface ElementContext {

    ContextElement get(Object key);

    ElementContext minusKey(Object key);

    Object fold(Object initial, BiFunction operation);

    default ElementContext plus(ElementContext context) {
        return context == EmptyElementContext.INSTANCE
                ? this
                : (ElementContext) context.fold(this, new OperationAdapter(2));
    }
}
