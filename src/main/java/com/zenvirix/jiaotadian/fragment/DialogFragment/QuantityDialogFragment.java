/*
 * Asks for a quantity and a plant category, capped at a maximum, and passes the choices to a
 * QuantityListener. initViews reads max_value and can_delete, then wires the category picker, the
 * options row and the confirm and delete buttons. It also attaches MaxQuantityWatcher to the
 * quantity field and opens the keyboard after a short delay. The picker lists the items field,
 * which SpecWeakHandler fills from selectedItem on a what=4 message while the dialog is showing.
 * selectedId holds the chosen category's id and is sent on confirm with the raw quantity text.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.window.MenuPopupWindow;

import app.common.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class QuantityDialogFragment extends BaseDialogFragment {
    private View rootView;
    private TextView categoryText;
    /**
     * Package-visible so MaxQuantityWatcher can reset its text and cursor.
     */
    EditText quantityEdit;
    private LinearLayout optionsLayout;
    private TextView stockText, confirmView, deleteView;
    private QuantityListener listener;
    private PlantInfo selectedItem;
    private List<PlantInfo> items = new ArrayList<>();
    /**
     * Kept as a string because it is shown in the stock label and written back into the field
     * as-is. MaxQuantityWatcher parses it as an int.
     */
    String maxValue = "0";
    private int canDelete = 1;
    // 回调handler
    private SpecWeakHandler handler;
    // 选择的规格ID
    private String selectedId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_quantity, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        handler = new SpecWeakHandler(this);
        Bundle arguments = getArguments();
        // A missing max_value gives "0", so the watcher then resets any positive entry, for
        // example "5", back to "0".
        maxValue = arguments.getString("max_value", "0");
        canDelete = arguments.getInt("can_delete", 1);
        categoryText = rootView.findViewById(R.id.tv_category);
        quantityEdit = rootView.findViewById(R.id.edit_quantity);
        optionsLayout = rootView.findViewById(R.id.linear_addition);
        stockText = rootView.findViewById(R.id.text_stock);
        confirmView = rootView.findViewById(R.id.tv_quantity_confirm);
        deleteView = rootView.findViewById(R.id.tv_delete);
        quantityEdit.requestFocus();
        stockText.setText(String.format("可入库(%s)", maxValue));
        // can_delete defaults to 1, so the delete button is hidden unless the caller passes
        // another value.
        if (1 == canDelete) {// 隐藏
            deleteView.setVisibility(View.GONE);
        } else {// 显示
            deleteView.setVisibility(View.VISIBLE);
        }
        rootView.findViewById(R.id.linear_category).setOnClickListener(view -> {
            List<MenuPopupWindow.MenuItem> menuList = new ArrayList<>();
            // items is filled only by the handler's case 4. Until then the picker opens with no
            // rows.
            for (int index = 0; index < items.size(); ++index) {
                PlantInfo param = items.get(index);
                menuList.add(new MenuPopupWindow.MenuItem(0, param.getPlantName()));
            }
            MenuPopupWindow popupWindow = new MenuPopupWindow(getContext(), menuList);
            int width = view.getMeasuredWidth();
            // Measuring with unspecified size (0, 0) gives the content a width before the popup
            // has been shown.
            popupWindow.getContentView().measure(0, 0);
            int popWidth = popupWindow.getContentView().getMeasuredWidth();
            popupWindow.setFocusable(true);
            // The x offset centres the popup under the tapped row. For a 200 px row and a 120 px
            // popup it is -60 + 100 = 40.
            popupWindow.showAsDropDown(view, -popWidth / 2 + width / 2, 0);
            // 设置点击事件
            popupWindow.setItemClickListener(position -> {
                // position indexes items in the same order the menu rows were built from it.
                PlantInfo param = items.get(position);
                selectedId = param.getPlantId();
                categoryText.setText(param.getPlantName());
            });
        });
        optionsLayout.setOnClickListener(v -> {
            if (null != listener) {
                listener.onQuantityClick(quantityEdit);
            }
        });
        quantityEdit.addTextChangedListener(new MaxQuantityWatcher(this));
        confirmView.setOnClickListener(view -> {
            if (null != listener) {
                // Sends the raw text, which may be empty, and selectedId, which stays empty until
                // a category is picked or auto-filled.
                listener.onConfirm(this, selectedId, quantityEdit.getText().toString());
            }
        });
        deleteView.setOnClickListener(view -> {
            if (null != listener) {
                listener.onDeleteClick(this);
            }
        });
        // 强制弹出键盘
        new Handler().postDelayed(() -> DensityUtil.showKeyboard(quantityEdit, getContext()), 100);
    }

    public void setListener(QuantityListener listener) {
        this.listener = listener;
    }

    public interface QuantityListener {
        void onQuantityClick(EditText quantityEdit);

        void onDeleteClick(QuantityDialogFragment fragment);

        /**
         * 确认
         *
         * @param fragment fragment
         */
        void onConfirm(QuantityDialogFragment fragment, String specText, String quantity);
    }

    /**
     * The handler
     */
    private class SpecWeakHandler extends Handler {
        /**
         * The weak ref. to the outer fragment.
         */
        WeakReference<QuantityDialogFragment> ref;

        public SpecWeakHandler(QuantityDialogFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            QuantityDialogFragment fragment = ref.get();
            // Messages are dropped once the fragment is gone or its dialog is missing or not
            // showing.
            if (null != fragment && null != fragment.getDialog() && fragment.getDialog().isShowing()) {
                switch (msg.what) {
                    case 4:
                        // A fresh list replaces items. With exactly one entry, it is selected at
                        // once, filling selectedId and the category label without opening the
                        // picker.
                        List<PlantInfo> mData = selectedItem.parseList();
                        items = new ArrayList<>();
                        items.addAll(mData);
                        if (1 == items.size()) {// 自动填充
                            PlantInfo param = items.get(0);
                            selectedId = param.getPlantId();
                            categoryText.setText(param.getPlantName());
                        }
                        break;
                }
            }
        }
    }
}
