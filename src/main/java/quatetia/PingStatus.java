package quatetia;

/**
 * Outcome of a ping.
 */
public enum PingStatus {
    SUCCESS, TIMEOUT, UNREACHABLE
}
