/*
 * Stateless encoder, shared through INSTANCE, that writes a ComplianceInfoValue's privacyContext
 * and productIdOrigin as two named fields on the encoder context.
 */
package unnamed;

import java.io.IOException;

public final class PrivacyContextEncoder implements Encoder {

    public static final PrivacyContextEncoder INSTANCE = new PrivacyContextEncoder();

    public static final FieldName privacyContextKey =
            FieldName.of("privacyContext");

    public static final FieldName productIdOriginKey =
            FieldName.of("productIdOrigin");

    @Override
    public void encode(Object _obj, Object _ctx) throws IOException {
        ComplianceInfo obj = (ComplianceInfo) _obj;
        EncoderContext ctx = (EncoderContext) _ctx;
        // The cast to ComplianceInfoValue means any other ComplianceInfo implementation fails with
        // ClassCastException.
        PrivacyContext privacyContext = ((ComplianceInfoValue) obj).privacyContext;
        ctx.add(privacyContextKey, privacyContext);
        ctx.add(productIdOriginKey, ((ComplianceInfoValue) obj).productIdOrigin);
    }
}
