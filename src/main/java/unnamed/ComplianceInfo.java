package unnamed;

// compliance data of an event
public abstract class ComplianceInfo {
}
