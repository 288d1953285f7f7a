/*
 * Result of one ping packet: its TTL and delay alongside the target IP and status. setStatus
 * returns this so it can be chained after construction.
 */
package quatetia;

public class SinglePackagePingResult extends PingResultBase {
    public int ttl;
    /**
     * Stays 0.0 until a measured delay is assigned.
     */
    public float delay = 0.0f;

    public SinglePackagePingResult(String targetIp) {
        super(targetIp);
    }

    @Override
    public String toString() {
        return "SinglePackagePingResult{delaiy=" + this.delay + ", TTL=" + this.ttl + ", targetIp='" + this.targetIp + "', status=" + this.status + '}';
    }

    public float getDelay() {
        return this.delay;
    }

    public SinglePackagePingResult setStatus(PingStatus status) {
        this.status = status;
        return this;
    }

    public int getTtl() {
        return this.ttl;
    }
}
