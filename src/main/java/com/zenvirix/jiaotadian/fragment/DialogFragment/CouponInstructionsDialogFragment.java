/*
 * Shows a vertical list of coupon usage instructions, taken either from the server or from a
 * string list passed in the arguments. onCreateView sets up the window, installs an empty adapter,
 * then reads title_tag, source_tag and list_tag. A source of 1 calls loadInstructions, whose
 * InstructionsCallback later fills the same adapter through the package-visible adapter and
 * response fields. Any other source shows the passed list directly. Touching outside cancels the
 * dialog, and tv_browse gets a CouponInstructionsDismissClickListener.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.CopounInstructionsListAdapter;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.data.TextListResult;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;

import java.util.ArrayList;

public class CouponInstructionsDialogFragment extends BaseDialogFragment {
    private int source;
    private View rootView;
    private TextView titleText;
    private ArrayList<String> coupons;
    private RecyclerView recycler;// the recycler
    CopounInstructionsListAdapter adapter;
    TextListResult response;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 无自带的Title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置成透明的背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 可以点击暗处隐藏
        getDialog().setCanceledOnTouchOutside(true);
        rootView = inflater.inflate(R.layout.dialog_fragment_instructions_copy, null);
        // 点击关闭
        TextView backView = rootView.findViewById(R.id.tv_browse);
        backView.setOnClickListener(new CouponInstructionsDismissClickListener(this));
        // the recycler view
        recycler = rootView.findViewById(R.id.recs_promotion);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // 说明列表适配器
        ArrayList<String> list = new ArrayList<>();
        // The adapter starts with an empty list so the RecyclerView has one before any data
        // exists. Both setNewData paths later replace its rows.
        adapter = new CopounInstructionsListAdapter(getContext(), list);
        recycler.setAdapter(adapter);
        titleText = rootView.findViewById(R.id.tv_instructions_title);
        Bundle arguments = getArguments();
        if (null != arguments) {
            String title = arguments.getString("title_tag");
            if (!TextUtils.isEmpty(title)) {// 使用指定的标题
                titleText.setText(title);
            }
            // source_tag defaults to 1, so a Bundle without it loads from the server. With no
            // Bundle at all, source keeps its field default of 0 and coupons stays null, so the
            // list stays empty.
            source = arguments.getInt("source_tag", 1);
            coupons = arguments.getStringArrayList("list_tag");
        }
        if (1 == source) {
            loadInstructions();
        } else {
            if (null != coupons && !coupons.isEmpty()) {// 使用传入的说明
                adapter.setNewData(coupons);
            }
        }
        return rootView;
    }

    /**
     * 从服务器加载使用说明
     */
    private void loadInstructions() {
        // Passes "2" as-is to buildSceneQueryBody. The reply arrives asynchronously in
        // InstructionsCallback, which changes the list only when the response code is 100.
        new ApiRequest().enqueue(ApiClient
                .createService(ApiService.class).getShowTextList(RequestBuilder.buildSceneQueryBody("2")),
                new InstructionsCallback(this));
    }
}
