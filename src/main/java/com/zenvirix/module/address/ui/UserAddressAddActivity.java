/*
 * Form page that both creates and edits an address, chosen by the boolean isEdit extra. In edit
 * mode loadData starts AddressLoader, whose what-3 message fills the form. The area row opens
 * UserAreaListActivity, and onActivityResult copies the picked region back. Submit validates the
 * form, shows a progress dialog and runs AddressCreator or AddressUpdater on a new thread; those
 * tasks read provinceId, cityId, districtId and isDefault straight from this activity. Their
 * replies arrive in processHandlerMsg, which closes the page with RESULT_OK on success.
 */
package com.zenvirix.module.address.ui;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.util.UserUtils;

import d.e.a.user.model.AddressInfo;

/**
 * 添加编辑地址
 */
public class UserAddressAddActivity extends BaseDataActivity implements View.OnClickListener {
    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView areaText;
    private EditText detailEdit;
    private TextView defaultText;
    private TextView submitText;

    /**
     * Region ids shared with the worker tasks. They are set by fillForm from a loaded address or
     * by onActivityResult from the picker, and are null until one of those runs.
     */
    String provinceId;
    String cityId;
    String districtId;
    AddressInfo address;
    /**
     * Default-address flag sent with both create and edit; toggled by the default row and loaded
     * from the address in fillForm.
     */
    boolean isDefault = false;


    @Override
    public View initContentView() {
        View inflate = View.inflate(getPageContext(), R.layout.activity_user_address_add, null);
        nameEdit = (EditText) getViewByID(inflate, R.id.et_add_edit_name);
        phoneEdit = (EditText) getViewByID(inflate, R.id.et_add_edit_phone);
        areaText = (TextView) getViewByID(inflate, R.id.tv_add_edit_area);
        detailEdit = (EditText) getViewByID(inflate, R.id.et_add_edit_detail);
        defaultText = (TextView) getViewByID(inflate, R.id.tv_add_edit_default);
        submitText = (TextView) getViewByID(inflate, R.id.tv_add_edit_submit);
        return inflate;
    }


    @Override
    public void loadData() {
        loadAddress();
    }


    @Override
    public void initValues() {
    }

