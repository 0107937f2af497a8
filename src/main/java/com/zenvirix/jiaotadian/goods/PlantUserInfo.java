/*
 * Builds a plant user profile from a JSON response, together with the plant list, the plant's
 * users and the goods log types sent alongside it. parseUserInfo() does nothing unless getCode()
 * is 100. In that case it fills the profile from the plant_user_info object and the three lists
 * from top-level arrays, and it reuses this class for each listed user through the public no-arg
 * constructor. Any exception is printed and parsing stops where it failed, keeping whatever was
 * set so far.
 */
package com.zenvirix.jiaotadian.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zenvirix.jiaotadian.data.BaseResponse2;

public class PlantUserInfo extends BaseResponse2 implements Serializable {
    private String plantList;
    private String statusView;
    private String phone;

    public PlantUserInfo(String result) {
        super(result);
    }

    /**
     * Returns this in every case, so a caller must check getCode() or the fields to tell a full
     * parse from a skipped or failed one.
     */
    public PlantUserInfo parseUserInfo() {
        if(getCode()==100){
            try {
                JSONObject object = new JSONObject(result);
                // optJSONObject returns null when plant_user_info is missing; the next line then
                // throws a NullPointerException, which the broad catch handles, leaving every
                // field unset.
                JSONObject userInfo = object.optJSONObject("plant_user_info");
                userId = userInfo.optString("user_id");
                realname = userInfo.optString("realname");
                phone = userInfo.optString("phone");
                roleId = userInfo.optString("role_id");
                roleName = userInfo.optString("role_name");
                plantType = userInfo.optString("plant_type");
                plantId = userInfo.optString("plant_id");
                plantName=userInfo.optString("plant_name");
                // This plant_list is a string field of the user object, separate from the
                // top-level plant_list array read below.
                plantList = userInfo.optString("plant_list");
                statusView = userInfo.optString("status_view");
                JSONArray plant_list=object.optJSONArray("plant_list");
                // plants is created only for a non-empty array, so with none it keeps its prior
                // value, null on a fresh instance, rather than becoming empty.
                if (plant_list!=null&&plant_list.length()>0) {
                    plants = new ArrayList<>();
                    for (int i = 0; i < plant_list.length(); i++) {
                        // optJSONObject gives null for a non-object element, which throws on the
                        // next call and ends the whole parse.
                        JSONObject plantJson=plant_list.optJSONObject(i);
                        PlantInfo plantInfo=new PlantInfo();
                        plantInfo.setPlantId(plantJson.optString("plant_id"));
                        plantInfo.setPlantName(plantJson.optString("plant_name"));
                        plantInfo.setPlantType(plantJson.optString("plant_type"));
                        plantInfo.parse(plantJson.optString("address"));
                        plantInfo.setRemark(plantJson.optString("remark"));
                        plants.add(plantInfo);
                    }
                }
                JSONArray plant_user_list=object.optJSONArray("plant_user_list");
                if (plant_user_list!=null&&plant_user_list.length()>0) {
                    plantUsers = new ArrayList<>();
                    for (int i = 0; i < plant_user_list.length(); i++) {
                        JSONObject plantUserJson=plant_user_list.optJSONObject(i);
                        // Each listed user is a separate PlantUserInfo with only the fields set
                        // below filled; its own lists stay null.
                        PlantUserInfo plantUser=new PlantUserInfo();
                        plantUser.setUserId(plantUserJson.optString("user_id"));
                        plantUser.setRealname(plantUserJson.optString("realname"));
                        plantUser.setRoleId(plantUserJson.optString("role_id"));
                        // parse(String) here just stores the phone.
                        plantUser.parse(plantUserJson.optString("phone"));
                        plantUser.setRoleName(plantUserJson.optString("role_name"));
                        plantUser.setPlantId(plantUserJson.optString("plant_id"));
                        plantUser.setPlantType(plantUserJson.optString("plant_type"));
                        plantUser.setPlantName(plantUserJson.optString("plant_name"));
                        plantUsers.add(plantUser);
                    }
                }

                JSONArray goods_log_types=object.optJSONArray("goods_log_types");
                // Unlike plants and plantUsers, goodsLogTypes is always replaced by a new list,
                // empty when the array is absent, as long as parsing reaches this point.
                goodsLogTypes=new ArrayList<>();
                if (goods_log_types!=null&&goods_log_types.length()>0) {
                    for (int i = 0; i < goods_log_types.length(); i++) {
                        // getJSONObject throws on a non-object element; the catch then stops the
                        // loop, keeping the notes added before it.
                        JSONObject logTypeJson = goods_log_types.getJSONObject(i);
                        SimpleNote note= new SimpleNote();
                        note.parse(logTypeJson.optString("plant_log_type"));
                        note.setDetail(logTypeJson.optString("type_name"));
                        goodsLogTypes.add(note);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * Same effect as setPhone: the value is stored as phone.
     */
    public void parse(String phone) {
        this.phone = phone;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }
    public List<PlantInfo> getPlants() {
        return plants;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public List<PlantUserInfo> getPlantUsers() {
        return plantUsers;
    }

    public void setPlantType(String plantType) {
        this.plantType = plantType;
    }
    public String getPhone() {
        return phone;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
    public String getPlantId() {
        return plantId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlantName() {
        return plantName;
    }

    private String userId;
    private String realname;
    private String roleId;
    private String roleName;
    private String plantId;
    private String plantName;
    private String plantType;
    private List<PlantInfo> plants;

    private List<PlantUserInfo> plantUsers;
    private List<SimpleNote> goodsLogTypes;

    /**
     * Used for each entry of plant_user_list, which is built without response text.
     */
    public PlantUserInfo() {
    }

    public String getPlantType() {
        return plantType;
    }

    public String getRealname() {
        return realname;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUserId() {
        return userId;
    }

    public String getPlantList() {
        return plantList;
    }

    public String getStatusView() {
        return statusView;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
