/*
 * Builds a RecyclerView list for one loan's repayment details. Row 0 is a header with the order
 * summary, rows 1 to n hold the n repayment plans from the entity's list, and row n+1 is a footer;
 * when the list is null the adapter shows no rows at all. getItemViewType splits positions with
 * isHead and isFoot, and onCreateViewHolder inflates the matching layout. onBindViewHolder then
 * gives the header the order detail, each plan row its ListBean via getItem, and the footer
 * nothing. The order's dueDay is read once in the constructor and shared by every plan row, and
 * rows with a payable status open RepayWayActivity with the plan's id.
 */
package com.elbevik.pigfin.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.pigfin.entity.OutOrderAndPlanEntity;
import com.elbevik.pigfin.ui.RepayWayActivity;
import com.elbevik.pigfin.util.SystemUtil;
import com.gold.ahms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class RepayDetaillsAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct from each other.
     */
    private final int TOP_HOLDER_TYPE = 0;
    private final int ITEM_HOLDER_TYPE = 1;
    private final int END_HOLDER_TYPE = 3;
    /**
     * Row count reported when the entity's list is null, so neither the header nor the footer
     * appears then.
     */
    private int EXTRA_NUMBER = 0;
    /**
     * One header row and one footer row; getItem's hard-coded position - 1 offset assumes
     * headCount stays 1.
     */
    private int headCount = 1, footCount = 1;
    private Context context;
    private OutOrderAndPlanEntity outOrderAndPlanEntity;
    /**
     * Read once from the order detail and shown in every plan row's period-number view.
     */
    private String dueDay;
    private String loanDay;

    public RepayDetaillsAdapter(Context context, OutOrderAndPlanEntity outOrderAndPlanEntity) {
        this.context = context;
        this.outOrderAndPlanEntity = outOrderAndPlanEntity;
        // getGcOutOrderDetailOut() must be non-null here or the constructor throws a
        // NullPointerException; a due day changed on the entity later is not picked up, since only
        // this string is kept.
        dueDay = outOrderAndPlanEntity.getGcOutOrderDetailOut().getDueDay();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TOP_HOLDER_TYPE:
                View topView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.repay_detail_head_item, parent, false);
                return new RepayTopViewHolder(topView);
            case ITEM_HOLDER_TYPE:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.repay_detail_item, parent, false);
                return new ItemViewHolder(itemView);
            case END_HOLDER_TYPE:
                View endItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.repay_detail_end_item, parent, false);
                return new EndViewHolder(endItemView);
        }
        // Any view type other than the three codes falls through to the header layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.repay_detail_head_item, parent, false);
        return new RepayTopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by position, so each holder gets only the data its
        // own refreshItem takes.
        if (holder instanceof RepayTopViewHolder) {
            ((RepayTopViewHolder) holder).refreshItem(outOrderAndPlanEntity.getGcOutOrderDetailOut());
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).refreshItem(getItem(position));
        } else if (holder instanceof EndViewHolder) {
            ((EndViewHolder) holder).refreshItem();
        }
    }

    /**
     * Maps an adapter position to a plan by skipping the header: with three plans, positions 1, 2
     * and 3 give list indices 0, 1 and 2. Returns null for a null or empty list, but no plan row
     * exists then, because isFoot already claims position 1.
     */
    private OutOrderAndPlanEntity.ListBean getItem(int position) {
        if (outOrderAndPlanEntity.getList() != null && outOrderAndPlanEntity.getList().size() > 0) {
            return outOrderAndPlanEntity.getList().get(position - 1);
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tested first, so with headCount 1 position 0 is the header even when the
        // list is empty.
        if (isHead(position)) {
            return TOP_HOLDER_TYPE;
        }
        // With three plans, position 4 (3 + 1) is the footer; with an empty list, position 1 is.
        if (isFoot(position)) {
            return END_HOLDER_TYPE;
        }
        return ITEM_HOLDER_TYPE;
    }

    /**
     * Number of plan rows, zero for a null or empty list.
     */
    private int getBodySize() {
        if (outOrderAndPlanEntity.getList() != null && outOrderAndPlanEntity.getList().size() > 0) {
            return outOrderAndPlanEntity.getList().size();
        } else
            return 0;
    }

    private boolean isHead(int position) {
        return headCount != 0 && position < headCount;
    }

    private boolean isFoot(int position) {
        // Any position at or past body size plus header count counts as footer; given
        // getItemCount, only the last row reaches it.
        return footCount != 0 && position >= (getBodySize() + headCount);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, while an empty one still yields header and footer: 1 + 0 + 1
        // = 2.
        if (outOrderAndPlanEntity.getList() != null) {
            return headCount + getBodySize() + footCount;
        } else {
            return EXTRA_NUMBER;
        }

    }

    public class RepayTopViewHolder extends RecyclerView.ViewHolder {
        TextView tv_loan_amount,
                tv_violate,
                tv_late_fee,
                tv_loan_period,
                tv_borrowing_time,
                tv_contract_number,
                tv_association_card_number;
        LinearLayout ll_violate,
                ll_late_fee;

        public RepayTopViewHolder(View itemView) {
            super(itemView);
            tv_contract_number = itemView.findViewById(R.id.tv_contract_number);
            tv_loan_amount = itemView.findViewById(R.id.tv_loan_amount);
            tv_loan_period = itemView.findViewById(R.id.tv_loan_period);
            tv_borrowing_time = itemView.findViewById(R.id.tv_borrowing_time);
            tv_association_card_number = itemView.findViewById(R.id.tv_association_card_number);
            tv_late_fee = itemView.findViewById(R.id.tv_late_fee);
            tv_violate = itemView.findViewById(R.id.tv_violate);
            ll_violate = itemView.findViewById(R.id.ll_violate);
            ll_late_fee = itemView.findViewById(R.id.ll_late_fee);
        }

        /**
         * The argument must be non-null; every field below is read from it without a check.
         */
        public void refreshItem(final OutOrderAndPlanEntity.GcOutOrderDetailOutBean gcOutOrderDetailOutBean) {
            // The loan period is set only when loanDay is present; otherwise the view keeps the
            // text it already held.
            if (gcOutOrderDetailOutBean.getLoanDay() != null) {
                loanDay = gcOutOrderDetailOutBean.getLoanDay();
                tv_loan_period.setText(gcOutOrderDetailOutBean.getLoanDay() + "(天)");
            }
            // Only an overDue value of exactly "1" makes the violate and late-fee rows visible and
            // fills them; for any other value, null included, this method leaves those rows
            // untouched.
            if (gcOutOrderDetailOutBean.getOverDue() != null && gcOutOrderDetailOutBean.getOverDue().equals("1")) {
                ll_late_fee.setVisibility(View.VISIBLE);
                ll_violate.setVisibility(View.VISIBLE);
                tv_violate.setText(SystemUtil.getTwoAfterPoint(gcOutOrderDetailOutBean.getViolate()) + "(元)");
                tv_late_fee.setText(SystemUtil.getTwoAfterPoint(gcOutOrderDetailOutBean.getLateFee()) + "(元)");
            }
            tv_contract_number.setText(gcOutOrderDetailOutBean.getOutOrderId());
            tv_loan_amount.setText(gcOutOrderDetailOutBean.getLoanAmount() + "(元)");
            tv_borrowing_time.setText(gcOutOrderDetailOutBean.getFilingTime());
            tv_association_card_number.setText(gcOutOrderDetailOutBean.getBankName() + "(" + gcOutOrderDetailOutBean.getBankNo() + ")");
        }
    }

    /**
     * One repayment plan row; its action view is either the image or the status text, chosen by
     * planStatus.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img_immediate_repayDetails;
        TextView tv_repay_state_time,
                tv_repay_periods_number,
                tv_repay_total_periods_number,
                tv_this_perious_shoude_repay,
                tv_state,
                tv_repay_periods;
        /** The layout's label and colour, for a holder that an overdue plan has changed. */
        final CharSequence periodsLabel;
        final ColorStateList periodsNumberColors;

        public ItemViewHolder(View itemView) {
            super(itemView);
            img_immediate_repayDetails = itemView.findViewById(R.id.img_immediate_repayDetails);
            tv_repay_state_time = itemView.findViewById(R.id.tv_repay_state_time);
            tv_this_perious_shoude_repay = itemView.findViewById(R.id.tv_this_perious_shoude_repay);
            tv_repay_periods_number = itemView.findViewById(R.id.tv_repay_periods_number);
            tv_repay_periods = itemView.findViewById(R.id.tv_repay_periods);
            tv_repay_total_periods_number = itemView.findViewById(R.id.tv_repay_total_periods_number);
            tv_state = itemView.findViewById(R.id.tv_state);
            // Read here, before the first refreshItem, because code "3" overwrites both this label
            // and the number's colour on the same holder.
            periodsLabel = tv_repay_periods.getText();
            periodsNumberColors = tv_repay_periods_number.getTextColors();
        }

        /**
         * listBean must be non-null. planStatus picks the action: "1" and "3" make the image open
         * RepayWayActivity, "2" disables the image, and "4" and "5" hide it and make the status
         * text the click target. A null or any other code changes only the texts set above. A
         * reused holder first gets back the layout's state, so no earlier plan's status stays.
         */
        public void refreshItem(final OutOrderAndPlanEntity.ListBean listBean) {
            // Clearing the image listener matters for code "2" and unknown codes: a holder last
            // bound to a "1" or "3" plan would otherwise still open RepayWayActivity with that
            // older plan's id.
            img_immediate_repayDetails.setVisibility(View.VISIBLE);
            img_immediate_repayDetails.setEnabled(true);
            img_immediate_repayDetails.setOnClickListener(null);
            // tv_state's own listener is not cleared, but while GONE it takes no clicks until a
            // "4" or "5" bind replaces that listener.
            tv_state.setVisibility(View.GONE);
            tv_repay_periods.setText(periodsLabel);
            tv_repay_periods_number.setTextColor(periodsNumberColors);
            tv_repay_state_time.setText("到期日:" + listBean.getRepayDate());
            // The number shows the order-wide dueDay, not a per-plan value, so every plan row
            // shows the same number; for code "3" the label beside it reads as overdue days.
            tv_repay_periods_number.setText(dueDay);
            tv_repay_total_periods_number.setText(listBean.getStageSum());
            tv_this_perious_shoude_repay.setText(listBean.getRepayMoney());
            if (listBean.getPlanStatus() != null) {
                switch (listBean.getPlanStatus()) {
                    case "1":
                        // The listener captures this bind's listBean, so a click sends the id of
                        // the plan last bound to the row; the "repay_entity" extra carries
                        // getPlanId(), not the whole bean.
                        img_immediate_repayDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, RepayWayActivity.class);
                                intent.putExtra("repay_entity", listBean.getPlanId());
                                context.startActivity(intent);
                                // The click is reported to the Sensors Data auto-track helper
                                // after the activity is started; each of the four listeners does
                                // the same.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        break;
                    case "2":
                        // Disabling keeps the image visible but stops it from delivering clicks,
                        // and the reset above has already removed any listener.
                        img_immediate_repayDetails.setEnabled(false);
                        break;
                    case "3":
                        // Overdue plans recolour the number red and relabel it; this is the only
                        // code that changes the state saved in periodsLabel and
                        // periodsNumberColors.
                        tv_repay_periods_number.setTextColor(context.getResources().getColor(R.color.red_text));
                        tv_repay_periods.setText("已逾期(天)");
                        img_immediate_repayDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, RepayWayActivity.class);
                                intent.putExtra("repay_entity", listBean.getPlanId());
                                context.startActivity(intent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        break;
                    case "4":
                        // Codes "4" and "5" swap the image for the status text, which then carries
                        // the same RepayWayActivity click as codes "1" and "3".
                        img_immediate_repayDetails.setVisibility(View.GONE);
                        tv_state.setVisibility(View.VISIBLE);
                        tv_state.setText("正在还款");
                        tv_state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, RepayWayActivity.class);
                                intent.putExtra("repay_entity", listBean.getPlanId());
                                context.startActivity(intent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        break;
                    case "5":
                        img_immediate_repayDetails.setVisibility(View.GONE);
                        tv_state.setVisibility(View.VISIBLE);
                        tv_state.setText("还款失败");
                        tv_state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, RepayWayActivity.class);
                                intent.putExtra("repay_entity", listBean.getPlanId());
                                context.startActivity(intent);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Footer row; refreshItem blanks lbl_detail_end on every bind, so any text the layout gives it
     * is replaced once bound.
     */
    public class EndViewHolder extends RecyclerView.ViewHolder {
        private TextView lbl_detail_end;

        public EndViewHolder(View itemView) {
            super(itemView);
            lbl_detail_end = itemView.findViewById(R.id.lbl_detail_end);
        }

        public void refreshItem() {
            lbl_detail_end.setText("");
        }

    }
}
