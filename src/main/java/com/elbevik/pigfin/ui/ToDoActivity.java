package com.elbevik.pigfin.ui;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.elbevik.pigfin.base.Common;
import com.elbevik.pigfin.constant.AppConfig;
import com.gold.ahms.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ToDoActivity extends AppCompatActivity {
    private CalendarView calendarView;
    private RecyclerView rvTodoList;
    private FloatingActionButton fabAddTodo;
    /**
     * Opened in initDatabase and closed in onDestroy; every query and write runs synchronously on
     * the UI thread.
     */
    private SQLiteDatabase db;
    /**
     * Always zero-padded "yyyy-MM-dd", whether set in onCreate or by the calendar listener, so
     * rows saved under one path match exact-string queries from the other.
     */
    private String selectedDate;
    private TodoAdapter todoAdapter;
    private TextView tvDate,tvTodoCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThreadUtils.runOnUiThreadDelayed(() -> {
            ActivityUtils.finishActivity(WelcomePage.class);
            ActivityUtils.finishActivity(LoginActivity.class);
        }, 200); // 延迟200毫秒关闭欢迎页和登录页
        setContentView(R.layout.activity_todo);

        // 初始化Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("日程");
        }
        initDatabase();
        initViews();

        // 初始化选中日期为今天
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        selectedDate = sdf.format(new Date());
        updateDateDisplay();
        loadTodoItems(); // 加载今日事项
    }

    private void initDatabase() {
        // 创建数据库表
        db = openOrCreateDatabase("todo_db", MODE_PRIVATE, null);
        // IF NOT EXISTS keeps earlier rows across launches; dates are plain text matched exactly,
        // and completed holds 0 or 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS todos (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "date TEXT, " +
                "content TEXT, " +
                "completed INTEGER)");
    }

    private void initViews() {
        calendarView = findViewById(R.id.calendarView);
        rvTodoList = findViewById(R.id.rvTodoList);
        fabAddTodo = findViewById(R.id.fabAddTodo);
        tvDate = findViewById(R.id.tvDate);
        tvTodoCount = findViewById(R.id.tvTodoCount);
        // 初始化RecyclerView
        rvTodoList.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty and is filled by loadTodoItems; the two callbacks route the row menu
        // choices to this activity's dialogs.
        todoAdapter = new TodoAdapter(new ArrayList<>(), new TodoAdapter.OnItemActionListener() {
            @Override
            public void onEdit(ToDoActivity.TodoItem item) {
                showEditDialog(item);
            }

            @Override
            public void onDelete(ToDoActivity.TodoItem item) {
                showDeleteConfirmDialog(item);
            }
        });
        rvTodoList.setAdapter(todoAdapter);

        // 日历日期变化监听
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // CalendarView months are zero-based, hence month + 1: month 0, day 5 becomes "-01-05"
            // after the year, matching the format onCreate uses.
            selectedDate = String.format(Locale.getDefault(), "%d-%02d-%02d", year, month + 1, dayOfMonth);
            updateDateDisplay(); // 更新日期显示
            loadTodoItems();
        });

        // 添加按钮点击事件
        fabAddTodo.setOnClickListener(v -> {
            showAddTodoDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void showAddTodoDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View dialogView = inflater.inflate(R.layout.dialog_add_todo, null);
        EditText etContent = dialogView.findViewById(R.id.etContent);

        new AlertDialog.Builder(this)
                .setTitle("添加待办事项")
                .setView(dialogView)
                .setPositiveButton("确定", (dialog, which) -> {
                    String content = etContent.getText().toString();
                    // Empty input is dropped silently and the dialog still closes; whitespace-only
                    // text is not empty and gets saved.
                    if (!content.isEmpty()) {
                        addTodoItem(content);
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void addTodoItem(String content) {
        ContentValues values = new ContentValues();
        values.put("date", selectedDate);
        values.put("content", content);
        // New items start uncompleted, and no method of this activity sets the flag afterwards.
        values.put("completed", 0);

        // The insert result is not checked; the reload reads the table back, so the list shows
        // whatever was actually stored.
        db.insert("todos", null, values);
        loadTodoItems();
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
    }

    private void loadTodoItems() {
        List<TodoItem> todoItems = new ArrayList<>();
        // Only rows whose date string equals selectedDate are returned, in SQLite's default order
        // since there is no ORDER BY.
        Cursor cursor = db.rawQuery("SELECT * FROM todos WHERE date = ?", new String[]{selectedDate});

        while (cursor.moveToNext()) {
            TodoItem item = new TodoItem();
            item.id = cursor.getInt(cursor.getColumnIndex("id"));
            item.content = cursor.getString(cursor.getColumnIndex("content"));
            // Only a stored value of exactly 1 counts as completed; any other number reads as
            // false.
            item.completed = cursor.getInt(cursor.getColumnIndex("completed")) == 1;
            todoItems.add(item);
        }
        cursor.close();

        // Replaces the adapter's whole list, then recounts from the same list so the label and
        // rows agree.
        todoAdapter.updateData(todoItems);
        updateTodoCount(todoItems);
    }
    private void updateTodoCount(List<TodoItem> todoItems) {
        if (tvTodoCount != null) {
            // Example: three rows with one completed show "1/3"; zero rows show the placeholder
            // text instead of "0/0".
            int total = todoItems.size();
            int completed = 0;
            for (TodoItem item : todoItems) {
                if (item.completed) completed++;
            }
            if (total > 0) {
                tvTodoCount.setText(String.format("%d/%d", completed, total)); // 显示完成数/总数
            } else {
                tvTodoCount.setText("暂无日程"); // 无待办事项时提示
            }
        }
    }
    private void updateDateDisplay() {
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // If parsing fails, the exception is printed and the label keeps its previous text.
            Date date = inputFormat.parse(selectedDate);
            // 中文日期显示（年月日及星期）
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy年MM月dd日 E", Locale.CHINESE);
            tvDate.setText(outputFormat.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEditDialog(ToDoActivity.TodoItem item) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_add_todo, null);
        EditText etContent = dialogView.findViewById(R.id.etContent);
        // Prefilled with the current text; the same layout as the add dialog is reused.
        etContent.setText(item.content);

        new AlertDialog.Builder(this)
                .setTitle("编辑待办事项")
                .setView(dialogView)
                .setPositiveButton("确定", (dialog, which) -> {
                    String newContent = etContent.getText().toString();
                    if (!newContent.isEmpty()) {
                        // Keyed by the row id, so only that row changes; clearing the field leaves
                        // the stored content untouched.
                        updateTodoItem(item.id, newContent);
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // 删除确认对话框
    private void showDeleteConfirmDialog(ToDoActivity.TodoItem item) {
        new AlertDialog.Builder(this)
                .setTitle("删除确认")
                .setMessage("确定要删除这条待办事项吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Deletes by id immediately on confirmation; there is no undo.
                    deleteTodoItem(item.id);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    // 更新数据库记录
    private void updateTodoItem(int id, String newContent) {
        ContentValues values = new ContentValues();
        values.put("content", newContent);

        // Only content is written; the row's date and completed flag stay as they were.
        db.update("todos", values, "id = ?", new String[]{String.valueOf(id)});
        loadTodoItems(); // 刷新列表
        Toast.makeText(this, "更新成功", Toast.LENGTH_SHORT).show();
    }

    // 删除数据库记录
    private void deleteTodoItem(int id) {
        db.delete("todos", "id = ?", new String[]{String.valueOf(id)});
        loadTodoItems(); // 刷新列表
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against db never having been assigned before the activity is torn down.
        if (db != null) {
            db.close();
        }
    }
    // TodoItem实体类
    public static class TodoItem {
        int id;
        String content;
        boolean completed;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_todo, menu);
        // Returning true makes the inflated menu visible in the toolbar.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled branch reports the selection to the analytics helper after acting; unknown
        // items go to the superclass and its result is returned.
        switch (item.getItemId()) {
            case R.id.action_exit:
                // 退出应用（注销账户）确认
                showExitConfirmDialog();
                SensorsDataAutoTrackHelper.trackMenuItem(ToDoActivity.this, item);
                return true;
            case R.id.action_logout:
                // 退出登录确认
                showLogoutConfirmDialog();
                SensorsDataAutoTrackHelper.trackMenuItem(ToDoActivity.this, item);
                return true;
            case R.id.action_privacy:
                // 展示用户注册协议
                Intent intent = new Intent(this, DownloadWebViewActivity.class);
                // The page address is Common.H5HOST followed by a fixed route, passed with a title
                // in the "url" and "title" extras.
                intent.putExtra("url", Common.H5HOST + "/#/pages/xieyi/fuwu");
                intent.putExtra("title", "用户注册协议");
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackMenuItem(ToDoActivity.this, item);
                return true;
            default:
                boolean result = super.onOptionsItemSelected(item);
                SensorsDataAutoTrackHelper.trackMenuItem(ToDoActivity.this, item);
                return result;
        }
    }
    private void showLogoutConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle("退出登录")
                .setMessage("确定要退出登录吗?")
                .setPositiveButton("确定", (dialog, which) -> {
                    // On confirmation this calls AppConfig.closePage, the same call the exit
                    // dialog makes.
                    AppConfig.closePage();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton("取消", null)
                .show();
    }
    private void showExitConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle("退出应用")
                .setMessage("确定要注销账户吗？将会删除您的一切信息")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Same confirmation action as the logout dialog; only the title and message
                    // text differ.
                    AppConfig.closePage();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
