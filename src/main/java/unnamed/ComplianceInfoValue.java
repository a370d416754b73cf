/*
 * Immutable pair of a PrivacyContext and a ProductOrigin, the concrete ComplianceInfo subclass.
 */
package unnamed;

public final class ComplianceInfoValue extends ComplianceInfo {

    public final PrivacyContext privacyContext;
    public final ProductOrigin productIdOrigin;

    public ComplianceInfoValue(PrivacyContext privacyContext, ProductOrigin productIdOrigin) {
        this.privacyContext = privacyContext;
        this.productIdOrigin = productIdOrigin;
    }
}
