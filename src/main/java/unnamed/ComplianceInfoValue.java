package unnamed;

public final class ComplianceInfoValue extends ComplianceInfo {

    public final PrivacyContext privacyContext;

    public ComplianceInfoValue(PrivacyContext privacyContext) {
        this.privacyContext = privacyContext;
    }
}
