package cn.bmob.v3.datatype;

import java.io.Serializable;

import cn.bmob.v3.BmobObject;

/**
 * Stand-in for Bmob's pointer: the table and id of one object.
 */
public class BmobPointer implements Serializable {

    private final String className;
    private final String objectId;

    public BmobPointer(BmobObject object) {
        this.className = object.getTableName();
        this.objectId = object.getObjectId();
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        return objectId;
    }
}
