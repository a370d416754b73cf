package unnamed;

// a callback of two arguments
public interface DragCallback {

    Object apply(Object first, Object second);
}
