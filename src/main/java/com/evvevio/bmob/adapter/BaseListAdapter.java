/*
 * Base RecyclerView adapter that keeps the caller's list by reference, so changes made to that
 * list show after a notify call. Subclasses supply the view holders and the binding.
 */
package com.evvevio.bmob.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.evvevio.bmob.adapter.holder.ItemViewHolder;

import java.util.List;

abstract public class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    //list作为需要显示的数据
    public BaseListAdapter(Context context,List<T> list ){
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
    }

    //重置数据
    public void setItems(List<T> items){
        // Replaces the held reference rather than copying the list, then redraws the whole list.
        this.items = items;
        this.notifyDataSetChanged();
    }

    public List<T> getItems(){
        return items;
    }

    //数据条数
    public int getDataCount(){
        return items.size();
    }

    //数据变化后刷新列表
    public void notifyItemsChanged(){
        notifyDataSetChanged();
    }


}
