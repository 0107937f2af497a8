/*
 * Shows a dialog that lists grouped tags and passes a tapped tag to the listener. onCreateView
 * reads the groups from the "groups" argument and links the adapter's select callback to
 * tagSelectedListener. onStart then pins the window to the end edge, at four fifths of the screen
 * width and the full height.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.CategoryAllFilterAdapter;
import com.zenvirix.jiaotadian.model.tag.CategoryGroup;
import com.zenvirix.jiaotadian.model.tag.CategoryTag;

import java.util.ArrayList;

/**
 * 右侧标签弹窗：按分组列出参数"groups"中的全部标签，点击标签交给选中监听。
 */
public class RightFilterDialogFragment extends BaseDialogFragment {

    /**
     * Stays null until setOnTagSelectedListener is called, and taps are dropped until then.
     */
    private OnTagSelectedListener tagSelectedListener;

    public interface OnTagSelectedListener {
        void onTagSelected(CategoryTag tag);
    }

    public void setOnTagSelectedListener(OnTagSelectedListener listener) {
        this.tagSelectedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.dialog_right_filter, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_right_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A missing arguments bundle and a missing "groups" entry both end as null here. The next
        // line turns that null into an empty list, so the adapter never receives null.
        ArrayList<CategoryGroup> groups = getArguments() == null ? null : getArguments().<CategoryGroup>getParcelableArrayList("groups");
        CategoryAllFilterAdapter adapter = new CategoryAllFilterAdapter(groups == null ? new ArrayList<>() : groups);
        adapter.setOnSelectListener(tag -> {
            // The field is read when a tag is tapped, not when the view is built, so a listener
            // set after the dialog opens still receives taps.
            if (tagSelectedListener != null) tagSelectedListener.onTagSelected(tag);
        });
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 靠右显示，占满高度
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.END;
        // Uses integer arithmetic. On a screen 1080 px wide, 1080 * 4 / 5 gives 864 px.
        // Multiplying before dividing means only the final division truncates.
        params.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
