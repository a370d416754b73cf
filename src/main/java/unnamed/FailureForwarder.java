package unnamed;

// answers the method call when the token request fails
public final class FailureForwarder implements ValueConsumer {

    public final MethodResult result;

    public final int kind;

    public FailureForwarder(MethodResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void accept(Object exception) {
        result.error("INTEGRITY_ERROR", ((Exception) exception).getMessage(), null);
    }
}
