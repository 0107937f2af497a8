/*
 * Shows a store's description and contact rows. initView reads the store id from the arguments,
 * and loadData starts a thread that fetches and parses CompanyInfoResponse into the user field.
 * The thread then posts what 0 or 1 to StoreIntroduceHandler, which calls showIntroduction or
 * shows the error view with a toast. The view fields are filled by ButterKnife.bind in
 * createContentView, through StoreIntroduceFragment_ViewBinding.
 */
package com.zenvirix.jiaotadian.fragment.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.model.user.CompanyInfoResponse;
import com.zenvirix.jiaotadian.ui.StoreActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.richtext.RichText;

public class StoreIntroduceFragment extends BaseFragment {
    Context context;
    TextView contactNameTv;
    TextView contactTelTv;
    TextView contactPhoneTv;
    TextView contactAddressTv;
    RichText intorductionTv;
    CardView mCardDescription;
    LinearLayout mLinearContacts, mLinearTel,linear_phone, mLinearAddress;
    private String storeId;
    /**
     * StoreIntroduceHandler matches on literal 0 and 1, so these values must stay equal to those
     * cases.
     */
    private final int successWhat = 0;
    private final int failureWhat = 1;
    /**
     * Written by the loader thread and read by showIntroduction after the handler message arrives.
     */
    private CompanyInfoResponse user;
    /**
     * The handler has no Looper argument, so its messages run on the thread that constructs this
     * fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new StoreIntroduceHandler(this);

    private void loadIntroduction() {
        new Thread(() -> {
            // The user id is sent whether or not anyone is logged in. storeId must already be set
            // by initView.
            String info = ApiClient2.getStoreInfo(UserUtils.getUserId(context), storeId);
            // The response is parsed before its code is checked. On failure, only getMessage is
            // used.
            user = new CompanyInfoResponse(info);
            user.parse();
            Message message = Message.obtain();
            if (user.getCode() == 100) {
                message.what = successWhat;
            } else {
                message.what = failureWhat;
                message.obj = user.getMessage();
            }
            handler.sendMessage(message);
        }).start();
    }

    /**
     * The guard skips view updates once the fragment is no longer attached. Each contact row is
     * shown only when its value is non-empty, and hidden otherwise.
     */
    final void showIntroduction() {
        if (isAdded() && !isDetached()) {
            // The description is drawn as rich text. When it is empty, the card is hidden and
            // fixed text is still set in the view.
            if (!TextUtils.isEmpty(user.getDescription())) {
                mCardDescription.setVisibility(View.VISIBLE);
                intorductionTv.setRichText(user.getDescription());
            } else {
                mCardDescription.setVisibility(View.GONE);
                intorductionTv.setText("\t\t\t\t暂无");
            }
            if (!TextUtils.isEmpty(user.getContactName())) {
                mLinearContacts.setVisibility(View.VISIBLE);
                contactNameTv.setText(user.getContactName());
            } else {
                mLinearContacts.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(user.getTelephone())) {
                mLinearTel.setVisibility(View.VISIBLE);
                contactTelTv.setText(user.getTelephone());
            } else {
                mLinearTel.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(user.getMobile())) {
                linear_phone.setVisibility(View.VISIBLE);
                contactPhoneTv.setText(user.getMobile());
            } else {
                linear_phone.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(user.getAddress())) {
                mLinearAddress.setVisibility(View.VISIBLE);
                contactAddressTv.setText(user.getAddress());
            } else {
                mLinearAddress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {
        hideLoading();
        headerLayout.setVisibility(View.GONE);
        // getArguments must be non-null here. "0" is used only when the key is absent.
        storeId = getArguments().getString(StoreActivity.BUSINESS_ID_TAG, "0");
    }

    @Override
    public void loadData() {
        loadIntroduction();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        placeholderView = LayoutInflater.from(context).inflate(R.layout.fragment_store_introduce, null);
        // ButterKnife.bind finds StoreIntroduceFragment_ViewBinding by this class's name and fills
        // the view fields from placeholderView. It must run before showIntroduction touches them.
        ButterKnife.bind(this, placeholderView);
        return placeholderView;
    }



}
