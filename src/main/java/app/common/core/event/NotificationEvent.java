package app.common.core.event;

/**
 * A push notification that arrived while the app runs: its alert text and its raw EXTRA JSON.
 */
public class NotificationEvent {
    public String alert;
    public String extra;
}
