/*
 * Static holders for the platform's ad service and a running count of ads; nothing here resets
 * them between games.
 */
package engine.shared.app.state;

/**
 * State that lives as long as the app: the platform's ad service and how often ads were due.
 */
public final class AppState {
    /** Set by the platform; null where it has no ads. */
    public static AdsHandler adsHandler;
    public static int adCount;

    private AppState() {
    }

    public interface AdsHandler {
        void setBannerVisible(boolean visible);

        void showInterstitial();
    }
}