    /**
     * 新增地址提交
     */
    private void submitNewAddress() {
        // Fields are checked in the order name, phone, region, detail, and the first empty one
        // produces a toast and stops the submit. Text is trimmed, so a name of only spaces counts
        // as empty.
        String token = UserUtils.getToken(getPageContext());
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.please_write_name);
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.please_write_phone1);
            return;
        }
        // Only cityId is required; a province alone does not pass, while a missing district is
        // filled in below.
        if (TextUtils.isEmpty(cityId)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.please_choose_address1);
            return;
        }
        // 未选择三级地区时districtId为"0"
        if (TextUtils.isEmpty(districtId)) {
            // This writes the field, so "0" is also what the task reads and what a later submit
            // sees.
            districtId = "0";
        }
        String detail = detailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.please_write_address_detail);
            return;
        }
        DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.submitting);
        // The progress dialog shown here is dismissed at the top of processHandlerMsg when the
        // task's reply arrives.
        new Thread(new AddressCreator(this, token, name, phone, detail)).start();
    }

    /**
     * 编辑地址提交
     */
    private void submitEditAddress() {
        // addressId is read from the launching intent on every submit; the list page passes it
        // together with isEdit true.
        String addressId = getIntent().getStringExtra("addressId");
        String token = UserUtils.getToken(getPageContext());
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.please_write_name);
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.please_write_phone1);
            return;
        }
        if (TextUtils.isEmpty(cityId)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.please_choose_address1);
            return;
        }

        // 未选择三级地区时districtId为"0"
        if (TextUtils.isEmpty(districtId)) {
            districtId = "0";
        }
        String detail = detailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.please_write_address_detail);
            return;
        }
        DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.is_editing);
        new Thread(new AddressUpdater(this, addressId, token, name, phone, detail)).start();
    }

    /**
     * 加载编辑用户地址
     */
    private void loadAddress() {
        String addressId = getIntent().getStringExtra("addressId");
        new Thread(new AddressLoader(this, addressId)).start();
    }

    /**
     * Copies a loaded address into the form and into the fields the tasks read, so an edit
     * submitted without reopening the picker keeps the stored region.
     */
    private void fillForm() {
        nameEdit.setText(address.getConsignee());
        phoneEdit.setText(address.getTelPhone());
        areaText.setText(address.getProvinceName() + address.getCityName() +
                address.getDistrictName());
        detailEdit.setText(address.getAddressDetail());

        provinceId = address.getProvinceId();
        cityId = address.getCityId();
        districtId = address.getDistrictId();

        // Only the string "1" counts as default; any other value, including null, leaves the flag
        // off and shows default_select.
        isDefault = "1".equals(address.isDefault());
        defaultText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                isDefault ? R.drawable.default_select2 : R.drawable.default_select,
                0);
    }

    @Override
    public boolean initOnCreate() {
        // In new mode the page is marked SUCCESS here with an empty form; in edit mode the load
        // state is left to the what-3 handling in processHandlerMsg.
        if (getIntent().getBooleanExtra("isEdit", false)) {
            setPageTitle(R.string.edit_address);
            return false;
        }
        setPageTitle(R.string.new_address);
        changeLoadState(LoadState.SUCCESS);
        return true;
    }

    @Override
    public void initListeners() {
        areaText.setOnClickListener(this);
        defaultText.setOnClickListener(this);
        submitText.setOnClickListener(this);
    }

    @Override
    public void processHandlerMsg(Message msg) {
        DialogManager.getInstance().dismissProgressDialog();
        switch (msg.what) {
            case 3:
                // arg1 carries AddressInfo's parse code: -1 means FAILED, 100 means SUCCESS and
                // fills the form, and any other code shows NODATA.
                switch (msg.arg1) {
                    case -1:
                        changeLoadState(LoadState.FAILED);
                        break;
                    case 100:
                        changeLoadState(LoadState.SUCCESS);
                        fillForm();
                        break;
                    default:
                        changeLoadState(LoadState.NODATA);
                        break;
                }
                break;
            case 100:
                // arg1 -1 shows the fixed network-error string; any other value shows the hint
                // text in obj.
                if (msg.arg1 != -1) {
                    DialogManager.getInstance().showToastText(getPageContext(), (String) msg.obj);
                } else {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.hh_net_error);
                }
                break;
            // 0 comes from a successful create and 2 from a successful edit. Both show the hint,
            // return RESULT_OK so the list page that started this with request code 0 reloads, and
            // close.
            case 0:
            case 2:
                DialogManager.getInstance().showToastText(getPageContext(), (String) msg.obj);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_edit_area:
                Intent intent = new Intent(getPageContext(), UserAreaListActivity.class);
                // layerId 1 and pid "1" set the picker's starting layer and parent id; request
                // code 1 is the one onActivityResult accepts.
                intent.putExtra("layerId", 1);
                intent.putExtra("pid", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_add_edit_default:
                isDefault = !isDefault;
                int id;
                if (isDefault) {
                    id = R.drawable.default_select2;
                } else {
                    id = R.drawable.default_select;
                }
                defaultText.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
                break;
            case R.id.tv_add_edit_submit:
                if (getIntent().getBooleanExtra("isEdit", false)) {
                    submitEditAddress();
                } else {
                    submitNewAddress();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the area picker (request code 1) with RESULT_OK are used; otherwise
        // the previous region stays.
        if (resultCode == RESULT_OK && requestCode == 1) {
            provinceId = data.getStringExtra("provinceId");
            cityId = data.getStringExtra("cityId");
            // The picker returns "0" for levels not chosen, so districtId may be "0" here; the
            // town id and name it also returns are not read.
            districtId = data.getStringExtra("districtId");
            String provinceName = data.getStringExtra("provinceName");
            String cityName = data.getStringExtra("cityName");
            String districtName = data.getStringExtra("districtName");
            // Names are joined with no separator, and unchosen levels come back as empty names, so
            // they add nothing to the label.
            areaText.setText(provinceName + cityName + districtName);
        }
    }

}
