/*
 * Builds a full-width popup list from a string array resource. Each string becomes an Item holding
 * its text and its position as a string, and IconTextAdapter displays the list through the
 * NamedItem interface. A tap on an entry sends its position to the DataCallback and closes the
 * popup. The cancel button and a touch released above the list area also close it.
 */
package com.zenvirix.modules.smack.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.IconTextAdapter;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.listener.NamedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出选择对话框
 */
public class ChoicePopup extends PopupWindow {
    private ListView listView;
    private TextView cancelButton;

    public ChoicePopup(Context context, int stringArrayId, DataCallback listener) {
        super(context);
        // An empty array yields an empty list, leaving only the cancel button to act on.
        String[] items = context.getResources().getStringArray(stringArrayId);
        List<Item> list = new ArrayList<Item>();
        for (int i = 0; i < items.length; i++) {
            Item item = new Item();
            item.setIndex("" + i);
            item.setName(items[i]);
            list.add(item);
        }
        initPopup(context, list, listener);
    }

    /**
     * 初始化
     */
    private void initPopup(Context context, List<? extends NamedItem> items, DataCallback listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The content must contain lv_dialog, btn_cancel and linearLayout0, because the listeners
        // here and OutsideTouchListener look them up by id.
        View view = inflater.inflate(R.layout.share_select_dialog, null);
        listView = view.findViewById(R.id.lv_dialog);
        cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new DismissClickListener(this));
        listView.setOnItemClickListener(new ChoiceItemClickListener(this, listener));
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take input focus away from the window beneath it while it
        // is showing.
        setFocusable(true);
        setAnimationStyle(R.style.MenuPopupAnim);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.hx_transparent)));
        IconTextAdapter adapter = new IconTextAdapter(context, items);
        listView.setAdapter(adapter);
        // The touch listener sits on the content root, so touches that hit no child view are
        // checked against the list's top edge.
        view.setOnTouchListener(new OutsideTouchListener(this, view));
    }

    /**
     * 列表项定义
     */
    private class Item implements NamedItem {
        private String index;
        private String name;

        @Override
        public String getName() {
            return this.name;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
