package unnamed;

// the success listener that hands the task's result to its function
public final class ListenerAdapter implements ValueConsumer {

    public final int kind;

    public final ValueConsumer function;

    public ListenerAdapter(int kind, ValueConsumer function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void accept(Object value) {
        function.accept(value);
    }
}
