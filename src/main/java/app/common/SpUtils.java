/*
 * Names the SharedPreferences keys for cached home page, goods and user data, and opens all of
 * them in one private preferences file named "data_cache". isExpired decides whether a cached
 * entry, split into parts whose second element holds its save time in epoch seconds, is 24 hours
 * old or more.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单包装SharedPreferences的工具类
 */
public class SpUtils {

    public static String bannerCacheKey = "home_data_banner_cache";
    public static String categoryCacheKey = "home_data_category_cache";
    public static String hotGoodsCacheKey = "home_data_hot_goods_cache";
    public static String readGoodsCacheKey = "home_data_read_goods_cache";
    public static String newGoodsCacheKey = "home_data_new_goods_cache";
    public static String goodCheckCacheKey = "home_data_good_check_cache";
    public static String foundGoodsCacheKey = "home_data_found_goods_cache";
    public static String gongXuCacheKey = "home_data_gong_xu_cache";
    public static String companyCacheKey = "home_data_company_cache";
    public static String panicBuyingCacheKey = "home_data_panic_buying_cache";
    public static String userAgreementCacheKey = "home_user_agreement_cache";
    public static String goodsCategoryKey = "goods_category";
    public static String recommendGoodsKey = "recommend_goods";
    public static String zdzbCacheKey = "zdzb_cache";
    public static String zdzbRecommendCacheKey = "zdzb_recommond_cache";
    public static String checkGoodsKey = "check_goods";
    public static String vinInfoKey = "vin_info";
    public static String foundGoodsNewCacheKey = "home_data_found_goods_cache_new";
    public static String hotGoodsNewCacheKey = "home_data_hot_goods_cache_new";
    public static String goodsNewCacheKey = "home_data_goods_new_cache";
    public static String hotSaleCacheKey = "home_data_hot_sale_cache";
    /** 首页商品标签页：推荐、热卖两页的缓存 */
    public static String CACHE_KEY_FIRST = "home_goods_tab_first_cache";
    public static String CACHE_KEY_SECOND = "home_goods_tab_second_cache";
    /** 已显示的用户协议版本 */
    public static String KEY_AGREEMENT_VERSION = "agreement_version";
    public static String KEY_USER_ID = "user_id";

    /**
     * 获取SharedPreferences的Editor对象
     * @param context
     * @return
     */
    public static SharedPreferences.Editor getEditor(Context context){
        // Returns a fresh editor on each call; changes take effect only after the caller commits
        // or applies it.
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        return editor;
    }

    /**
     * 获取SharedPreferences实例
     * @param context
     * @return
     */
    public static SharedPreferences getPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("data_cache", Context.MODE_PRIVATE);
        return preferences;
    }

    public static boolean isExpired(String[] split) {
        try {
            // split needs at least two elements; a shorter array throws
            // ArrayIndexOutOfBoundsException, which is not caught, while non-numeric text counts
            // as expired.
            long time = Long.valueOf(split[1]);
            long current = System.currentTimeMillis()/1000;    //当前时间秒数
            int a = 24;       //自定义24个小时以上为过期
            // Whole hours come from integer division: an entry 90000 seconds old gives 1500
            // minutes, which is 25 hours, so it is expired; 86399 seconds gives 23 hours, not
            // expired; a future save time gives a negative age, not expired.
            return a <= (((current - time) /60) /60);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return true;
        }
    }
}
