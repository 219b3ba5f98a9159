package com.renvovio.bbc.greendao;

/**
 * One push notification as it arrived: its text and the payload's key_type and key_id. The page a
 * record opens is its key_id (for key_type "2" that is the page's address).
 */
public class NotificationRecord {

    /**
     * Null until NotificationStore.insert sets it to the new row id, which is -1 when the insert
     * failed.
     */
    private Long id;
    private String title;
    private String description;
    private String keyType;
    private String keyId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * Same value as getKeyId. It is the page address only when keyType is "2".
     */
    public String getUrl() {
        return keyId;
    }
}
