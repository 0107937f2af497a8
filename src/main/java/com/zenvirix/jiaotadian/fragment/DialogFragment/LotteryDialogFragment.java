/*
 * Runs a prize wheel dialog for an order and claims a prize through OrderApi. onCreateView reads
 * the prize list and the order number, sets chances to 1 and creates the result handler before
 * initViews builds a WheelSurfView config from the prizes and starts Glide loads of each cover.
 * receivePrize calls OrderApi on a worker thread and posts the DeleteResponse to
 * LotteryResultHandler. The handler then shows a success or a retry ConfirmDialogFragment as a
 * child dialog. The LotteryListener is told when a granted prize is confirmed and when the dialog
 * closes, along with the chance count.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.order.OrderImage;
import com.zenvirix.jiaotadian.view.turn.WheelSurfView;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LotteryDialogFragment extends BaseDialogFragment {
    private View rootView;
    private LotteryListener listener;
    /**
     * 奖项列表
     */
    List<OrderImage> prizes;
    WheelSurfView wheelView;
    ImageView closeView;
    TextView remainingText;
    private Integer[] colors;
    private String[] labels;
    private List<Bitmap> bitmaps;
    /**
     * winIndex is the last prize whose getSelected() is 1, or 0 when none is. The retry and
     * success dialogs both read the prize at this index. chances is set to 1 in onCreateView.
     */
    int winIndex = 0, chances = 0;
    private String orderSn = "";
    /**
     * Created in onCreateView on the main thread, so messages sent from the worker thread in
     * receivePrize are handled on the main thread.
     */
    private LotteryResultHandler handler;

    /**
     * Setting the style in the constructor puts it in place before the dialog is created. 0 is the
     * normal dialog style constant.
     */
    public LotteryDialogFragment() {
        super();
        setStyle(0, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_lottery, null);
        Bundle arguments = getArguments();
        prizes = arguments.getParcelableArrayList("list_tag");
        orderSn = arguments.getString("order_sn", "");
        chances = 1;
        handler = new LotteryResultHandler();
        initViews();
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal, whatever caused it, reports onDismissed before the base class finishes
        // dismissing.
        if (listener != null) {
            listener.onDismissed(chances);
        }
        super.onDismiss(dialog);
    }

    private void initViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(attributes);
        // Window spans the full screen width, its height wraps the content, and it is centred by
        // the gravity set above.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(false);
        closeView = rootView.findViewById(R.id.iv_close);
        // The close icon only reports to the listener and does not dismiss the dialog from here.
        closeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDismissed(chances);
            }
        });
        wheelView = rootView.findViewById(R.id.wheelSurfView);
        remainingText = rootView.findViewById(R.id.tv_chances);
        // With chances at 1, this reads that the user has 1 lottery chance left.
        remainingText.setText("您当前还有" + chances + "次抽奖机会");
        colors = new Integer[prizes.size()];
        labels = new String[prizes.size()];
        bitmaps = new ArrayList<>();
        // Builds one entry per prize in parallel arrays. Slice colours alternate, yellow at even
        // indexes and white at odd ones (prizes 0, 2, 4 yellow; 1, 3 white). Labels are the prize
        // titles, and every slice starts with the launcher icon as its image.
        for (int index = 0; index < prizes.size(); ++index) {
            OrderImage image = prizes.get(index);
            colors[index] = Color.parseColor(0 == index % 2 ? "#ffed8b" : "#ffffff");
            labels[index] = image.getTitle();
            Bitmap bitmap =
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            bitmaps.add(bitmap);
            if (1 == image.getSelected()) {
                winIndex = index;
            }
        }
        // The list returned by prepareBitmaps replaces the placeholder list before it goes into
        // the config.
        bitmaps = WheelSurfView.prepareBitmaps(bitmaps);
        WheelSurfView.Config config = new WheelSurfView.Config();
        config.setColors(colors);
        config.setLabels(labels);
        config.setBitmaps(bitmaps);
        config.setMode(1);
        // The slice count equals prizes.size(), the same length as the colour, label and bitmap
        // arrays.
        config.setCount(prizes.size());
        config.setBorderColor(Color.parseColor("#ef710b"));
        config.setRadius(30.0f);
        config.setSpeed(3);
        config.build();
        wheelView.setConfig(config);
        wheelView.setRotateListener(new LotteryTurnListener(this));
        getDialog().setOnKeyListener(new BackKeyListener(this));
        // Cover loads start only after the wheel is configured. Each BitmapTarget carries the
        // index of its prize.
        for (int index = 0; index < prizes.size(); ++index) {
            OrderImage image = prizes.get(index);
            Glide.with(getContext()).load(image.getCover()).asBitmap().into(new BitmapTarget(this, index));
        }
    }

    /**
     * 领取奖品
     *
     * @param goodsId 商品ID
     */
    final void receivePrize(String goodsId) {
        // Without an order number no request is sent, and a toast says the order could not be
        // fetched.
        if (TextUtils.isEmpty(orderSn)) {
            ToastUtils.showToast(getContext(), "获取订单失败");
            return;
        }
        DialogManager.getInstance().showDialog(getActivity(), "正在领取...");
        // The network call runs off the main thread. Its answer returns as a what=1 message, the
        // only code the handler acts on, and the handler also dismisses the loading dialog shown
        // above.
        new Thread(() -> {
            String result = OrderApi.giveOrderAward("4", orderSn, goodsId);
            DeleteResponse response = new DeleteResponse(result);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = response;
            handler.sendMessage(msg);
        }).start();
    }

    private void showFailureDialog() {
        final Bundle bundle = new Bundle();
        bundle.putString(ConfirmDialogFragment.KEY_PROMPT, "您当前网络状态不佳，奖品领取失败，请重新领取。");
        bundle.putString(ConfirmDialogFragment.KEY_CONFIRM, "重试");
        bundle.putBoolean(ConfirmDialogFragment.KEY_FINISH_ACTIVITY, true);
        bundle.putBoolean(ConfirmDialogFragment.KEY_HIDE_BACK_CODE, true);
        final ConfirmDialogFragment confirmFragment = (ConfirmDialogFragment)
                Fragment.instantiate(getContext(), ConfirmDialogFragment.class.getName(), bundle);
        confirmFragment.setListener((View v, String result) -> {
            v.setSelected(true);
            int id = v.getId();
            if (R.id.tv_confirm == id) {// 重试
                // Retry sends a new claim for the same prize at winIndex, then closes this confirm
                // dialog. The new reply opens a fresh success or failure dialog.
                receivePrize(prizes.get(winIndex).getDataId());
                if (null != confirmFragment && confirmFragment.getDialog() != null &&
                        confirmFragment.getDialog().isShowing()) {
                    confirmFragment.getDialog().dismiss();
                }
            } else {
                if (null != confirmFragment && confirmFragment.getDialog() != null &&
                        confirmFragment.getDialog().isShowing()) {
                    confirmFragment.getDialog().dismiss();
                }
            }
        });
        confirmFragment.showDialog(getChildFragmentManager(), "confirmFragmentDialog");
    }

    private void showSuccessDialog() {
        final Bundle bundle = new Bundle();
        // The message names the prize at winIndex as the free gift added to the order.
        bundle.putString(ConfirmDialogFragment.KEY_PROMPT, "恭喜您免费获得" +
                prizes.get(winIndex).getTitle() + "一个，该商品已加入该订单，可前往订单详情查看赠品。");
        bundle.putString(ConfirmDialogFragment.KEY_CONFIRM, "去查看");
        bundle.putBoolean(ConfirmDialogFragment.KEY_FINISH_ACTIVITY, true);
        bundle.putBoolean(ConfirmDialogFragment.KEY_HIDE_BACK_CODE, true);
        final ConfirmDialogFragment confirmFragment = (ConfirmDialogFragment)
                Fragment.instantiate(getContext(), ConfirmDialogFragment.class.getName(), bundle);
        confirmFragment.setListener((View v, String result) -> {
            v.setSelected(true);
            int id = v.getId();
            if (R.id.tv_confirm == id) {// 确认
                if (null != confirmFragment && confirmFragment.getDialog() != null &&
                        confirmFragment.getDialog().isShowing()) {
                    confirmFragment.getDialog().dismiss();
                }
                // The listener hears onSuccessConfirm only through the confirm button, and only
                // after the success dialog has been closed.
                if (listener != null) {
                    listener.onSuccessConfirm();
                }
            } else {
                if (null != confirmFragment && confirmFragment.getDialog() != null &&
                        confirmFragment.getDialog().isShowing()) {
                    confirmFragment.getDialog().dismiss();
                }
            }
        });
        confirmFragment.show(getChildFragmentManager(), "confirmFragmentDialog");
    }

    private class LotteryResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what) {
                DialogManager.getInstance().dismissDialog();
                DeleteResponse response = (DeleteResponse) msg.obj;
                // A code of 100 opens the success dialog. Any other code opens the retry dialog.
                if (100 == response.getCode()) {
                    showSuccessDialog();
                } else {
                    showFailureDialog();
                }
            }
        }
    }

    public void setListener(LotteryListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host. onDismissed receives the chance count, which onCreateView sets to
     * 1.
     */
    public interface LotteryListener {
        void onSuccessConfirm();

        void onDismissed(int chances);
    }
}
