package cn.bmob.v3;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;

/**
 * Stand-in for Bmob's query: conditions, order, skip, limit and included pointers, run against the
 * local store; the table comes from the listener's type argument.
 */
public class BmobQuery<T> {

    final List<Object[]> equalTo = new ArrayList<>();
    final List<Object[]> lessThan = new ArrayList<>();
    String relatedKey;
    BmobPointer relatedTo;
    final Set<String> include = new HashSet<>();
    String order;
    int skip;
    int limit = 10;

    public void addWhereEqualTo(String key, Object value) {
        equalTo.add(new Object[]{key, value});
    }

    public void addWhereLessThan(String key, Object value) {
        lessThan.add(new Object[]{key, value});
    }

    public void addWhereRelatedTo(String key, BmobPointer pointer) {
        relatedKey = key;
        relatedTo = pointer;
    }

    public void include(String keys) {
        for (String key : keys.split(",")) {
            include.add(key.trim());
        }
    }

    public void order(String order) {
        this.order = order;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void findObjects(FindListener<T> listener) {
        BmobStore.get().find(this, listener);
    }
}
