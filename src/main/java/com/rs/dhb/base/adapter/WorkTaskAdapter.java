/*
 * Binds work task rows: convert fills the job number, task number and task name, mirrors the
 * item's selected flag on the job number view, and shows the bill name only when present. A tap on
 * the job number toggles its selected state and reports the row to an optional
 * AdapterClickListener.
 */
package com.rs.dhb.base.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rs.dhb.R;
import com.rs.dhb.jsbridge.AdapterClickListener;
import com.rs.dhb.shoppingcar.model.WorkTaskResult;
import com.rsung.dhbplugin.text.StringUtils;

import java.util.List;

public class WorkTaskAdapter extends BaseQuickAdapter<WorkTaskResult.DataBean.ListBean, BaseViewHolder> {
    /**
     * Read at click time, so setting it after rows are bound still takes effect. While it is null,
     * taps only toggle the view.
     */
    private AdapterClickListener listener;

    public WorkTaskAdapter(int layoutResId, @Nullable List<WorkTaskResult.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WorkTaskResult.DataBean.ListBean item) {
        helper.setText(R.id.work_no, item.getJob_no());
        helper.getView(R.id.work_no).setSelected(item.isSelected());
        helper.setText(R.id.task_no, item.getJob_task_no());
        helper.setText(R.id.task_name, item.getJob_task_name());
        helper.getView(R.id.work_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle changes only the view, not the item's flag, so the next bind of this
                // row restores it from item.isSelected().
                helper.getView(R.id.work_no).setSelected(!helper.getView(R.id.work_no).isSelected());
                if (listener != null) {
                    listener.adapterViewClicked(helper.getLayoutPosition(), v, true);
                }

            }
        });
        if (StringUtils.isEmpty(item.getBill_name())) {
            helper.setVisible(R.id.bill_name, false);
        } else {
            helper.setVisible(R.id.bill_name, true);
            helper.setText(R.id.bill_name, "开票客户名称：" + item.getBill_name());
        }
    }

    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

}
