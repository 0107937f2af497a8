/*
 * Describes one entry of the tools grid and parses the server's manage_items list into such
 * entries. parse maps each item's code to a local icon and title. A code it does not know still
 * produces an item, with icon 0 and a null title. The remark and code are copied from the server,
 * and parseList simply calls parse.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工具
 */
public class ToolItem extends BaseResponse2 {
    private int count;
    private String name;
    private int iconRes;
    private String title;
    private String remark;
    private String itemCode;
    private int badgeCount = 0;

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * The parameter hides the inherited result field; only the argument is parsed, and code is not
     * checked.
     */
    public List<ToolItem> parse(String result) {
        List<ToolItem> items = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(result);
            // getJSONArray throws when manage_items is missing, which leaves the list empty.
            JSONArray itemArray = object.getJSONArray("manage_items");
            for (int i = 0; i < itemArray.length(); i++) {
                // getJSONObject throws on an element that is not an object; items parsed before it
                // are kept.
                JSONObject itemObject = itemArray.getJSONObject(i);
                // ToolItem declares no constructor, so this uses the implicit one, which calls
                // BaseResponse2's no-argument constructor.
                ToolItem item = new ToolItem();
                String code = itemObject.optString("code");
                item.setCode(code);
                item.setRemark(itemObject.optString("remark"));
                // Codes are compared exactly. The first match sets both icon and title, and no
                // match leaves them unset.
                if ("mrrw".equals(code)) {
                    item.setIconRes(R.mipmap.tool_task);
                    item.setTitle("每日任务");
                } else if ("hzwd".equals(code)) {
                    item.setIconRes(R.mipmap.tool_asking);
                    item.setTitle("互助问答");
                } else if ("ywts".equals(code)) {
                    item.setIconRes(R.mipmap.tool_suggest);
                    item.setTitle("业务投诉");
                } else if ("khcx".equals(code)) {
                    item.setIconRes(R.mipmap.tool_search);
                    item.setTitle("客户查询");
                } else if ("zjyetj".equals(code)) {
                    item.setIconRes(R.mipmap.tool_statics);
                    item.setTitle("交易额统计");
                } else if ("yxtj".equals(code)) {
                    item.setIconRes(R.mipmap.tool_goods);
                    item.setTitle("优选统计");
                } else if ("yjtj".equals(code)) {
                    item.setIconRes(R.mipmap.tool_work);
                    item.setTitle("业绩统计");
                } else if ("yjpm".equals(code)) {
                    item.setIconRes(R.mipmap.tool_rank);
                    item.setTitle("业绩排名");
                } else if ("plant_ckgl".equals(code)) {
                    item.setIconRes(R.mipmap.tool_manager);
                    item.setTitle("库存管理");
                } else if ("xpdlb".equals(code)) {
                    item.setIconRes(R.mipmap.tool_new);
                    item.setTitle("新品大礼包");
                }
                // Added whether or not the code matched.
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    public void setCode(String code) {
        itemCode = code;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the same value as getIconRes.
     */
    public int getIconResId() {
        return iconRes;
    }

    /**
     * Returns title; the name field is not read.
     */
    public String getName() {
        return title;
    }

    public List<ToolItem> parseList(String result) {
        return parse(result);
    }
}
