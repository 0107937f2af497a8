/*
 * Builds request parameters for user address, region and address-clip calls and passes them to
 * ApiClient.postToApi, returning its string response unparsed. Address and region methods go
 * through post, which prefixes the method name with the user/ path, while the three clip methods
 * name an order/ path directly. Every map is a fresh HashMap of strings, so booleans become 1 or 0
 * and page numbers decimal text before sending.
 */
package d.e.a.user;

import com.zenvirix.jiaotadian.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class UserAddressApi {
    /**
     * Joins the fixed user/ prefix to the method name, e.g. regioninfolist becomes
     * user/regioninfolist.
     */
    private static String post(String method, Map<String, String> params){
        return ApiClient.postToApi("user/" + method, params);
    }

    /**
     * 获取地区列表
     *
     * @param parentId
     * @param layerId
     * @return 数据列表
     */
    public static String getRegionList(String parentId, String layerId) {
        // Both ids are sent as given; a null id is stored as a null map value, which HashMap
        // allows.
        Map<String, String> params = new HashMap<>();
        params.put("parent_id", parentId);
        params.put("layer_id", layerId);
        return post("regioninfolist", params);
    }

    /**
     * 根据地址id获取地址详情
     *
     * @param userAddressId
     * @return 数据
     */
    public static String getAddressDetail(String userAddressId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_address_id", userAddressId);
        return post("useraddressinfo", params);
    }

    /**
     * 获取地址列表
     *
     * @param userId
     * @return 数据
     */
    public static String getAddressList(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        return post("addressinfolist", params);
    }

    /**
     * 设置默认地址
     *
     * @param userAddressId
     * @return 数据
     */
    public static String getDefault(String userAddressId) {
        // Sends only the address id to the set-default endpoint, with no user id, unlike
        // deleteAddress.
        Map<String, String> params = new HashMap<>();
        params.put("user_address_id", userAddressId);
        return post("addressinfosetdefault", params);
    }

    /**
     * 编辑地址
     *
     * @param userAddressId
     * @param userId
     * @param consignee
     * @param telPhone
     * @param provinceId
     * @param cityId
     * @param disrictId
     * @param addressDetail
     * @param isDefault
     * @return 数据
     */
    public static String editAddress(String userAddressId, String userId, String consignee, String telPhone,
                                     String provinceId, String cityId, String disrictId, String addressDetail, boolean isDefault) {
        // Carries the same fields as addAddress plus user_address_id; the two methods take their
        // parameters in different orders (isDefault last here, fifth in addAddress), so callers
        // must follow each signature.
        Map<String, String> params = new HashMap<>();
        params.put("user_address_id", userAddressId);
        params.put("user_id", userId);
        // The boolean becomes 1 or 0, the same text AddressInfo reads back from is_default and the
        // list adapter tests against 1.
        params.put("is_default", isDefault ? "1" : "0");
        params.put("tele_phone", telPhone);
        params.put("address_detail", addressDetail);
        params.put("district_id", disrictId);
        params.put("city_id", cityId);
        params.put("province_id", provinceId);
        params.put("consignee", consignee);
        return post("edituseraddressinfo", params);
    }

    /**
     * 新增地址
     *
     * @param userId
     * @param consignee
     * @param telPhone
     * @param addressDetail
     * @param isDefault
     * @param provinceId
     * @param cityId
     * @param disrictId
     * @return 数据
     */
    public static String addAddress(String userId, String consignee, String telPhone,
                                    String addressDetail, boolean isDefault, String provinceId, String cityId, String disrictId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("consignee", consignee);
        params.put("tele_phone", telPhone);
        params.put("address_detail", addressDetail);
        params.put("is_default", isDefault ? "1" : "0");
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("district_id", disrictId);
        return post("adduseraddressinfo", params);
    }

    /**
     * 删除地址
     *
     * @param userId
     * @param userAddressId
     * @return 数据
     */
    public static String deleteAddress(String userId, String userAddressId) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("user_address_id", userAddressId);
        return post("deleteuseraddressinfo", params);
    }

    /**
     * 增加小纸条地址
     * @param orderAddressId
     */
    public static String addAddressClip(String orderAddressId){
        Map<String, String> params = new HashMap<>();
        params.put("order_address_id", orderAddressId);
        // Clip calls bypass post, so their paths are not prefixed with user/.
        return ApiClient.postToApi("order/AddressClipAdd", params);
    }

    /**
     * 删除小纸条地址
     * @param dataId
     */
    public static String removeAddressClip(String dataId) {
        Map<String, String> params = new HashMap<>();
        params.put("data_id", dataId);
        return ApiClient.postToApi("order/AddressClipRemove", params);
    }

    /**
     * 获取小纸条分页列表
     * @param page
     * @param pageSize
     * @param searchKey
     */
    public static String getAddressClipPage(int page,int pageSize, String searchKey) {
        Map<String, String> params = new HashMap<>();
        // Page and size are ints converted with String.valueOf, e.g. page 2 and size 20 send 2 and
        // 20; searchKey goes as given, possibly null.
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        params.put("search_key", searchKey);
        return ApiClient.postToApi("order/AddressClipPager", params);
    }
}
