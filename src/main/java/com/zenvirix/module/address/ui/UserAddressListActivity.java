/*
 * Lists the user's addresses with a search box and per-item edit, delete and default actions.
 * LoadAddressListTask runs on its own thread and reports through processHandlerMsg. A successful
 * load calls filterAddresses, which rebuilds filteredAddresses from allAddresses using keyword.
 * Item positions from the adapter index filteredAddresses, so every item action looks up the
 * address there. The add and edit pages are started with request code 0; a RESULT_OK from them
 * reloads the list, as do what 1 and 2 messages.
 */
package com.zenvirix.module.address.ui;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.util.DialogUtils;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import d.e.a.user.adapter.AddressListAdapter;
import d.e.a.user.model.AddressInfo;
import app.common.DensityUtil;

/**
 * 地址管理页
 */
public class UserAddressListActivity extends BaseDataActivity implements OrderActionListener,
        View.OnClickListener {
    ListView addressListView;
    private RelativeLayout searchLayout;
    private EditText searchEdit;
    ImageView clearButton;
    private LinearLayout backLayout;
    private TextView addButton;
    private AddressListAdapter adapter;

    /**
     * 用户地址列表集合
     */
    List<AddressInfo> allAddresses = new ArrayList<>();
    /**
     * Backing list of the adapter, which is built once over this instance; it is only cleared and
     * refilled in place, so the adapter keeps seeing it.
     */
    List<AddressInfo> filteredAddresses = new ArrayList<>();
    AddressInfo selectedAddress;

    /**
     * 搜索关键字
     */
    String keyword;

    /**
     * 选择模式
     */
    boolean chooseMode;

    @Override
    public View initContentView() {
        View inflate = View.inflate(getPageContext(), R.layout.activity_user_address_list, null);
        addressListView = (ListView) getViewByID(inflate, R.id.lv_address_list);
        searchLayout = (RelativeLayout) getViewByID(inflate, R.id.rl_address_list_search);
        searchEdit = (EditText) getViewByID(inflate, R.id.et_address_list_search);
        backLayout = (LinearLayout) getViewByID(inflate, R.id.ll_address_list_back);
        clearButton = (ImageView) getViewByID(inflate, R.id.iv_address_list_clear);
        addButton = (TextView) getViewByID(inflate, R.id.tv_address_list_add);
        ((View) clearButton.getParent()).post(new ExpandTouchAreaTask(this));
        addressListView.setOnItemClickListener(new AddressPickListener(this));
        return inflate;
    }

    @Override
    public void loadData() {
        loadAddresses();
    }

    @Override
    public void initListeners() {
        addButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        searchEdit.addTextChangedListener(new AddressSearchTextWatcher(this));
        // chooseMode reaches the adapter only when filterAddresses first creates it; a later
        // change would not.
        chooseMode = getIntent().getBooleanExtra("isChooseAddress", false);
    }

    /**
     * 加载用户地址列表
     */
    private void loadAddresses() {
        new Thread(new LoadAddressListTask(this)).start();
    }

    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.address_management);
        return false;
    }

    /**
     * An empty or null keyword copies every address. Otherwise an address is kept when its phone
     * or consignee contains the keyword, case-sensitively. Example: keyword "138" keeps an entry
     * with phone "13800001111" and drops one with phone "13900002222" unless its name contains
     * "138".
     */
    final void filterAddresses() {
        if (filteredAddresses.size() > 0) {
            filteredAddresses.clear();
        }
        if (TextUtils.isEmpty(keyword)) {
            filteredAddresses.addAll(allAddresses);
        } else {
            for (int i = 0; i < allAddresses.size(); i++) {
                AddressInfo data = allAddresses
                        .get(i);
                if (data.getTelPhone().contains(keyword) ||
                        data.getConsignee().contains(keyword)) {
                    filteredAddresses.add(data);
                }
            }
        }
        // The first call creates the adapter over filteredAddresses; later calls only notify it,
        // because the list object stays the same.
        if (adapter == null) {
            adapter = new AddressListAdapter(getPageContext(), filteredAddresses,
                    chooseMode);
            addressListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // Dismissed first for every reply, so each delete or default request ends its progress
        // dialog here.
        DialogManager.getInstance().dismissProgressDialog();
        switch (msg.what) {
            case 0:
                // Only -1 and 100001 count as failure; any other code, not just 100, is treated as
                // a successful load and filtered.
                switch (msg.arg1) {
                    case -1:
                    case 100001:
                        changeLoadState(LoadState.FAILED);
                        break;
                    default:
                        changeLoadState(LoadState.SUCCESS);
                        filterAddresses();
                        break;
                }
                break;
            // arg1 -1 shows the network-error string; other values show obj as text.
            case 100:
                if (msg.arg1 != -1) {
                    DialogManager.getInstance().showToastText(getPageContext(), msg.obj + "");
                } else {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.net_error);
                }
                break;
            // After a successful change the hint is shown and the whole list is fetched again
            // rather than edited locally.
            case 1:
            case 2:
                DialogManager.getInstance().showToastText(getPageContext(), msg.obj + "");
                loadData();
                break;
        }
    }

    /**
     * 删除地址
     *
     * @param addressId 地址id
     */
    private void deleteAddress(String addressId) {
        DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.is_deleting);
        new Thread(new ApiResultTask(this, addressId)).start();
    }

    @Override
    public void onItemClick(int position, View view) {
        // position comes from the adapter over filteredAddresses, so it is looked up there and not
        // in allAddresses.
        switch (view.getId()) {
            case R.id.tv_address_delete:
                confirmDelete(filteredAddresses.get(position));
                break;
            case R.id.tv_address_set_default:
                // 编辑页
                Intent editIntent = new Intent(getPageContext(), UserAddressAddActivity.class);
                // isEdit true and addressId are the two extras UserAddressAddActivity reads to
                // load and update this address.
                editIntent.putExtra("isEdit", true);
                editIntent.putExtra("addressId", filteredAddresses.get(position).getAddressId());
                startActivityForResult(editIntent, 0);
                break;
            case R.id.tv_is_default:
                // Acts only when the item's isDefault() is "0"; for other values the click does
                // nothing.
                if ("0".equals(filteredAddresses.get(position).isDefault())) {
                    deleteAddress(filteredAddresses.get(position).getAddressId());
                }
                break;
        }
    }

    /**
     * 用户点击了删除按钮,弹出提示框
     *
     * @param address 地址实体类
     */
    void confirmDelete(final AddressInfo address) {
        // The first callback runs on confirm and calls setDefaultAddress before dismissing; the
        // second only dismisses.
        DialogUtils.showOptionDialog(getPageContext(), getString(R.string.confirm_delete_address),
                (dialog, v) -> {
                    setDefaultAddress(address);
                    dialog.dismiss();
                }, (dialog, v) -> dialog.dismiss(), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == 0) {
            loadData();
        }
    }

    /**
     * 设为默认地址
     *
     * @param address 地址
     */
    private void setDefaultAddress(AddressInfo address) {
        // An address already marked "1" is rejected with a toast and no request is sent.
        if ("1".equals(address.isDefault())) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.this_address_is_default_address);
            return;
        }
        String token = UserUtils.getToken(getPageContext());
        DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.setting_default_address);
        new Thread(new AddressApiTask(this, token, address)).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_address_list_clear:
                // setText fires the TextWatchers on searchEdit, so clearing goes through the same
                // path as typing.
                searchEdit.setText("");
                break;
            case R.id.tv_address_list_add:
                // Request code 0 matches onActivityResult, so a created address triggers a reload.
                startActivityForResult(new Intent(getPageContext(), UserAddressAddActivity.class), 0);
                break;
            case R.id.ll_address_list_back:
                DensityUtil.closeActivity(this);
                break;
        }
    }

}
