package unnamed;

public final class ResultForwarder implements ValueConsumer {

    public final int kind;

    public final MethodResultImpl result;

    public ResultForwarder(int kind, MethodResultImpl result) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void accept(Object token) {
        result.success(token);
    }
}
