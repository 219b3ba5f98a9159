/*
 * Caches child views of a RecyclerView row by id so that repeated lookups while binding skip the
 * view-tree search. `findView` is the single path in. It asks the `SparseArray` first and calls
 * `findViewById` only on a miss.
 */
package com.dalnelin;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class CachedViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to the view found under `itemView`. It is filled lazily by `findView`, and an
     * entry can hold null when the id was not found.
     */
    private final SparseArray<View> views = new SparseArray<>();

    private final LinkedHashSet<Integer> clickIds = new LinkedHashSet<>();

    private final LinkedHashSet<Integer> longClickIds = new LinkedHashSet<>();

    private final HashSet<Integer> itemChildIds = new HashSet<>();

    /**
     * Holds the same reference as `itemView`, which the constructor assigns.
     */
    public @Deprecated View rootView;

    public CachedViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * An id absent from the row stores null. Since `get` then returns null again, each later call
     * repeats the search. The unchecked cast means a wrong `T` fails with `ClassCastException` at
     * the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

}
