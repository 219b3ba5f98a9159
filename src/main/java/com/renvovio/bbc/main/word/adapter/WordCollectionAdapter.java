/*
 * Lists saved WordEntity rows in a RecyclerView and supports a selection mode for deleting several
 * at once. setItems sorts the list and sizes the checked array to match it. bindItem shows or
 * hides each row's checkbox by mode, restores that row's checked state and attaches the listener
 * given through setListener. deleteChecked removes every checked row from the repository set by
 * setWordDao and from the list, then clears the selection.
 */
package com.renvovio.bbc.main.word.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvovio.bbc.greendao.WordEntity;
import com.renvovio.bbc.greendao.WordRepository;
import com.renvovio.bbc.main.word.holder.BaseWordHolder;
import com.renvovio.bbc.main.word.holder.EditWordHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WordCollectionAdapter extends RecyclerView.Adapter {

    private int TYPE_ITEM = 1;

    /**
     * Holds the very list passed to setItems, sorted in place.
     */
    private List<WordEntity> items = new ArrayList<>();

    private WordRepository wordDao;

    /**
     * 每个条目的选中状态
     */
    private boolean[] checked = new boolean[10];

    /**
     * 0: list, 1: edit
     */
    private int mode = 0;

    /**
     * The same listener is handed to every bound holder.
     */
    private EditWordHolder.CheckedListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    public BaseWordHolder createHolder(ViewGroup parent, int viewType){
        BaseWordHolder holder;

        holder = new EditWordHolder(parent);

        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseWordHolder) holder, position);

    }

    public void  setWordDao(WordRepository wordDao){
        this.wordDao = wordDao;
    }

    /**
     * Mode 0 hides the checkbox and any other value shows it. Reading checked[position] requires
     * the array to cover every row; setItems and deleteChecked keep that by resizing it to items.
     */
    public void bindItem(BaseWordHolder holder, int position){
        if(mode == 0){
            ((EditWordHolder)holder).setCheckVisibility(View.GONE);
        }else{
            ((EditWordHolder)holder).setCheckVisibility(View.VISIBLE);
        }
        // Bound first, so the check change below reports this row's position, not the last one's.
        holder.bind(items.get(position), position);
        ((EditWordHolder)holder).setChecked(checked[position]);
        //设置回调
        ((EditWordHolder)holder).setCheckListener(listener);
    }

    /**
     * The caller's list is reordered in place, and a fresh checked array means a new list starts
     * with nothing selected.
     */
    public void setItems(List<WordEntity> items){
        this.items = items;
        Collections.sort(items, (item1, item2) -> compareByWord(item1, item2));
        checked = new boolean[items.size()];
        notifyDataSetChanged();
    }

    private static int compareByWord(WordEntity entity1, WordEntity entity2){
        // Orders entries by getAudioUrl() with case-sensitive String.compareTo; a null value there
        // throws.
        return entity1.getAudioUrl().compareTo(entity2.getAudioUrl());
    }

    public int getTotalCount(){
        return items.size();
    }

    public int getCheckedCount(){
        int count = 0 ;
        // Counts true slots; after setItems or deleteChecked, this equals the number of selected
        // rows.
        for(int i = 0; i< checked.length; i++){
            if(checked[i]){
                count++;
            }
        }
        return count;
    }

    public void selectAll(){
        for(int i = 0; i< checked.length; i++){
            checked[i] = true;
        }
        // Rebinding every row lets each checkbox show the new state.
        notifyDataSetChanged();
    }

    public void deselectAll(){
        for(int i = 0; i< checked.length; i++){
            checked[i] = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 删除被选择的条目
     */
    public synchronized void deleteChecked(){
        // Removals are collected first so indices stay valid while scanning.
        List<WordEntity> removed = new ArrayList<>();
        // wordDao must be set through setWordDao before this runs. A checked slot past the current
        // list size is skipped.
        for(int i=0; i<checked.length; i++){
            if (checked[i]){
                 if (i < items.size()){
                     //刷新数据库
                     wordDao.removeWord(items.get(i));
                     removed.add(items.get(i));
                 }
            }
        }
        // remove(Object) drops the first element equal to each collected entity.
        for(WordEntity entity : removed){
            items.remove(entity);
        }
        // Clears the selection for the rows left; for example, 5 items with 2 checked leave a
        // fresh array of 3 false slots.
        checked = new boolean[items.size()];
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so bindItem applies the new checkbox visibility.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setChecked(int i, boolean isChecked){
        // i must be below checked.length or the write throws, and the row is not refreshed here.
        this.checked[i] = isChecked;
    }

    public void setListener(EditWordHolder.CheckedListener listener){
        this.listener = listener;
    }
}
