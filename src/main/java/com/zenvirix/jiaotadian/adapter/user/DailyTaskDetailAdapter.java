/*
 * Lists daily tasks, each with its name, two counts, the points reward and a button whose text,
 * text color and background show the task's state. Taps on the button go through
 * BaseQuickAdapter's child click handling, registered for tv_receive on each bind.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.TaskInfo;

import java.util.List;

public class DailyTaskDetailAdapter extends BaseQuickAdapter<TaskInfo, BaseViewHolder> {

    private Context context;

    public DailyTaskDetailAdapter(Context context, List<TaskInfo> datas) {
        super(R.layout.daily_task_detail_item, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TaskInfo taskInfo) {
        // Both counts arrive as strings; Integer.valueOf throws NumberFormatException if either is
        // not a whole number.
        int limitCount = Integer.valueOf(taskInfo.getOverCount());
        int receiveCount = Integer.valueOf(taskInfo.getFinishCount());
        baseViewHolder.addOnClickListener(R.id.tv_receive);
        // The name shows overCount before finishCount, so overCount "3" and finishCount "1" give
        // "(3/1)".
        baseViewHolder.setText(R.id.tv_operator_name, taskInfo.getTaskName() + "(" + limitCount + "/" + receiveCount + ")");
        baseViewHolder.setText(R.id.desc_tv, "任务奖励：+" + taskInfo.getScore() + "积分");
        TextView tReceive = baseViewHolder.getView(R.id.tv_receive);
        // An isOpen of "2" takes precedence over every other state and shows the text from
        // getIsOpenView on a gray background.
        if (taskInfo.getIsOpen().equals("2")) {
            tReceive.setBackgroundResource(R.drawable.gray_cell_rounded_background);
            tReceive.setText(taskInfo.getIsOpenView());
            tReceive.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        } else {
            if (taskInfo.getIsReceive().equals("1")) {
                tReceive.setText("已完成");
                tReceive.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                tReceive.setBackgroundResource(R.drawable.gray_cell_rounded_background);
            } else {
                // For an open task that has not been received, limitCount 3 and receiveCount 1
                // give the green receive button. Counts of 1 and 3 give the gray state, whose text
                // depends on the task code.
                if (limitCount >= receiveCount) {
                    tReceive.setText("领取");
                    tReceive.setTextColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
                    tReceive.setBackgroundResource(R.drawable.green_cell_rounded_background);
                } else {
                    tReceive.setTextColor(context.getResources().getColor(R.color.color_303542));
                    tReceive.setBackgroundResource(R.drawable.daily_task_gray_cell_rounded_background);
                    if (taskInfo.getTaskCode().equals("dayshare")) {
                        tReceive.setText("去签到");
                    } else {
                        tReceive.setText("未完成");
                    }
                }
            }
        }
    }
}
