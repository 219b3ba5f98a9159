package cn.bmob.v3.datatype;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for Bmob's date value, used as a query bound.
 */
public class BmobDate implements Serializable {

    private final long time;

    public BmobDate(Date date) {
        this.time = date.getTime();
    }

    public long getTime() {
        return time;
    }
}
