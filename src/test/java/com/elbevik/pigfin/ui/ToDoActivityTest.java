package com.elbevik.pigfin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gold.ahms.R;
import com.laulee.baseframe.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ToDoActivityTest {
    private ToDoActivity activity;

    private void confirm(String text) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A null text leaves the field untouched, for dialogs that only ask for confirmation.
        if (text != null) ((EditText) dialog.findViewById(R.id.etContent)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.rvTodoList);
        // Fixed 1000 by 2000 pixel bounds give the list a layout pass; without one the rows are
        // not attached and getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private String row(int position) {
        // position is a child index, which matches the item index because the list is never
        // scrolled here.
        return ((TextView) list().getChildAt(position).findViewById(R.id.tvContent)).getText().toString();
    }

    private void rowMenu(int position, int choice) {
        list().getChildAt(position).findViewById(R.id.ivMore).performClick();
        // Item 0 of the row menu is edit and item 1 is delete, as the test uses them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
    }

    private void pickDay(int year, int month, int day) {
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        // mDelegate and mOnDateChangeListener are fields of the framework's CalendarView
        // internals.
        Object delegate = ReflectionHelpers.getField(calendar, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        listener.onSelectedDayChange(calendar, year, month, day);
    }

    @Test
    public void keepsEachDaysItems() {
        activity = Robolectric.buildActivity(ToDoActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.tvTodoCount);
        // Months are zero-based, so 0 is January, as the 01 in tvDate shows.
        pickDay(2026, 0, 5);
        assertEquals("暂无日程", count.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tvDate)).getText().toString().startsWith("2026年01月05日"));
        activity.findViewById(R.id.fabAddTodo).performClick();
        confirm("买菜");
        activity.findViewById(R.id.fabAddTodo).performClick();
        confirm("还款");
        // The count reads done over total; two items were added and none is done.
        assertEquals("0/2", count.getText().toString());

        rowMenu(0, 0);
        confirm("买水果");
        assertEquals("买水果", row(0));
        rowMenu(1, 1);
        confirm(null);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("0/1", count.getText().toString());

        // The other day shows an empty list, and returning to day 5 brings back the edited item,
        // so items are kept per day.
        pickDay(2026, 0, 6);
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals("暂无日程", count.getText().toString());
        pickDay(2026, 0, 5);
        assertEquals("买水果", row(0));
    }

    @Test
    public void logOutEndsTheLoginAndOpensTheLoginScreen() {
        // A token is stored before launch so logout can be seen clearing it.
        SharedPreferencesUtil.saveAccessToken("token");
        activity = Robolectric.buildActivity(ToDoActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        confirm(null);
        assertNull(SharedPreferencesUtil.getAccessToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
