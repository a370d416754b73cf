package unnamed;

// gives its adapter for the type that its kind stands for (kind 0: Number), nothing for others
public final class DelegatingAdapterFactory {

    public final TypeAdapter adapter;

    public final int kind;

    public DelegatingAdapterFactory(TypeAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    public TypeAdapter create(Class type) {
        return kind == 0 && type == Number.class ? adapter : null;
    }
}
