package unnamed;

public enum ProductOrigin {
    EVENT_OVERRIDE
}
