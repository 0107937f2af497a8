/*
 * Shows a dialog with no title bar, an optional title, a vertical numbered list of strings and a
 * confirm button. onCreateView reads everything from the arguments Bundle before calling
 * initViews, which finds the views, builds a NumberedTextAdapter over items and sets the title. A
 * confirm tap goes to the listener with an empty string, and the dialog does not dismiss itself. A
 * touch outside does not cancel it.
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
import android.widget.Button;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.NumberedTextAdapter;

import java.util.ArrayList;

public class ConfirmListDialog extends BaseDialogFragment implements View.OnClickListener {

    private View rootView;
    private String confirmText;
    private Button confirmBtn;
    private TextView titleTv;
    private String titleText;
    private ConfirmClickListener listener;

    ArrayList<String> items;

    private RecyclerView recyclerView;

    /**
     * Bundle keys callers use when building the arguments. The list itself is read under the
     * literal "list".
     */
    public static String confirmKey="confirm";
    public static String titleKey="title";

    public interface ConfirmClickListener {

        void onConfirmClick(View view, String payInfo);
    }

    private void initViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置屏幕意外的区域不能取消对话框
        getDialog().setCanceledOnTouchOutside(false);
        confirmBtn = rootView.findViewById(R.id.confirm_btn);
        titleTv = rootView.findViewById(R.id.title_tv);
        recyclerView = rootView.findViewById(R.id.recyclerview);

        confirmBtn.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        NumberedTextAdapter adapter=new NumberedTextAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);

       // A null or empty title hides the title view altogether instead of showing blank text.
       if(TextUtils.isEmpty(titleText)){
           titleTv.setVisibility(View.GONE);
       }else{
           titleTv.setText(titleText);
       }


    }



    public void setListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is registered, so every call here comes from it. The listener
        // must be set through setListener before the tap, and payInfo is always "".
        listener.onConfirmClick(view, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle state) {
        rootView = inflater.inflate(R.layout.dialog_confirm_list, null);
        // The dialog must be created with arguments, since getString is called on this Bundle
        // without a null check.
        Bundle arguments = getArguments();
        confirmText = arguments.getString(confirmKey);
        titleText =  arguments.getString(titleKey);

        // Stays null if the "list" key is absent, and that value is passed to the adapter as is.
        items= arguments.getStringArrayList("list");

        initViews();
        return rootView;
    }

}
