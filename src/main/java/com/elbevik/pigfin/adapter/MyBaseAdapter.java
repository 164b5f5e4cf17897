/*
 * Backs a list view with a List of items, inflating each row once from the first layout id and
 * reusing recycled rows. getView pairs every new row with a ViewHolder kept in the row's tag, then
 * calls the subclass's bindData with that holder, the position and the item.
 */
package com.elbevik.pigfin.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** A list adapter over data rows drawn from the first layout id; subclasses fill each row. */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    private final Context context;
    /**
     * The list is held by reference, so changes to the caller's list show once the adapter is told
     * its data changed.
     */
    private final List<T> data;
    private final int[] layoutIds;

    public MyBaseAdapter(Context context, List<T> data, int... layoutIds) {
        this.context = context;
        this.data = data;
        this.layoutIds = layoutIds;
    }

    public abstract void bindData(ViewHolder holder, int position, T t);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params; the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(layoutIds[0], parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        bindData((ViewHolder) convertView.getTag(), position, getItem(position));
        return convertView;
    }

    public static class ViewHolder {
        private final View row;
        /**
         * Caches findViewById results by id; a lookup that finds nothing stores null, so that id
         * is searched again next time.
         */
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View row) {
            this.row = row;
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = row.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
