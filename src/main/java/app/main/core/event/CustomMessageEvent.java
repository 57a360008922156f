package app.main.core.event;

/**
 * A custom (silent) push message arrived.
 */
public class CustomMessageEvent {
}
