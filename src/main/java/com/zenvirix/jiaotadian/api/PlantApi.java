package com.zenvirix.jiaotadian.api;

import java.util.HashMap;
import java.util.Map;

/**
 * 工厂相关的接口
 */

public class PlantApi {

    /**
     * 该方法用于获取基础分类列表信息
     *
     * @param plantId 工厂主键(如果为空获取全部 否则获取该工厂的加工品和销售品)
     * @return json字符串
     */
    public static String getCategoryBase(String plantId) {
        Map<String, String> params = new HashMap<>();
        // A null or empty plantId is still put into the map as is; the doc says an empty id asks
        // for every category.
        params.put("plant_id", plantId);
        // Each call builds a fresh HashMap and hands it to ApiClient.postToApi, so nothing is
        // shared between requests and the returned JSON string is passed back unparsed.
        return ApiClient.postToApi("plant/GetCategoryBase", params);
    }

    /**
     * 获取多工厂管理员代管理工厂
     *
     * @return json字符串
     */
    public static String getManageRegion() {
        // The request sends no parameters of its own, so the map stays empty.
        Map<String, String> params = new HashMap<>();
        return ApiClient.postToApi("plant/GetManageRegion", params);
    }

    /**
     * 该方法用于获取某个销售品的所有零件信息
     *
     * @param plantId    工厂主键(获取指定工厂的品种)
     * @param salesSkuId 销售品主键
     * @return json字符串
     */
    public static String getPlantGoodsParts(String plantId, String salesSkuId) {
        Map<String, String> params = new HashMap<>();
        params.put("plant_id", plantId);
        // The sales item id goes out under the key "sku_id", not a sales-specific name, so the
        // server reads it as a SKU id.
        params.put("sku_id", salesSkuId);
        return ApiClient.postToApi("plant/GetPlantGoodsParts", params);
    }

    /**
     * 该方法用于修改商品库存
     *
     * @param plantId   工厂主键
     * @param skuId     商品规格主键
     * @param changeNum 要修改的库存 正数增加 负数减少
     * @param remark    库存修改的原因
     * @return json字符串
     */
    public static String setSkuStock(String plantId, String skuId, String changeNum, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("plant_id", plantId);
        params.put("sku_id", skuId);
        // changeNum is passed through as text with its sign; a positive value adds stock, a
        // negative one removes it. No range or number check happens here.
        params.put("change_num", changeNum);
        params.put("remark", remark);
        return ApiClient.postToApi("plant/SkuStockSet", params);
    }

    /**
     * 该方法用于分页获取工厂的商品列表
     *
     * @param plantId      工厂主键(如果为空 获取平台商品列表)
     * @param categoryId   分类主键(如果为空 获取全部)
     * @param pageIndex    当前页码
     * @param pageSize     每页显示记录数
     * @param searchKeyStr 搜索关键字(商品名称)
     * @return json字符串
     */
    public static String getPlantGoodsPager(String plantId, String categoryId, String pageIndex, String pageSize, String searchKeyStr) {
        Map<String, String> params = new HashMap<>();
        // An empty plantId switches the listing to platform goods, and an empty categoryId means
        // all categories, per the doc.
        params.put("plant_id", plantId);
        params.put("category_id", categoryId);
        // Paging values are strings here and are sent as the keys "page" and "page_size"; callers
        // format the numbers themselves.
        params.put("page", pageIndex);
        params.put("page_size", pageSize);
        params.put("search_key", searchKeyStr);
        return ApiClient.postToApi("plant/GetPlantGoodsPager", params);
    }

    /**
     * 添加、修改员工接口
     *
     * @param userId   员工主键
     * @param plantId  工厂主键
     * @param roleId   角色主键
     * @param realName 真实姓名
     * @param phone    手机号码
     * @param remark   备注信息
     * @param status   状态(1（正常）、2（停用）)
     * @return json字符串
     */
    public static String setUser(String userId, String plantId, String roleId, String realName, String phone, String remark, String status) {
        Map<String, String> params = new HashMap<>();
        // One endpoint serves both add and edit, so userId decides which one happens on the
        // server.
        params.put("user_id", userId);
        params.put("plant_id", plantId);
        params.put("role_id", roleId);
        params.put("real_name", realName);
        params.put("phone", phone);
        params.put("remark", remark);
        // status is sent as given; the doc lists "1" for normal and "2" for disabled.
        params.put("status", status);
        return ApiClient.postToApi("plant/UserSet", params);
    }

    /**
     * 该方法用于把商品加入购物车
     *
     * @param plantId 工厂主键
     * @param goodsId 商品主键
     * @param skuList 商品规格信息
     * @param logType 单据类型
     * @return json字符串
     */
    public static String goodsToCart(String plantId, String goodsId, String skuList, String logType) {
        Map<String, String> params = new HashMap<>();
        params.put("plant_id", plantId);
        params.put("goods_id", goodsId);
        // skuList is one preformatted string holding the SKU details, so the caller must build it
        // in the format the server expects.
        params.put("sku_list", skuList);
        params.put("log_type", logType);
        return ApiClient.postToApi("plant/GoodsToCart", params);
    }

