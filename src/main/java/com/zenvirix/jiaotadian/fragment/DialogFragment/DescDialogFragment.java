/*
 * Shows an optional description with a close icon and an action icon in a centered, full-width
 * dialog. setupViews, run from onCreateView, reads the "desc" argument, hides the text block when
 * the text is empty, picks the close icon by login state and installs a back-key listener. Both
 * icon taps go to callback.onClick2, which tells them apart by the view. The dialog does not
 * dismiss itself on those taps.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.wildma.idcardcamera.utils.ScreenUtils;

public class DescDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private ImageView actionIv;
    private ImageView closeIv;
    private ClickCallback callback;
    private String desc;
    private TextView descTv;
    private View rootView;
    private RelativeLayout contentLayout;
    /**
     * Created along with the fragment and installed at the end of setupViews. Taps outside are
     * ignored, so this listener is what closes the dialog on the back key.
     */
    DialogInterface.OnKeyListener keyListener = new DismissOnBackKeyListener(this);

    private void setupViews() {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        // The width is the screen width and the height follows the content.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(false);

        Bundle bundle = getArguments();

        if (bundle != null) {
            desc = bundle.getString("desc");
        }
        closeIv = rootView.findViewById(R.id.iv_close);
        contentLayout = rootView.findViewById(R.id.rl_content);
        descTv = rootView.findViewById(R.id.tv_desc);
        // A null or empty description hides the whole content block rather than showing an empty
        // box.
        if (!TextUtils.isEmpty(desc)) {
            descTv.setText(desc);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        // mutate gives this view its own drawable state, so the alpha of 80 out of 255 does not
        // change other users of the same background resource.
        contentLayout.getBackground().mutate().setAlpha(80);
        actionIv = rootView.findViewById(R.id.iv_action);
        closeIv.setOnClickListener(this);
        actionIv.setOnClickListener(this);

        // The close icon's drawable depends on whether the user is logged in.
        if (UserUtils.isLoggedIn(getContext())) {
            closeIv.setBackgroundResource(R.drawable.ic_page_close);
        } else {
            closeIv.setBackgroundResource(R.drawable.ic_location_close);
        }

        getDialog().setOnKeyListener(keyListener);
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // callback must be set before a tap. The content argument is always the empty string.
        callback.onClick2(v, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Custom_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_desc, null);
        setupViews();
        return rootView;
    }

    public interface ClickCallback {
        void onClick2(View v, String content);
    }
}
