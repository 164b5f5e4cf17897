/*
 * Renders RepayDetaillsAdapter and SupportBankAdapter rows in a real RecyclerView under
 * Robolectric and checks their texts, their visibility and the activities their taps start. It
 * also checks LoanSuperMarketActivity's toolbar. All adapter tests share one plain Activity, whose
 * started intents are read and consumed through its shadow.
 */
package com.elbevik.pigfin.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.pigfin.entity.OutOrderAndPlanEntity;
import com.elbevik.pigfin.entity.SupportBankEntity;
import com.elbevik.pigfin.ui.LoanSuperMarketActivity;
import com.elbevik.pigfin.ui.RepayWayActivity;
import com.gold.ahms.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A 10000 px tall exact layout makes the list create a child for every row, so
        // getChildCount equals the item count and getChildAt(i) is row i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    private RecyclerView plans(String overDue, String... statuses) {
        // Gson reads this lenient text with its single quotes and bare names. Each status s
        // becomes a plan dated 2024-01-0s with id Ps, so statuses must be single digits. At least
        // one status must be given, because the trailing comma is cut off by removing the last
        // character.
        String json = "{gcOutOrderDetailOut:{dueDay:'7',loanDay:'30',overDue:'" + overDue
                + "',violate:12.5,lateFee:3,outOrderId:'NO1',loanAmount:'5000',bankName:'中国银行',bankNo:'6789'},list:[";
        for (String s : statuses) json += "{repayDate:'2024-01-0" + s + "',planStatus:'" + s + "',planId:'P" + s + "'},";
        json = json.substring(0, json.length() - 1) + "]}";
        // plans("1", "1", "2", "3") yields plans P1, P2 and P3, laid out as a summary row, three
        // plan rows and an end row.
        return show(new RepayDetaillsAdapter(activity, new Gson().fromJson(json, OutOrderAndPlanEntity.class)));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String opened(View clicked) {
        clicked.performClick();
        // getNextStartedActivity consumes the intent, so each call sees only the start caused by
        // this click.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepayWayActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the plan's id, for example P1.
        return intent.getStringExtra("repay_entity");
    }

    @Test
    public void summaryFirstPlansThenEndRowWithStatusActions() {
        // overDue 1 shows the violate row. Statuses 1 and 3 open the repay page, status 2 has its
        // button disabled, and status 3 is shown as overdue with dueDay 7.
        RecyclerView list = plans("1", "1", "2", "3");
        assertEquals(5, list.getChildCount());
        View head = list.getChildAt(0);
        assertEquals("NO1", text(head, R.id.tv_contract_number));
        assertEquals("30(天)", text(head, R.id.tv_loan_period));
        // violate 12.5 and lateFee 3 are both shown with two decimals.
        assertEquals("12.50(元)", text(head, R.id.tv_violate));
        assertEquals("3.00(元)", text(head, R.id.tv_late_fee));
        assertEquals(View.VISIBLE, head.findViewById(R.id.ll_violate).getVisibility());
        assertEquals("中国银行(6789)", text(head, R.id.tv_association_card_number));
        assertNotNull(list.getChildAt(4).findViewById(R.id.lbl_detail_end));

        assertEquals("到期日:2024-01-01", text(list.getChildAt(1), R.id.tv_repay_state_time));
        assertEquals("P1", opened(list.getChildAt(1).findViewById(R.id.img_immediate_repayDetails)));
        assertFalse(list.getChildAt(2).findViewById(R.id.img_immediate_repayDetails).isEnabled());
        View overdue = list.getChildAt(3);
        assertEquals("已逾期(天)", text(overdue, R.id.tv_repay_periods));
        assertEquals("7", text(overdue, R.id.tv_repay_periods_number));
        assertEquals("P3", opened(overdue.findViewById(R.id.img_immediate_repayDetails)));
    }

    @Test
    public void repayingAndFailedShowStatusText() {
        // overDue 0 hides the late fee row. Statuses 4 and 5 show their status text in place of
        // the repay button, and that text still opens the repay page for P4.
        RecyclerView list = plans("0", "4", "5");
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_late_fee).getVisibility());
        View repaying = list.getChildAt(1);
        assertEquals(View.GONE, repaying.findViewById(R.id.img_immediate_repayDetails).getVisibility());
        assertEquals("正在还款", text(repaying, R.id.tv_state));
        assertEquals("P4", opened(repaying.findViewById(R.id.tv_state)));
        assertEquals("还款失败", text(list.getChildAt(2), R.id.tv_state));
    }

    @Test
    public void reusedPlanRowShowsOnlyItsOwnStatus() {
        RecyclerView list = plans("0", "3", "4", "2", "1");
        RepayDetaillsAdapter adapter = (RepayDetaillsAdapter) list.getAdapter();
        // One holder is bound to the plans with statuses 3, 4, 2 and 1 in that order. The checks
        // below fail if an earlier status's visibility, enabled state, label or red color survives
        // into the last bind.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 1);
        for (int position = 1; position <= 4; position++) adapter.onBindViewHolder(row, position);
        View image = row.itemView.findViewById(R.id.img_immediate_repayDetails);
        assertTrue(image.getVisibility() == View.VISIBLE && image.isEnabled());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_state).getVisibility());
        assertEquals("距还款日(天)", text(row.itemView, R.id.tv_repay_periods));
        assertNotEquals(activity.getColor(R.color.red_text),
                ((TextView) row.itemView.findViewById(R.id.tv_repay_periods_number)).getCurrentTextColor());
        assertEquals("P1", opened(image));
    }

    @Test
    public void bankListShowsRowPerBank() {
        // Only bankName is given, and the test checks that each bank gets a row with its image
        // view.
        List<SupportBankEntity> banks = new Gson().fromJson("[{bankName:'中国银行'},{bankName:'中国农业银行'},{bankName:'招商银行'}]",
                new TypeToken<List<SupportBankEntity>>() {}.getType());
        RecyclerView list = show(new SupportBankAdapter(activity, banks));
        assertEquals(3, list.getChildCount());
        assertNotNull(list.getChildAt(2).findViewById(R.id.img_support_bank));
    }

    @Test
    public void loanSupermarketLeftTextCloses() {
        LoanSuperMarketActivity market = Robolectric.setupActivity(LoanSuperMarketActivity.class);
        assertEquals("贷款超市", text(market.getWindow().getDecorView(), R.id.tv_toolbar_title));
        market.findViewById(R.id.tv_toolbar_left).performClick();
        // isFinishing is checked after idling the main looper, so anything the click posted has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(market.isFinishing());
    }
}
