/*
 * Dialog fragment that inflates dialog_main_tips, removes the dialog's title and background, and
 * ignores touches outside the dialog. Clicks on its cancel and confirm images go to one
 * OnActionClickListener. The caller tells the two buttons apart by the view passed to
 * onActionClick, and the result code is always empty.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zenvirix.jiaotadian.R;

public class MainTipsDialogFragment extends DialogFragment implements View.OnClickListener {

    private MainTipsDialogFragment.OnActionClickListener listener;
    private View rootView;
    private ImageView closeButton;
    private ImageView confirmButton;

    public MainTipsDialogFragment() {
    }

    /**
     * Runs from onCreateView after rootView is inflated and while the dialog exists, before the
     * fragment's view becomes the dialog content, which requestWindowFeature needs in order to
     * take effect.
     */
    private void initButtons() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        closeButton = rootView.findViewById(R.id.img_cancel);
        confirmButton = rootView.findViewById(R.id.img_confirm);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void setListener(MainTipsDialogFragment.OnActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this path, so setListener must be called before the dialog can be
        // clicked; otherwise listener is null here.
        listener.onActionClick(view, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_main_tips, null);
        getArguments();
        initButtons();
        return rootView;
    }

    public interface OnActionClickListener {
        void onActionClick(View view, String actionResultCode);
    }
}
