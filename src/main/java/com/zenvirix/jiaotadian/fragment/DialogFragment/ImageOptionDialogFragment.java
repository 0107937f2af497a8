/*
 * Bottom-anchored dialog that previews an image from a file path and offers three options in a
 * grid. The image path comes from the "image" argument, which must be set before the dialog is
 * shown. A tap on an option becomes a call on OptionListener. The dialog does not close itself on
 * a choice, only through its cancel button or a touch outside.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.albetia.hhbaseutils.photo.SharePopupAdapter;
import com.albetia.hhbaseutils.model.MenuItem;
import com.zenvirix.jiaotadian.R;

import java.util.ArrayList;
import java.util.List;

public class ImageOptionDialogFragment extends BaseDialogFragment {
    private GridView gridView;
    private AppCompatImageView imageView;
    private List<MenuItem> options;
    private OptionListener listener;
    private void initViews(View rootView) {
        getDialog().setCanceledOnTouchOutside(true);
        gridView = rootView.findViewById(R.id.grid_view_options);
        imageView = rootView.findViewById(R.id.imaeg_view_bg);
        rootView.findViewById(R.id.text_view_cancel).setOnClickListener(view ->{
            dismiss();
        });
        // The list is rebuilt on each view creation and is the same one the adapter shows, so a
        // grid position indexes it directly.
        options = new ArrayList<>();
        MenuItem waterMarkNoFlag = new MenuItem(R.drawable.ic_image_option_dialog_fragment_2, R.string.common_image_set_watermark_flag,0, 0);
        options.add(waterMarkNoFlag);
        MenuItem waterFlag = new MenuItem(R.drawable.ic_image_option_dialog_fragment_3, R.string.common_image_set_watermark, 1, 1);
        options.add(waterFlag);
        MenuItem useThirdUrl = new MenuItem(R.drawable.ic_image_option_dialog_fragment, R.string.sh_third_party_url, 2, 1);
        options.add(useThirdUrl);
        SharePopupAdapter adapter = new SharePopupAdapter(getContext(), options);
        gridView.setAdapter(adapter);

        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
        // which leaves the preview empty.
        Bitmap bitmap = BitmapFactory.decodeFile(getArguments().getString("image"));
        imageView.setImageBitmap(bitmap);
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Without a listener a tap does nothing.
            if (listener == null) {
                return;
            }
            // Type 0 reports a watermark flag of false, type 1 reports true, and type 2 reports
            // the third-party option; any other type is ignored.
            switch (options.get(i).getType()) {
                case 0:
                    listener.onSelectFlag(false);
                    break;
                case 1:
                    listener.onSelectFlag(true);
                    break;
                case 2:
                    listener.onSelectThird();
                    break;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_image_watermark, null);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //去掉半透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width, content height and bottom gravity make the dialog sit as a sheet
        // along the bottom edge.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for an option tap; addWaterFlag is true only for the option of type 1.
     */
    public interface OptionListener {
        void onSelectFlag(boolean addWaterFlag);
        void onSelectThird();
    }

}
