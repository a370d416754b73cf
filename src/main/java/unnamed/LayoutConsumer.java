/*
 * Sub-interface of ValueConsumer that adds no methods.
 */
package unnamed;

public interface LayoutConsumer extends ValueConsumer {
}
