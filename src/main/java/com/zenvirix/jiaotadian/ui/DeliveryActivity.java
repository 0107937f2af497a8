/*
 * Ships an order. The order number comes from an intent extra, receiver details load on a worker
 * thread, the seller picks a delivery method from a dialog fragment, may enter a tracking number,
 * and submits on another worker thread. The activity registers with EventBus when its view is
 * created and unregisters in onDestroy, and it receives the chosen method as a
 * LogisticsMethodEvent on the main thread. Worker tasks and callbacks in this package get this
 * activity and update it through its package-visible fields and final helpers such as
 * fillReceiverInfo, setLogisticsNumber and showSuccessDialog.
 */
package com.zenvirix.jiaotadian.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.holder.LogisticsMethodEvent;
import com.zenvirix.jiaotadian.data.holder.Separator;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.fragment.delivery.DeliveryMethodDialogFragment;
import com.zenvirix.jiaotadian.model.user.Consignee;
import com.zenvirix.jiaotadian.model.user.LogisticsCompany;

import app.common.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliveryActivity extends BaseActivity implements View.OnClickListener {
    public static String EXTRA_ORDER_SN = "order_sn";
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new DeliveryResultHandler(this);
    private final int stateDefault = 0;
    private final int stateMethodSelected = 1;
    private final int stateLogisticsInput = 2;
    private final int stateCompleted = 3;
    Context context;
    @BindView(R.id.tv_consignee_info)
    TextView consigneeTv;
    @BindView(R.id.tv_consignee_phone)
    TextView phoneTv;
    @BindView(R.id.tv_consignee_address)
    TextView addressTv;
    @BindView(R.id.rel_way)
    RelativeLayout wayRelative;
    @BindView(R.id.rel_logistics_company)
    RelativeLayout logisticsCompanyRelative;
    @BindView(R.id.rel_logistics_serial)
    RelativeLayout logisticsNumRelative;
    @BindView(R.id.divider)
    ImageView divider;
    @BindView(R.id.iv_divider2)
    ImageView divider01;
    @BindView(R.id.tv_logistics_serial)
    TextView logisticsNumTv;
    @BindView(R.id.tv_logistics_company)
    TextView logisticsCompanyTv;
    @BindView(R.id.tv_delivery_way)
    TextView methodTv;
    @BindView(R.id.tv_click_commit)
    TextView commitTv;
    @BindView(R.id.ed_delivery_introduction)
    EditText editIntorduction;


    String orderSn;
    private DeliveryMethodDialogFragment deliveryMethodDialog;
    private FragmentTransaction fragmentTransaction;
    Consignee receiverInfo;
    LogisticsCompany logisticsMethod;

    /**
     * Tapping the close image dismisses the tip, posts a Separator on EventBus and finishes the
     * activity; tapping any other view only dismisses it. Separately, a DismissAndFinishTask is
     * queued on messageHandler to run 1000 ms after the dialog is shown.
     */
    final void showSuccessDialog() {
        Bundle bundle = new Bundle();
        bundle.putString(TipsDialogFragment.ARG_TEXT, "发货成功");
        final TipsDialogFragment tipsDialogFragment = (TipsDialogFragment) Fragment.instantiate(context, TipsDialogFragment.class.getName(), bundle);
        tipsDialogFragment.setListener((view, tipString) -> {
            view.setSelected(true);
            if (view.getId() == R.id.close_image) {
                tipsDialogFragment.getDialog().dismiss();
                EventBus.getDefault().post(new Separator());
                finish();
            } else {
                tipsDialogFragment.getDialog().dismiss();
            }
        });
        tipsDialogFragment.show(getSupportFragmentManager(), "tipsWithImageFragment");
        messageHandler.postDelayed(new DismissAndFinishTask(this, tipsDialogFragment), 1000);
    }

    private void loadOrderDetail() {
        new Thread(new DeliveryInfoTask(this)).start();
    }

    /**
     * Must run on the main thread after receiverInfo has been set; a null receiverInfo throws
     * here.
     */
    final void fillReceiverInfo() {
        //收货人信息显示
        consigneeTv.setText(receiverInfo.getConsigneeName());
        phoneTv.setText(receiverInfo.getPhone());
        addressTv.setText(receiverInfo.getAddress());
    }


    /**
     * 发货方式
     */
    private void showDeliveryMethodDialog() {
        // Once the fragment has a dialog, that dialog is shown again rather than adding a second
        // fragment. This works because selectLogisticsMethod hides the dialog instead of
        // dismissing it.
        if (deliveryMethodDialog != null && deliveryMethodDialog.getDialog() != null) {
            deliveryMethodDialog.getDialog().show();
        } else {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            deliveryMethodDialog = (DeliveryMethodDialogFragment) Fragment.instantiate(context, DeliveryMethodDialogFragment.class.getName());
            deliveryMethodDialog.show(fragmentTransaction, "storeDeliveryMethodFragment");
        }
    }

    final void showToast(String toastText) {
        // Null or empty text shows nothing, so callers can pass a server message without checking
        // it first.
        if (!TextUtils.isEmpty(toastText)) {
            ToastUtils.showToast(context, toastText);
        }
    }

    final void setLogisticsNumber(String serialString) {
        logisticsNumTv.setText(serialString);
    }

    private void commit() {
        // Only the choice of method is checked here; a missing tracking number does not stop the
        // submit.
        if (logisticsMethod == null) {
            ToastUtils.showToast(context, "请选择发货方式");
            return;
        }

        new Thread(new DeliverySubmitTask(this)).start();
    }

    /**
     * Reads orderSn, which initViews sets, so it loads only if initViews has already run. When
     * orderSn is empty, no load starts and initViews has shown the load error instead.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(orderSn)) {
            loadOrderDetail();
        }
    }

    @Override
    public void onClick(View v) {
        // Only these three ids have this activity as listener; the company row gets no click
        // handler.
        switch (v.getId()) {
            case R.id.tv_click_commit:
                commit();
                break;
            case R.id.rel_way:
                showDeliveryMethodDialog();
                break;
            case R.id.rel_logistics_serial: {
                // The method label is only set in selectLogisticsMethod, so an empty label means
                // no method has been chosen yet.
                if (TextUtils.isEmpty(methodTv.getText().toString())) {
                    ToastUtils.showToast(context, "请先选择发货方式");
                    return;
                }
                // Opens the editor filled with the current number; the 1 is stored in the bundle
                // as input_type.
                showEditDialog("快递/物流单号", logisticsNumTv.getText().toString(), "请输入快递/物流单号", 1);
                break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when this activity was never registered or is already
        // unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectLogisticsMethod(LogisticsMethodEvent user) {
        logisticsMethod = user.getLogisticsCompany();
        // The code SH selects seller delivery, which hides the company row, the tracking row and
        // both dividers. Any other code shows them and fills in the company name. A null logistics
        // code would throw on this equals call.
        if (logisticsMethod.getLogisticsSn().equals("SH")) {
            logisticsCompanyRelative.setVisibility(View.GONE);
            logisticsNumRelative.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            divider01.setVisibility(View.GONE);
            methodTv.setText("卖家配送");
        } else {
            logisticsCompanyRelative.setVisibility(View.VISIBLE);
            logisticsNumRelative.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            divider01.setVisibility(View.VISIBLE);
            logisticsCompanyTv.setText(logisticsMethod.getLogisticsName());

            methodTv.setText("快递/物流");
        }
        // Hides instead of dismissing, so showDeliveryMethodDialog can show the same dialog again.
        deliveryMethodDialog.getDialog().hide();
    }

    @Override
    protected View createContentView() {
        // context is set before anything uses it. Registering here puts the subscriber in place
        // before the method dialog can post its event.
        context = this;
        contentView = View.inflate(context, R.layout.activity_store_order_send, null);
        ButterKnife.bind(this, contentView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return contentView;
    }

    @Override
    protected void initViews() {
        // A missing extra leaves orderSn null; TextUtils.isEmpty treats null and an empty string
        // alike, so both show the load error.
        orderSn = getIntent().getStringExtra(EXTRA_ORDER_SN);
        titleText.setText("发货");
        wayRelative.setOnClickListener(this);
        logisticsNumRelative.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        if (TextUtils.isEmpty(orderSn)) {
            showLoadError();
        }
    }

    /**
     * Arguments go into the bundle under the keys title, content, hint and input_type. The
     * callback receives both this activity and the dialog it belongs to.
     */
    private void showEditDialog(String title, String content, String hint, int inputType) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("hint", hint);
        bundle.putInt("input_type", inputType);
        EditDialogFragment dialog = (EditDialogFragment) Fragment.instantiate(context, EditDialogFragment.class.getName(), bundle);
        dialog.init(context, new DeliveryInputCallback(this, dialog));
        dialog.show(getSupportFragmentManager(), "EditInfoFragmentDialog");
    }

}
