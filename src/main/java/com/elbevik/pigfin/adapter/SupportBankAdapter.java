/*
 * Lists the supported banks as support_bank_item rows, one for each SupportBankEntity in the given
 * list. A single click listener is attached to each holder's row container when the holder is
 * created. At click time it looks up the row's entity by the holder's current adapter position.
 */
package com.elbevik.pigfin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.pigfin.entity.SupportBankEntity;
import com.gold.ahms.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class SupportBankAdapter extends RecyclerView.Adapter<SupportBankAdapter.ViewHolder> {
    private Context context;
    private List<SupportBankEntity> supportBankEntityList;

    public SupportBankAdapter(Context context, List<SupportBankEntity> supportBankEntityList) {
        this.context = context;
        this.supportBankEntityList = supportBankEntityList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null context from the constructor is replaced by the parent's context on the first
        // creation and kept for later inflations.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.support_bank_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Setting the listener here rather than in onBindViewHolder gives each holder one listener
        // for its whole life; the position is read on click because the holder may by then be
        // bound to a different row.
        holder.rl_supprot_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                SupportBankEntity supportBankEntity = supportBankEntityList.get(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SupportBankEntity supportBankEntity = supportBankEntityList.get(position);
        // Each entity's getBankName() must be non-null, since equals is called on it.
        if (supportBankEntity.getBankName().equals("中国银行")) {
        } else if (supportBankEntity.getBankName().equals("中国建设银行")) {
        } else if (supportBankEntity.getBankName().equals("中国农业银行")) {
        } else if (supportBankEntity.getBankName().equals("中国工商银行")) {
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count, with no header or footer rows.
        return supportBankEntityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_support_bank;
        RelativeLayout rl_supprot_bank;

        public ViewHolder(@NonNull View view) {
            super(view);
            img_support_bank = view.findViewById(R.id.img_support_bank);
            rl_supprot_bank = view.findViewById(R.id.rl_supprot_bank);
        }
    }

    public interface MYListener {
    }

}
