/*
 * Two constants for ComplianceInfoValue's productIdOrigin field.
 */
package unnamed;

public enum ProductOrigin {
    NOT_SET,
    EVENT_OVERRIDE
}
