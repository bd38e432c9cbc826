/*
 * Holds the placement enum; AdReporter writes each constant's name verbatim into its log lines.
 */
package app.ad;

/**
 * Kinds of ads the app shows.
 */
public final class AdType {

    /**
     * Where an ad is placed.
     */
    public enum AdPlacement {
        SPLASH
    }
}