    /**
     * 该方法用于取消交易单和日志单据
     *
     * @param logId  交易单主键
     * @param dataId 操作数据主键
     * @return json字符串
     */
    public static String cancelGoodsLog(String logId, String dataId) {
        Map<String, String> params = new HashMap<>();
        // Both the trade log id and the data id are sent, so the trade slip and its log entry are
        // cancelled in one call.
        params.put("log_id", logId);
        params.put("data_id", dataId);
        return ApiClient.postToApi("plant/GoodsLogCancel", params);
    }

    /**
     * 该方法用于获取商品详细信息
     *
     * @param goodsId 商品ID
     * @param plantId 工厂ID(如果为空 获取平台商品)
     * @return json字符串
     */
    public static String getGoodsDetail(String goodsId, String plantId) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("plant_id", plantId);
        return ApiClient.postToApi("plant/GetGoodsDetail", params);
    }

    /**
     * 该方法用于获取工厂列表
     *
     * @param plantType 工厂类型(如果为空获取全部类型的工厂)
     * @return json字符串
     */
    public static String getPlants(String plantType) {
        Map<String, String> params = new HashMap<>();
        params.put("plant_type", plantType);
        return ApiClient.postToApi("plant/GetPlants", params);
    }

    /**
     * 该方法用于改变商品交易单状态(改为已完成)
     *
     * @param logId 交易单主键
     * @return json字符串
     */
    public static String completeGoodsLog(String logId) {
        Map<String, String> params = new HashMap<>();
        params.put("log_id", logId);
        return ApiClient.postToApi("plant/GoodsLogComplete", params);
    }

    /**
     * 该方法用于获取购物车信息
     *
     * @param plantId 工厂主键
     * @param logType 单据类型
     * @return json字符串
     */
    public static String getGoodsCart(String plantId, String logType) {
        Map<String, String> params = new HashMap<>();
        params.put("plant_id", plantId);
        params.put("log_type", logType);
        return ApiClient.postToApi("plant/GetGoodsCart", params);

    }

    /**
     * 该方法用于提交购物车
     *
     * @param plantId        操作工厂主键
     * @param remark         交易单备注信息
     * @param receivePlantId 接单工厂主键
     * @param logType        单据类型
     * @return json字符串
     */
    public static String commitGoodsCart(String plantId, String remark, String receivePlantId, String logType) {
        Map<String, String> params = new HashMap<>();
        params.put("plant_id", plantId);
        params.put("remark", remark);
        // The acting plant and the receiving plant go out under separate keys; swapping them would
        // send the order the wrong way.
        params.put("receive_plant_id", receivePlantId);
        params.put("log_type", logType);
        return ApiClient.postToApi("plant/GoodsCartCommit", params);
    }

    /**
     * 该方法用于分页获取工厂相关的商品交易单
     *
     * @param plantId  工厂主键(根据工厂主键，获取相关的交易单数据)
     * @param page     当前页码
     * @param pageSize 每页显示记录数
     * @param logType  单据类型
     * @param goodsId  要获取的商品主键(为空则不随商品删选)
     * @return json字符串
     */
    public static String getGoodsLogPager(String plantId, String page, String pageSize, String logType, String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("plant_id", plantId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("log_type", logType);
        // An empty goodsId leaves the trade list unfiltered by goods.
        params.put("goods_id", goodsId);
        return ApiClient.postToApi("plant/GetGoodsLogPager", params);
    }

    /**
     * 该方法用于获取订单对应的日志信息
     *
     * @param logId 订单主键id
     * @return json字符串
     */
    public static String getGoodsHandleLog(String logId) {
        Map<String, String> params = new HashMap<>();
        params.put("log_id", logId);
        return ApiClient.postToApi("plant/GetGoodsHandleLog", params);
    }

    /**
     * 该方法用于执行接单
     *
     * @param dataId    数据主键
     * @param handleNum 处理数量
     * @param plantId   工厂ID
     * @return json字符串
     */
    public static String receiveGoodsLog(String dataId, String handleNum, String plantId) {
        Map<String, String> params = new HashMap<>();
        params.put("data_id", dataId);
        // handleNum is the quantity taken on for dataId, sent as text without any check.
        params.put("handle_num", handleNum);
        params.put("plant_id", plantId);
        return ApiClient.postToApi("plant/GoodsLogReceive", params);
    }

    /**
     * 该方法用于删除购物车
     *
     * @param plantId 删除操作的工厂主键
     * @param logType 单据类型
     * @param goodsId 商品主键
     * @param skuId   商品规格主键
     * @return json字符串
     */
    public static String cancelGoodsCart(String plantId, String logType, String goodsId, String skuId) {
        Map<String, String> params = new HashMap<>();
        // A cart line is named by plant, log type, goods and SKU together, so all four are needed
        // to delete the right entry.
        params.put("plant_id", plantId);
        params.put("log_type", logType);
        params.put("goods_id", goodsId);
        params.put("sku_id", skuId);
        return ApiClient.postToApi("plant/GoodsCartCancel", params);
    }


    /**
     *
     * 查看库存变动原因
     * @return json字符串
     */
    public static String getGoodsChangeReason() {
        // The reason list takes no parameters, so the map stays empty.
        Map<String, String> params = new HashMap<>();
        return ApiClient.postToApi("plant/GetGoodsChangeReason", params);
    }
}
