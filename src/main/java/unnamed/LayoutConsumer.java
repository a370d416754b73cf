package unnamed;

// a listener for window layouts
public interface LayoutConsumer extends ValueConsumer {
}
