/*
 * Turns a credit-report response held in the inherited result text into a tree of BrandItem nodes,
 * and carries that tree across Android parcels. parseCredit fills this instance in place. Entries
 * of ali_result become childs, and the flattened key/value pairs of icredit_result become results;
 * each node holds a title, a value and possibly code5, childs or options. The Parcel constructor
 * and writeToParcel must read and write the same six fields in the same order, with the three
 * lists handled as typed lists of BrandItem through CREATOR.
 */
package com.zenvirix.jiaotadian.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class BrandItem extends BaseResponse2 implements Parcelable {

    /**
     * All three strings start null; parseCredit fills title and value with optString, which gives
     * "" rather than null for a missing key.
     */
    private String code5, title, value;
    private ArrayList<BrandItem> childs, results, options;

    public BrandItem() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, then childs, results and
     * options. Reordering either side shifts every later field. Each list is rebuilt through
     * CREATOR, so nested BrandItem trees come back recursively.
     */
    protected BrandItem(Parcel in) {
        code5 = in.readString();
        title = in.readString();
        value = in.readString();
        childs = in.createTypedArrayList(CREATOR);
        results = in.createTypedArrayList(CREATOR);
        options = in.createTypedArrayList(CREATOR);
    }

    /**
     * Hands the raw response text to BaseResponse2; parseCredit later reads it back through the
     * inherited result field.
     */
    public BrandItem(String result) {
        super(result);
    }

    public void setChilds(ArrayList<BrandItem> childs) {
        this.childs = childs;
    }

    /**
     * Only stores the argument in code5; no parsing happens here. parseCredit calls it with each
     * ali_result entry's code.
     */
    public void parse(String code5) {
        this.code5 = code5;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<BrandItem> getResults() {
        return results;
    }

    public ArrayList<BrandItem> getChilds() {
        return childs;
    }

    public ArrayList<BrandItem> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    /**
     * 解析ali_result与icredit_result数据
     * */
    public BrandItem parseCredit() {
        // Returns this after changing it, so a caller can chain new BrandItem(text).parseCredit().
        // If result is not a JSON object, the outer catch takes the error and neither childs nor
        // results changes.
        ArrayList<BrandItem> aliResult = new ArrayList<>();
        try {

            JSONObject jsonObject = new JSONObject(result);

            // optJSONArray gives null when ali_result is missing or not an array, so this section
            // is skipped and childs keeps its earlier value.
            JSONArray aliArray = jsonObject.optJSONArray("ali_result");
            if (aliArray != null)
                for (int i = 0; i < aliArray.length(); i++) {
                    BrandItem item = new BrandItem();
                    JSONObject aliObject = aliArray.optJSONObject(i);
                    // Each ali_result entry maps its code to code5 and copies its title and value;
                    // missing keys become "".
                    item.parse(aliObject.optString("code"));
                    item.setTitle(aliObject.optString("title"));
                    item.setValue(aliObject.optString("value"));

                    JSONArray childArray = aliObject.optJSONArray("childs");
                    ArrayList<BrandItem> childActs = new ArrayList<>();
                    if (childArray != null) {
                        for (int j = 0; j < childArray.length(); j++) {

                        }
                    }
                    // Each node gets its own new list, so no two nodes share a childs list.
                    item.setChilds(childActs);
                    aliResult.add(item);
                    // childs points at the list that keeps growing, so after the loop it holds
                    // every entry. It is assigned only when ali_result has at least one entry.
                    this.childs = aliResult;
                }
            // Declared outside the inner try, so whatever was added before a failure still reaches
            // results.
            ArrayList<BrandItem> icreditResult = new ArrayList<>();
            // 解析出错时仍保留已解析的部分
            try {
                // optString returns the text form of whatever is stored, so icredit_result works
                // both as a JSON-encoded string and as a nested object; new JSONObject re-parses
                // either shape.
                String icString = jsonObject.optString("icredit_result");
                if (!TextUtils.isEmpty(icString)) {
                    JSONObject icObject = new JSONObject(icString);
                    // Flattens by the value type of each key. An array of objects yields one node
                    // per plain field of each object, a nested object yields one node per field,
                    // and a scalar yields one node for the key itself. Example:
                    // {"a":[{"x":"1","y":"none"}],"b":{"p":""},"c":"2"} gives the nodes (x,1) and
                    // (c,2).
                    Iterator<String> keys = icObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONArray subArray = icObject.optJSONArray(key);
                        if (subArray != null) {
                            for (int i = 0; i < subArray.length(); i++) {
                                JSONObject item = subArray.optJSONObject(i);
                                Iterator<String> subKeys = item.keys();
                                while (subKeys.hasNext()) {
                                    String subKey = subKeys.next();
                                    // Array-valued fields inside an array element are skipped, not
                                    // flattened further.
                                    if (item.optJSONArray(subKey) != null) {
                                        continue;
                                    }
                                    String value = item.optString(subKey);
                                    // Empty values and the literal text none are dropped in all
                                    // three branches, so they never show up in results.
                                    if (TextUtils.isEmpty(value) || value.equals("none")) {
                                        continue;
                                    }
                                    BrandItem brandItem = new BrandItem();
                                    brandItem.setTitle(subKey);
                                    brandItem.setValue(value);
                                    // Every flattened node gets an empty, non-null options list.
                                    brandItem.setOptions(new ArrayList<BrandItem>());
                                    icreditResult.add(brandItem);
                                }
                            }
                        } else {
                            JSONObject innerObject = icObject.optJSONObject(key);
                            if (innerObject != null) {
                                Iterator<String> subKeys = innerObject.keys();
                                while (subKeys.hasNext()) {
                                    String subKey = subKeys.next();
                                    // Unlike the array branch, nested arrays or objects here are
                                    // not skipped; optString gives their JSON text as the value.
                                    String value = innerObject.optString(subKey);
                                    if (TextUtils.isEmpty(value) || value.equals("none")) {
                                        continue;
                                    }
                                    BrandItem brandItem = new BrandItem();
                                    brandItem.setTitle(subKey);
                                    brandItem.setValue(value);
                                    brandItem.setOptions(new ArrayList<BrandItem>());
                                    icreditResult.add(brandItem);
                                }
                            } else {
                                String value = icObject.optString(key);
                                if (TextUtils.isEmpty(value) || value.equals("none")) {
                                    continue;
                                }
                                BrandItem brandItem = new BrandItem();
                                brandItem.setTitle(key);
                                brandItem.setValue(value);
                                brandItem.setOptions(new ArrayList<BrandItem>());
                                icreditResult.add(brandItem);
                            }

                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even after the inner catch, so results holds the nodes gathered up to the
            // failure.
            this.results = icreditResult;
            for (int i = 0; i < icreditResult.size(); i++) {
                // Logs each flattened title at error level under the tag l.
                Log.e("l", icreditResult.get(i).getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code5);
        dest.writeString(title);
        dest.writeString(value);
        // writeTypedList accepts a null list, and the matching createTypedArrayList in the Parcel
        // constructor reads it back as null.
        dest.writeTypedList(childs);
        dest.writeTypedList(results);
        dest.writeTypedList(options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor relies on this Creator to rebuild the three nested lists.
     */
    public static final Parcelable.Creator<BrandItem> CREATOR = new BrandItemCreator();

    public void setOptions(ArrayList<BrandItem> options) {
        this.options = options;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
