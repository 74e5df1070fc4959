/*
 * Backs a ListView from a generic list. The mutating methods change the list and call
 * notifyDataSetChanged. getView gets rows from a ViewHolder made by the subclass, which inflates
 * and binds its layout once and is stored in the row's tag. Recycled rows reuse that holder, and
 * only its position is updated.
 */
package com.nornetia.fo.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter{
    /**
     * The second constructor stores the caller's list without copying it, so both sides see each
     * other's changes. A null list makes every mutator do nothing and getCount return 0.
     */
    protected List<T> items;
    public Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
        items= new ArrayList<T>();
    }

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns null for a negative index or one at or past size, instead of throwing.
     */
    public T getItemAt(int position){
        return items==null||position<0||position>=items.size()?null:items.get(position);
    }

    public void add(T t){
        if(items!=null){
            items.add(t);
            notifyDataSetChanged();
        }
    }

    /**
     * List.add with an index throws IndexOutOfBoundsException when postion is negative or greater
     * than the current size.
     */
    public void add(int postion, T t){
        if(items!=null){
            items.add(postion,t);
            notifyDataSetChanged();
        }
    }

    public void addAll(List<? extends T> items){
        if(this.items!=null){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
    public void addAll(int position, List<? extends T> items){
        if(this.items!=null){
            this.items.addAll(position,items);
            notifyDataSetChanged();
        }
    }
    /**
     * Removes by index. Unlike remove(T), which drops only the first element that is equal to the
     * argument, this throws for a bad index.
     */
    public void removeAt(int position ){
        if(items!=null){
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    public void remove(T item ){
        if(items!=null){
            items.remove(item);
            notifyDataSetChanged();
        }
    }

    public void removeAll(List<? extends T> items ){
        if(this.items!=null){
            this.items.removeAll(items);
            notifyDataSetChanged();
        }
    }
    public void clear( ){
        if(items!=null){
            items.clear();
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items==null||position<0||position>=items.size()?null:items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items are inserted or removed before
        // a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only setPosition runs on every call. A subclass that shows per-item data therefore has
        // to refresh it by overriding setPosition.
        ViewHolder holder;
        if (convertView == null) {
            holder = createViewHolder();
            convertView = holder.createView();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setPosition(position);
        return convertView;
    }

    protected abstract ViewHolder createViewHolder();

    /**
     * Being an inner class, each holder reads the adapter's context and items. The subclass
     * supplies onClick.
     */
    public abstract class ViewHolder implements View.OnClickListener {

        protected int position;

        protected int layoutId;

        public ViewHolder(int layoutId) {
            this.layoutId = layoutId;
        }

        /**
         * Leaves layoutId at 0, so a subclass using this constructor must set layoutId before
         * createView runs.
         */
        public ViewHolder(){

        }
        private View createView() {
            // Inflating with a null parent means the root layout params in the XML are ignored.
            View convertView = LayoutInflater.from(context).inflate(layoutId, null);
            bindView(convertView);
            return convertView;
        }

        protected void setPosition(int position) {
            this.position = position;
        }

        protected abstract void bindView(View convertView);
    }
}
