package unnamed;

public interface DragCallback {

    Object apply(Object first, Object second);
}
