/*
 * Success listener that passes whatever value it receives straight to result.success. The kind
 * field plays no part in accept.
 */
package unnamed;

public final class ResultForwarder implements ValueConsumer {

    public final int kind;

    public final MethodResult result;

    public ResultForwarder(int kind, MethodResult result) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void accept(Object token) {
        result.success(token);
    }
}
