package com.elbevik.pigfin.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gold.ahms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TodoAdapter extends RecyclerView.Adapter<TodoAdapter.TodoViewHolder> {

    /**
     * Holds the caller's list reference directly; it must not be null because getItemCount calls
     * size on it.
     */
    private List<ToDoActivity.TodoItem> todoItems;
    private OnItemActionListener listener;

    public interface OnItemActionListener {
        void onEdit(ToDoActivity.TodoItem item);
        void onDelete(ToDoActivity.TodoItem item);
    }

    public TodoAdapter(List<ToDoActivity.TodoItem> todoItems, OnItemActionListener listener) {
        this.todoItems = todoItems;
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, with no per-item change animations.
     */
    public void updateData(List<ToDoActivity.TodoItem> newItems) {
        this.todoItems = newItems;
        notifyDataSetChanged();
    }

    @Override
    public TodoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_todo, parent, false);
        return new TodoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TodoViewHolder holder, int position) {
        // Only the content text is bound; the completed flag is not shown.
        ToDoActivity.TodoItem item = todoItems.get(position);
        holder.tvContent.setText(item.content);

        // 更多按钮点击事件
        holder.ivMore.setOnClickListener(v -> {
            showItemMenu(v, item);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void showItemMenu(View anchor, ToDoActivity.TodoItem item) {
        // 弹出菜单选项
        String[] options = new String[]{"编辑", "删除"};

        new AlertDialog.Builder(anchor.getContext())
                .setItems(options, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            // With a null listener the choice does nothing beyond closing the
                            // dialog.
                            if (listener != null) listener.onEdit(item);
                            break;
                        case 1:
                            if (listener != null) listener.onDelete(item);
                            break;
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .show();
    }

    @Override
    public int getItemCount() {
        return todoItems.size();
    }

    /**
     * Looks up the row's views once so binding does not repeat findViewById.
     */
    static class TodoViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        ImageView ivMore;

        TodoViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
            ivMore = itemView.findViewById(R.id.ivMore);
        }
    }
}
