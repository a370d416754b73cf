/*
 * Context formed as a left-leaning chain. Each node adds one element on the right of a smaller
 * context, and the empty context ends the chain.
 */
package unnamed;

import java.util.function.BiFunction;

// a context of the elements in left followed by element
public final class CombinedElementContext implements ElementContext {

    public final ElementContext left;

    public final ContextElement element;

    public CombinedElementContext(ElementContext left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public ContextElement get(Object key) {
        ContextElement found = element.get(key);
        // The rightmost element is checked first, so it shadows any element with an equal key
        // further left.
        return found != null ? found : left.get(key);
    }

    @Override
    public ElementContext minusKey(Object key) {
        // Only the left chain is returned, which assumes no second element with that key sits
        // further left.
        if (element.get(key) != null) {
            return left;
        }
        ElementContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        // A removal that leaves the left side empty collapses this node to its lone element.
        return newLeft == EmptyElementContext.INSTANCE ? element : new CombinedElementContext(newLeft, element);
    }

    @Override
    public Object fold(Object initial, BiFunction operation) {
        // The left part is folded first, so elements are visited oldest to newest.
        return operation.apply(left.fold(initial, operation), element);
    }

    @Override
    public String toString() {
        return "[" + fold("", new OperationAdapter(1)) + "]";
    }
}
