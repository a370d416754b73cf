package unnamed;

public final class BubbleHolder {

    // the bubble shown now, or null
    public static BubbleView current;

    private BubbleHolder() {
    }
}
