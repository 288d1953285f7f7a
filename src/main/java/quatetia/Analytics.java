package quatetia;

/**
 * Holds the analytics sink that the ad events go to. The sink is never null.
 */
public class Analytics {

    public static final Analytics instance = new Analytics();

    public final AnalyticsSink sink = new AnalyticsSink();

    public static Analytics getInstance() {
        return instance;
    }

    public AnalyticsSink getSink() {
        return sink;
    }
}
