package quatetia;

/**
 * Base for network probe results.
 */
public abstract class ResultBase {
    public PingStatus status;
}
