/*
 * Lets the user step an integer value on a tick seek bar and browse specs in a bottom dialog. The
 * full constructor stores config, the starting value, specs and listener. onCreateView binds the
 * views through IndicatorSeekBarFragment_ViewBinding, moves the first available spec to the top,
 * fills the summary texts and the list, then runs setupSeekBar. add and reduce step currentValue,
 * back and numMainLinear switch between frameLayout's two children, and sure dismisses the dialog
 * and sends currentValue and selected to listener.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.ApiResult;
import com.zenvirix.jiaotadian.shop.ParamItem;
import com.warkiz.widget.IndicatorSeekBar;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.ToastUtils;

import java.util.List;

public class IndicatorSeekBarFragment extends BaseDialogFragment {
    ImageView leftIv;
    FrameLayout frameLayout;
    RecyclerView recyclerView;
    TextView weightDescTv;
    IndicatorSeekBar indicatorSeekbar;
    ImageView closeIv;
    /**
     * This list is shared with SpecAdapter, so reordering it also reorders the rows the adapter
     * shows.
     */
    List<ApiResult> specs;
    TextView numTipsTv;
    TextView numDescTv01;
    TextView numTv01;
    TextView numDescTv02;
    TextView numTv02;
    private ValueSelectListener listener;

    ParamItem config = null;

    int currentValue;

    ApiResult selected = null;
    private Context context;

    /**
     * For the system's re-creation of the fragment. Such an instance has no specs, config or
     * listener and closes itself in onCreateView.
     */
    public IndicatorSeekBarFragment() {
    }

    @SuppressLint("ValidFragment")
    public IndicatorSeekBarFragment(Context context, List<ApiResult> specs, String unit, ParamItem config, ValueSelectListener listener) {
        setStyle(STYLE_NORMAL, R.style.OptionDialogFragment);
        this.context = context;
        this.config = config;
        // unit must be a decimal integer string, because it becomes the starting value; anything
        // else throws NumberFormatException here.
        this.currentValue = Integer.valueOf(unit);
        this.listener = listener;
        this.specs = specs;
    }

    private void setupSeekBar() {
        int tickCount = 0;
        // There is one tick per step across the range, with both ends included: min 0, max 100,
        // step 10 gives 100/10 + 1 = 11 ticks. With step 0, every integer gets a tick, so min 1,
        // max 5 gives 5. Integer division drops a partial last step, so max 95 with step 10 still
        // gives 10.
        if(config.getStep()==0){
            tickCount= config.getMax()-config.getMin()+1;
        }else{
            tickCount = (config.getMax()-config.getMin())/config.getStep()+1;
        }

        indicatorSeekbar.setMax(config.getMax());
        indicatorSeekbar.setMin(config.getMin());
        indicatorSeekbar.setProgress(Float.valueOf(currentValue));
        indicatorSeekbar.setTickCount(tickCount);

        weightDescTv.setText("当前" + config.getName() + "：" + currentValue+ config.getUnit());
        // The indicator's top view carries a unit label. INVISIBLE keeps its space when there is
        // no unit.
        TextView indicatorTv = indicatorSeekbar.getIndicator().getTopContentView().findViewById(R.id.tv_indicator);
        if(TextUtils.isEmpty(config.getUnit())){
            indicatorTv.setVisibility(View.INVISIBLE);
        }
        else{
            indicatorTv.setVisibility(View.VISIBLE);
            indicatorTv.setText(config.getUnit());
        }

        indicatorSeekbar.setOnSeekChangeListener(new SeekChangeListener(this));
    }

    private void confirm() {
        // The dialog is dismissed before the listener runs. selected is passed as it stands and
        // stays null until something assigns it.
        getDialog().dismiss();
        listener.onSelected(currentValue, selected);
    }

    public void add() {
        // Only a value below max is stepped up. At max, a toast is shown and the bar is set again
        // to the unchanged value.
        if (currentValue < config.getMax()) {
            currentValue += config.getStep();
        } else {
            ToastUtils.showToast(getContext(), "已是最大值");
        }
        indicatorSeekbar.setProgress(Float.valueOf(currentValue));
    }

    public void back() {
        closeIv.setVisibility(View.VISIBLE);
        leftIv.setVisibility(View.GONE);
        // frameLayout must hold at least two children. back shows child 0 and the close icon;
        // numMainLinear shows child 1 and the left icon.
        frameLayout.getChildAt(0).setVisibility(View.VISIBLE);
        frameLayout.getChildAt(1).setVisibility(View.GONE);
    }

    public void close() {
        getDialog().dismiss();
    }

    public void numMainLinear() {
        frameLayout.getChildAt(1).setVisibility(View.VISIBLE);
        frameLayout.getChildAt(0).setVisibility(View.GONE);
        closeIv.setVisibility(View.GONE);
        leftIv.setVisibility(View.VISIBLE);
        // Move the selected spec to the top of the list
        for(ApiResult item:specs){
            if(item.isAvailable()){
                 specs.remove(item);
                 specs.add(0,item);
                 break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (config == null) {
            dismiss();
            return null;
        }
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.fragment_indicator_seekbar, null);
        ButterKnife.bind(this, view);

        // This is the same move as in numMainLinear, and the moved spec's size and output count
        // also fill numTv01 and numTv02. With no available spec, both keep their layout text.
        for(ApiResult item:specs){
            if(item.isAvailable()){
                specs.remove(item);
                specs.add(0,item);
                numTv01.setText(item.getSkuSize());
                numTv02.setText(item.getModuleMakeNum() + "个");
                break;
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        SpecAdapter adapter = new SpecAdapter(specs);
        adapter.setOnItemClickListener(new SelectTagClickListener(this, adapter));
        recyclerView.setAdapter(adapter);

        setupSeekBar();

        return view;
    }

    @Override
    public void onResume() {
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), LinearLayout.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    public void reduce() {

        // This mirrors add: only a value above min is lowered by one step, and at min a toast is
        // shown.
        if (currentValue > config.getMin()) {
            currentValue -= config.getStep();
        } else {
            ToastUtils.showToast(getContext(), "已是最小值");
        }
        indicatorSeekbar.setProgress(Float.valueOf(currentValue));


    }

    public void sure() {
        confirm();
    }


    public interface ValueSelectListener {
        void onSelected(int value, ApiResult result);
    }

    /**
     * Binds each spec to a row with its size, its output per run and its fitting-goods text. The
     * select mark shows only for available specs and is INVISIBLE otherwise, so all rows keep the
     * same layout.
     */
    class SpecAdapter extends BaseQuickAdapter<ApiResult, BaseViewHolder> {

        public SpecAdapter(List<ApiResult> data) {
            super(R.layout.item_sku_params, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ApiResult item) {
            TextView param = helper.getView(R.id.tv_param);
            param.setText("尺寸：" + item.getSkuSize());
            TextView productNum = helper.getView(R.id.tv_product_num);
            productNum.setText("单次产出量：" + item.getModuleMakeNum() + "个");
            TextView range = helper.getView(R.id.tv_range);
            range.setText("适应商品：" + item.getSizeInfo());

            ImageView selectIv = helper.getView(R.id.iv_select);

            if (item.isAvailable()) {
                selectIv.setVisibility(View.VISIBLE);
            } else {
                selectIv.setVisibility(View.INVISIBLE);
            }
        }
    }
}
