package cn.bmob.v3;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

/**
 * Stand-in for Bmob's base object: a row of the table named after the class, saved and updated in
 * the local store (non-null fields; increments and relation changes are applied there).
 */
public class BmobObject implements Serializable {

    private String objectId;
    private String createdAt;
    private String updatedAt;
    transient Map<String, Number> increments = new HashMap<>();

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    void setTimes(String createdAt, String updatedAt) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getTableName() {
        return BmobUser.class.isAssignableFrom(getClass()) ? "_User" : getClass().getSimpleName();
    }

    /** Adds amount to the stored value of key on the next update, whatever the field holds. */
    public void increment(String key, Number amount) {
        if (increments == null) {
            increments = new HashMap<>();
        }
        increments.put(key, amount);
    }

    public void save(SaveListener<String> listener) {
        BmobStore.get().save(this, listener);
    }

    public void update(String objectId, UpdateListener listener) {
        BmobStore.get().update(this, objectId, listener);
    }

    public void update(UpdateListener listener) {
        update(getObjectId(), listener);
    }
}
