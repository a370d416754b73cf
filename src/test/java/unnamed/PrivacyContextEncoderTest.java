/*
 * Checks that the privacy-context encoder writes a compliance value as two named fields, the
 * privacy context and the product origin, in that order and holding the same objects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class PrivacyContextEncoderTest {

    @Test
    public void encodesThePrivacyContextAndTheProductOrigin() throws IOException {
        PrivacyContext first = new PrivacyContext();
        PrivacyContext second = new PrivacyContext();
        EncoderContext ctx = new EncoderContext();
        PrivacyContextEncoder.INSTANCE.encode(new ComplianceInfoValue(first, ProductOrigin.EVENT_OVERRIDE), ctx);
        // The field map keeps insertion order, so this also checks that privacyContext is written
        // before productIdOrigin.
        assertEquals(Arrays.asList("privacyContext", "productIdOrigin"), Arrays.asList(ctx.fields.keySet().toArray()));
        assertEquals(Arrays.asList(first, ProductOrigin.EVENT_OVERRIDE), Arrays.asList(ctx.fields.values().toArray()));
        // A fresh context shows that each encode writes only its own value's fields.
        EncoderContext other = new EncoderContext();
        PrivacyContextEncoder.INSTANCE.encode(new ComplianceInfoValue(second, ProductOrigin.NOT_SET), other);
        assertEquals(second, other.fields.get("privacyContext"));
        assertEquals(ProductOrigin.NOT_SET, other.fields.get("productIdOrigin"));
    }
}
