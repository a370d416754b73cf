/*
 * Empty final class with no members, held by ComplianceInfoValue.
 */
package unnamed;

public final class PrivacyContext {
}
