package unnamed;

// the element under InterceptorKey, kept outermost when contexts combine
public interface Interceptor extends ContextElement {

    @Override
    default Object getKey() {
        return InterceptorKey.INSTANCE;
    }
}
