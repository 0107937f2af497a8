/*
 * Shows a list of PlantInfo names in a dialog pinned to the bottom of the screen and reports the
 * tapped row's index to a callback. onCreateView sets up the window, inflates the layout and hands
 * it to initViews, which wires the cancel view and the list. OptionAdapter reads the options and
 * context fields set by the constructor. A row tap calls the listener first and then dismisses;
 * the cancel view only dismisses.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.util.List;

/**
 * 底部弹出对话框
 *
 */
public class ActionSheetDialog extends BaseDialogFragment {

    // 上下文
    private Context context;
    // 显示选项列表
    private ListView listView;
    // 选项内容
    private List<PlantInfo> options;
    // 选项选择回调
    private OnOptionSelectedListener listener;

    /**
     * The platform rebuilds this fragment through the no-argument one, without options or
     * listener.
     */
    public ActionSheetDialog() {
        // Through this path options is null, so getCount returns 0 and the list shows no rows.
        this(null, null, null);
    }

    /**
     * Options and listener live in fields, not in the arguments Bundle, so only instances built
     * through this constructor carry them.
     */
    @SuppressLint("ValidFragment")
    public ActionSheetDialog(Context context, List<PlantInfo> options,
                             OnOptionSelectedListener listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
        // The style is set here in the constructor because setStyle must run before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.prohibit_main_dialog);
    }

    private void initViews(View contentView) {
        listView = contentView.findViewById(R.id.listview);
        // Cancel dismisses without calling the listener, and only while the dialog is showing.
        contentView.findViewById(R.id.cancel_tv).setOnClickListener((view) -> {
            if (getDialog().isShowing())
                dismiss();
        });
        listView.setAdapter(new OptionAdapter());
        // The listener gets the position while the dialog is still showing. Row i shows
        // options.get(i), so position indexes straight into options.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null)
                listener.onOptionSelected(position);
            if (getDialog().isShowing())
                dismiss();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle state) {
        // Window attributes are set here, before the content is returned, so the sheet sits at the
        // bottom with a width from ScreenUtils.getScreenWidth.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        // 控制对话框显示的位置
        p.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(p);
        getDialog().getWindow().setLayout( ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(true);
        View contentView = inflater.inflate(R.layout.dialog_action_sheet, null);
        initViews(contentView);
        return contentView;
    }

    public interface OnOptionSelectedListener {

        void onOptionSelected(int position);
    }

    /**
     * Maps row i to options.get(i), and the item id is the position. Each getView call inflates a
     * new row from context.
     */
    class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return options == null ? 0 : options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_action_sheet, null);
            TextView nameTv = view.findViewById(R.id.name_tv);
            nameTv.setText(options.get(position).getPlantName());
            // The first row gets the update_img drawable as its background and every other row
            // gets plain white, e.g. rows 0, 1, 2 become image, white, white.
            if(position==0){
                nameTv.setBackgroundResource(R.drawable.update_img);
            }else{
                nameTv.setBackgroundResource(R.color.white);
            }
            // Text colour comes from an exact match of the name against the literal "删除": red on a
            // match, gray_text otherwise.
            if ("删除".equals(options.get(position).getPlantName())) {
                nameTv.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                nameTv.setTextColor(context.getResources().getColor(R.color.gray_text));
            }
            return view;
        }
    }

}
