/*
 * Holds one key-value row of the cache table; the all-field constructor fills a complete row, and
 * the empty one leaves every field null for the setters.
 */
package app.core.base.db.entity;

/**
 * 缓存：一个键一个值（表 CACHE，见 CacheDao；直播页关闭时清空）
 */
public class Cache {
    /**
     * Boxed Long, so a row can have no id yet.
     */
    private Long id;
    private String key;
    private String value;

    public Cache(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public Cache() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
