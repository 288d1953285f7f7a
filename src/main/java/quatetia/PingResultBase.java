/*
 * Base for ping results, holding the target IP beside the status from ResultBase.
 */
package quatetia;

public abstract class PingResultBase extends ResultBase {
    public String targetIp;

    public PingResultBase(String targetIp) {
        this.targetIp = targetIp;
    }
}
