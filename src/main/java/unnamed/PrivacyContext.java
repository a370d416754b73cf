package unnamed;

// the privacy context that compliance data carries
public final class PrivacyContext {
}
