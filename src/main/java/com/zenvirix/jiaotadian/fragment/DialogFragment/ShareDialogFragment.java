/*
 * Dialog that shows order images in a three-column grid and reports taps on its close icon or its
 * bottom bar to a listener. The images come from the ARG_LIST argument as a parcelable list, read
 * in onCreateView before initViews builds the adapter from it. SelectableImageAdapter tracks which
 * image is chosen, and each tap passes that choice along with the tapped view.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.order.SelectableImageAdapter;
import com.zenvirix.jiaotadian.order.OrderImage;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;

import app.common.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ShareDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Bundle key under which callers put an ArrayList of OrderImage.
     */
    public static String ARG_LIST = "list";
    private View rootView;
    private ImageView closeButton;
    private RecyclerView recyclerView;
    private RelativeLayout bottomLayout;

    private ArrayList<OrderImage> items;
    private SelectableImageAdapter adapter;

    private ShareClickListener listener;

    private void initViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Outside touches do not cancel it, and no tap here dismisses it by itself.
        getDialog().setCanceledOnTouchOutside(false);
        this.closeButton = rootView.findViewById(R.id.image_view_close);
        this.bottomLayout = rootView.findViewById(R.id.relative_layout_bottom);
        this.recyclerView = rootView.findViewById(R.id.recycler_view_content);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        HashMap<String, Integer> params = new HashMap<>();
        params.put(ItemSpacingDecoration.SPACING_KEY, DensityUtil.dpToPx(Objects.requireNonNull(getContext()), 7));
        adapter = new SelectableImageAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
    }

    public void setListener(ShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Both clickable views land here and the listener tells them apart by view; nothing
        // happens without a listener.
        if (listener != null) {
            listener.onShareClick(view, adapter.getSelectedPosition());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_share_list, null);
        // getArguments must be non-null here. The list is read before initViews because the
        // adapter is built from it.
        Bundle mBundle = getArguments();

        items = mBundle.getParcelableArrayList(ARG_LIST);
        initViews();
        return rootView;
    }

    public interface ShareClickListener {
        /**
         * text carries the adapter's selection as returned by getSelectedPosition.
         */
        void onShareClick(View view, String text);
    }
}
