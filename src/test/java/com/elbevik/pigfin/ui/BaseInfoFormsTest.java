/*
 * Drives BaseInfoActivity and the address and emergency-contact forms it launches, checking what
 * each form sends back and the validation toasts that keep a form open. A single BaseInfoActivity
 * is built per test instance. open taps one of its rows, checks which form it asked to start, and
 * builds that form from that same intent. save clicks the form's 保存 button, asserts the form
 * finished, and hands its result back to the base so the base's TextViews can be read with text.
 * Views are found by their visible text, and the main looper is drained after each click so posted
 * work has run before the next step.
 */
package com.elbevik.pigfin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gold.ahms.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseInfoFormsTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts from a freshly
     * built base activity.
     */
    private final BaseInfoActivity base = Robolectric.setupActivity(BaseInfoActivity.class);

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView, EditTexts and Buttons included, whose
     * whole text equals the string, or null when none does. The loop condition also serves as the
     * ViewGroup check, so leaf views are never cast.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The drain after each click lets a dialog opened by one text exist before the next text is
     * searched for. A text that is not found makes find return null, which fails here with a
     * NullPointerException.
     */
    private static void click(View root, String... texts) {
        for (String text : texts) {
            find(root, text).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps a row of BaseInfoActivity and builds the form it starts. */
    private <T extends Activity> T open(int row, Class<T> form) {
        base.findViewById(row).performClick();
        // peek leaves the request queued; save later consumes it to pair the form's result with
        // the request that started it.
        Intent started = shadowOf(base).peekNextStartedActivityForResult().intent;
        assertEquals(form.getName(), started.getComponent().getClassName());
        // Because the form is built from the started intent, it receives whatever extras the base
        // put in.
        return Robolectric.buildActivity(form, started).setup().get();
    }

    private void save(Activity form) {
        click(form.getWindow().getDecorView(), "保存");
        ShadowActivity shadow = shadowOf(form);
        assertTrue(form.isFinishing());
        // Delivers the form's result code and data to the base, as the system would after the form
        // closes.
        shadowOf(base).receiveResult(shadowOf(base).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
    }

    private Dialog pickArea(Activity form, String... area) {
        form.findViewById(R.id.ll_at_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks go in order, so the province, city, district and button texts must be given in
        // the order the picker shows them.
        click(dialog.getWindow().getDecorView(), area);
        return dialog;
    }

    private String text(int id) {
        return ((TextView) base.findViewById(id)).getText().toString();
    }

    @Test
    public void addressFormsReturnAreaAndDetail() {
        DetailAddressActivity detail = open(R.id.ll_detail_address, DetailAddressActivity.class);
        Dialog dialog = pickArea(detail, "广东省", "深圳市", "南山区", "确定");
        assertFalse(dialog.isShowing());
        ((EditText) detail.findViewById(R.id.edt_at_detail_address)).setText("科技园1号");
        save(detail);
        // The base joins province, city, district and detail with no separators.
        assertEquals("广东省深圳市南山区科技园1号", text(R.id.tv_detail_address));

        WorkAddressActivity work = open(R.id.ll_work_address, WorkAddressActivity.class);
        pickArea(work, "广东省", "广州市", "天河区", "确定");
        ((EditText) work.findViewById(R.id.edt_at_detail_address)).setText("中关村2号");
        save(work);
        assertEquals("广东省广州市天河区中关村2号", text(R.id.tv_work_address));
    }

    @Test
    public void contactIsReturnedAndPassedBackIn() {
        EmergencyContactOneActivity form = open(R.id.ll_contact_one, EmergencyContactOneActivity.class);
        ((EditText) form.findViewById(R.id.edt_contact_name1)).setText("张三");
        ((EditText) form.findViewById(R.id.edt_contact_phone1)).setText("13800138000");
        form.findViewById(R.id.rbone_mother).performClick();
        save(form);
        assertEquals("张三 13800138000 母亲", text(R.id.tv_relation1_name) + " "
                + text(R.id.tv_relation1_phone) + " " + text(R.id.tv_relation1));

        // The form is reopened and saved without edits, yet the relationship comes back. So the
        // base passes the earlier values in and the form fills itself from them.
        save(open(R.id.ll_contact_one, EmergencyContactOneActivity.class));
        assertEquals("母亲", text(R.id.tv_relation1));
    }

    @Test
    public void addressChecks() {
        for (Class<? extends Activity> type : java.util.Arrays.asList(DetailAddressActivity.class, WorkAddressActivity.class)) {
            Activity form = Robolectric.setupActivity(type);
            View decor = form.getWindow().getDecorView();
            click(decor, "保存");
            assertEquals("请选择您的城市信息", ShadowToast.getTextOfLatestToast());
            Dialog dialog = pickArea(form, "浙江省", "杭州市", "关闭");
            assertFalse(dialog.isShowing());
            assertEquals("所在省份、城市、区县", ((TextView) form.findViewById(R.id.tv_at_address)).getText().toString());
            // The closed dialog is reused to finish the area, so the following save fails only
            // because the detail is empty.
            click(dialog.getWindow().getDecorView(), "西湖区", "确定");
            click(decor, "保存");
            assertEquals("请输入您的详细地址", ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
        }
    }

    @Test
    public void contactChecks() {
        EmergencyContactOneActivity form = Robolectric.setupActivity(EmergencyContactOneActivity.class);
        View decor = form.getWindow().getDecorView();
        EditText name = form.findViewById(R.id.edt_contact_name1);
        EditText phone = form.findViewById(R.id.edt_contact_phone1);
        name.setText("张三");
        phone.setText("13800138000");
        click(decor, "保存");
        assertEquals("请选择关系", ShadowToast.getTextOfLatestToast());
        // Each check is reached only once the one before it passes: first a relationship, then a
        // name without an emoji surrogate pair, then an eleven-digit phone.
        form.findViewById(R.id.rbone_colleagues).performClick();
        name.setText("张三\uD83D\uDE00");
        click(decor, "保存");
        assertEquals("请不要输入表情姓名", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        phone.setText("1380013800");
        click(decor, "保存");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
