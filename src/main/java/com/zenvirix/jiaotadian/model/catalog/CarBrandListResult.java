/*
 * Parses brand catalog JSON into letter groups. parseBrandGroups reads an array of {letter,
 * brands[]} entries. It returns one CarBrandListResult per letter, each holding a list of CarModel
 * with name, logo, code and spelling initial. The returned groups are new objects, and this
 * instance's own fields are not filled.
 */
package com.zenvirix.jiaotadian.model.catalog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class CarBrandListResult extends BaseResponse2 {
    /**
     * Starts as an empty list and is never filled here; parseBrandGroups returns its groups
     * instead of storing them.
     */
    private List<CarBrandListResult> brandList = new ArrayList<>();
    private String firstLetter;
    private String letter; // 首字母
    private List<CarModel> brands;

    public CarBrandListResult() {
    }

    public CarBrandListResult(String result) {
        super(result);
    }

    public void setBrands(List<CarModel> brands) {
        this.brands = brands;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<CarModel> getBrands() {
        return brands;
    }

    public String getLetter() {
        return letter;
    }

    /**
     * For [{"letter":"A","brands":[two brands]}] it returns one group with letter "A" and two
     * CarModel entries, kept in input order.
     */
    public List<CarBrandListResult> parseBrandGroups() {
        List<CarBrandListResult> models = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                CarBrandListResult model = new CarBrandListResult();
                JSONObject groupJson = jsonArray.optJSONObject(i);
                model.setLetter(groupJson.optString("letter"));
                // optJSONArray returns null when brands is missing, and the call to length below
                // then fails. That failure is caught below, since the catch takes any Exception.
                JSONArray array = groupJson.optJSONArray("brands");
                List<CarModel> list = new ArrayList<>();
                for (int j = 0; j < array.length(); j++) {
                    JSONObject jsonObject = array.optJSONObject(j);
                    CarModel carModel = new CarModel();
                    carModel.setBrandName(jsonObject.optString("brand_name"));
                    carModel.setLogo(jsonObject.optString("logo"));
                    carModel.setCode(jsonObject.optString("code"));
                    carModel.setSpellFirst(jsonObject.optString("spell_first"));
                    list.add(carModel);
                }
                model.setBrands(list);
                models.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return models;
    }

    public List<CarBrandListResult> getBrandList() {
        return brandList;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    /**
     * Returns the same list as getBrands.
     */
    public List<CarModel> getModelList() {
        return brands;
    }
}
