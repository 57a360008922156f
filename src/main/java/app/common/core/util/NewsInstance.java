package app.common.core.util;

/**
 * The news tab the user is on or is sent to (a tag id): NewsFragment opens that tab when it loads.
 */
public final class NewsInstance {
    private static final NewsInstance INSTANCE = new NewsInstance();

    private String currentId;

    public static NewsInstance getInstance() {
        return INSTANCE;
    }

    public String getCurrentId() {
        return currentId;
    }

    /** A banner or notice sends the user to the news tag with this id. */
    public void setType(String type) {
        currentId = type;
    }
}
