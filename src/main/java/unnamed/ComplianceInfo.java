/*
 * Abstract base with no members, extended by ComplianceInfoValue.
 */
package unnamed;

public abstract class ComplianceInfo {
}
