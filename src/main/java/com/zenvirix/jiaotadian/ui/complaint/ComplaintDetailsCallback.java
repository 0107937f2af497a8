/*
 * Fills ComplaintDetailsActivity from the complaint-detail reply. On code 100 it parses the data.
 * It shows the log list with a 10dp item gap, or hides the list and its divider when there are no
 * logs. It sets the text fields and makes the phone field open the dialer. It hides the
 * complaint-reason row when that text is empty. It shows the deal button only to user type 1, and
 * only when the complaint status is not "3". Any other code, or a failed request, ends loading and
 * shows the load error.
 */
package com.zenvirix.jiaotadian.ui.complaint;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.adapter.user.ComplaintDetailAdapter;
import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.model.user.ComplaintDetailModel;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;

import app.common.DensityUtil;

import java.util.HashMap;

class ComplaintDetailsCallback extends HttpCallback {

    private final ComplaintDetailsActivity activity;

    ComplaintDetailsCallback(ComplaintDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.hideLoading();
        ComplaintDetailModel model = new ComplaintDetailModel(response);
        if (model.getCode() == 100) {
            // Parsing happens only after the code check passes, so an error reply is never parsed.
            model.parseData();
            if (model.getLogs().size() ==0){
                activity.divider.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
            }else {
                activity.divider.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.VISIBLE);
                ComplaintDetailAdapter adapter = new ComplaintDetailAdapter(activity.context,model.getLogs());
                HashMap<String, Integer> map = new HashMap<>();
                // The gap is given in dp and converted to pixels for the screen's density.
                map.put(ItemSpacingDecoration.SPACE_KEY,DensityUtil.dip2px(activity.context,10));
                activity.recyclerView.addItemDecoration(new ItemSpacingDecoration(map));
                activity.recyclerView.setAdapter(adapter);
            }
            activity.respondentTv.setText(model.getSalesmanPhone());
            activity.commitTimeTv.setText(model.getSubmitTime());
            activity.regPhoneTv.setText(model.getUserPhone());
            activity.regPhoneTv.setOnClickListener(v -> {
                // The number is read from the view at click time, so the dialer gets whatever text
                // the field shows then.
                Intent PhoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.regPhoneTv.getText().toString()));
                PhoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.context.startActivity(PhoneIntent);
            });
            activity.expectedResultTv.setText(model.getComplainHope());
            if (TextUtils.isEmpty(model.getComplainContent())){
                activity.causeComplaintLinear.setVisibility(View.GONE);
            }else {
                activity.causeComplaintLinear.setVisibility(View.VISIBLE);
                activity.causeComplaintTv.setText(model.getComplainContent());
            }
            // "3" is the same code DealComplaintActivity sends for its finish radio button. For
            // those complaints, and for any other user type, the deal button stays hidden.
            if (UserUtils.getUserType(activity.context) == 1&&!model.getComplainStatus().equals("3")){
                activity.dealComplaintRelative.setVisibility(View.VISIBLE);
            }else {
                activity.dealComplaintRelative.setVisibility(View.GONE);
            }


        } else {
            activity.showLoadError();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        activity.showLoadError();
    }
}
