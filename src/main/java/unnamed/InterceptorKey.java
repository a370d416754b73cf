package unnamed;

// the key of the interceptor element
public final class InterceptorKey {

    public static final InterceptorKey INSTANCE = new InterceptorKey();

    private InterceptorKey() {
    }
}
