package events;

/** Events a screen's view model posts to its screen. */
public final class Messages {
    /** The selection of a torrent's files changed. */
    public static final String EVENT_SELECTED = "event_selected";

    private Messages() {
    }
}
