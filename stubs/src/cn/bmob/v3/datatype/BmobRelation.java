package cn.bmob.v3.datatype;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobObject;

/**
 * Stand-in for Bmob's relation field: the ids to add to and remove from a many-to-many field on
 * the next save or update.
 */
public class BmobRelation implements Serializable {

    private final List<String> added = new ArrayList<>();
    private final List<String> removed = new ArrayList<>();

    public void add(BmobObject object) {
        added.add(object.getObjectId());
    }

    public void remove(BmobObject object) {
        removed.add(object.getObjectId());
    }

    public List<String> getAdded() {
        return added;
    }

    public List<String> getRemoved() {
        return removed;
    }
}
