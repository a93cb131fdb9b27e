/*
 * Notified by JourneyManager when an empty journey arrives while the auto-end popup is enabled.
 */
package app.quanorex.api;

public interface JourneyEmptyListener {
    void onEmptyJourney();
}
