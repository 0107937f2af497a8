/*
 * Keeps cart selection in step between the in-memory shop → goods → SKU tree and the CartDao,
 * which stores a status per cart id. Some methods read the tree or the DAO to recompute
 * goods-level and whole-cart check flags. Others change SKU flags and write the matching status
 * back. calculateTotals sums the checked SKUs into display strings. setGroupChecked and
 * setAllChecked write "0" when they check a SKU and "1" when they uncheck one; they add an id
 * missing from the DAO only when checking.
 */
package app.cart;

import android.content.Context;

import com.zenvirix.jiaotadian.chatdb.CartDao;
import com.zenvirix.jiaotadian.shop.Business;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.util.NumberUtils;

import app.common.DensityUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 购物车商品的选中状态处理
 */
public class CartSelector {
    /**
     * Every read and write of the stored selection goes through this DAO.
     */
    private final CartDao listener;

    public CartSelector(Context context, CartDao listener) {
        this.listener = listener;
    }

    /**
     * Derives goods-level flags from the SKU flags already in memory. A goods is checked only if
     * each of its SKUs is, so a goods with no SKUs counts as checked. Returns true only when every
     * SKU in every shop is checked, and true for an empty shop list. On each call, every goods
     * also has its deliverable flag reset to false.
     */
    public boolean updateCheckStates(List<Business> shopList) {
        boolean isAllSelected = true;
        for (int i = 0; i < shopList.size(); i++) {
            List<Goods> goodsList = shopList.get(i).getGoods();
            for (int j = 0; j < goodsList.size(); j++) {
                boolean checked = true;
                Goods goods = goodsList.get(j);
                goods.setDeliverable(false);
                for (GoodsSku sku : goods.getSkuList()) {
                    if (!sku.isChecked()) {
                        isAllSelected = false;
                        checked = false;
                    }
                }
                if (checked) {
                    goods.setChecked(true);
                } else {
                    goods.setChecked(false);
                }
            }
        }
        return isAllSelected;
    }

    /**
     * Reloads SKU flags from the DAO. A SKU is checked when its cart id is stored and isUnselected
     * returns true for it; otherwise it is unchecked. A SKU with no stored record keeps its
     * in-memory flag, but still marks its goods and the whole cart as not fully selected. Returns
     * whether every SKU came out selected.
     */
    public boolean syncSelections(List<Business> shopList) {
        boolean selectAll = true;
        for (int i = 0; i < shopList.size(); i++) {
            List<Goods> goodsList = shopList.get(i).getGoods();
            for (int j = 0; j < goodsList.size(); j++) {
                boolean checked = true;
                Goods goods = goodsList.get(j);
                for (GoodsSku sku : goods.getSkuList()) {
                    if (listener.hasCart(sku.getCartId())) {
                        if (listener.isUnselected(sku.getCartId())) {
                            sku.setChecked(true);
                        } else {
                            sku.setChecked(false);
                            checked = false;
                            selectAll = false;
                        }
                    } else {
                        checked = false;
                        selectAll = false;
                    }
                }
                if (checked) {
                    goods.setChecked(true);
                } else {
                    goods.setChecked(false);
                }
            }
        }
        return selectAll;
    }

    /**
     * Returns {goods count, total price, count}. Both counts rise once per goods that has at least
     * one checked SKU, so indexes 0 and 2 hold the same number. Example: one goods with checked
     * SKUs at 12.5 × 3 and 2.1 × 1 gives count 1 and a total of 37.500 + 2.100 = 39.600 before
     * trimLastDecimal. If nothing is checked, the total is "0.00".
     */
    public String[] calculateTotals(List<Business> shopList) {
        int selectedGoodsSize = 0;
        int selectedCount = 0;
        BigDecimal totalPrice = null;
        for (Business shop : shopList) {
            for (Goods item : shop.getGoods()) {
                boolean isCounter = true;
                for (GoodsSku sku : item.getSkuList()) {
                    if (sku.isChecked()) {
                        // isCounter lets only the first checked SKU of a goods increment the
                        // counts, while every checked SKU still adds to the price.
                        if (isCounter) {
                            selectedGoodsSize++;
                            selectedCount++;
                            isCounter = false;
                        }
                        // buyNum goes through NumberUtils.parseIntOrDefault with 1 as the default
                        // value.
                        int buyNum = NumberUtils.parseIntOrDefault(sku.getBuyNum(), 1);
                        // Locale.US symbols fix the decimal separator to '.', which the BigDecimal
                        // constructor below requires. Rounding the double product to three places
                        // first keeps binary noise out of the sum; for example, 0.1 × 3 =
                        // 0.30000000000000004 becomes "0.300".
                        DecimalFormat format = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
                        // getSellPrice must hold text that Double.parseDouble accepts; otherwise a
                        // NumberFormatException ends the whole calculation.
                        double price = Double.parseDouble(sku.getSellPrice());
                        String priceFormat = format.format(price * buyNum);
                        BigDecimal lineTotal = new BigDecimal(priceFormat);
                        // totalPrice stays null until the first checked SKU, and that is how the
                        // method detects that nothing is selected and returns "0.00".
                        if (totalPrice == null) {
                            totalPrice = lineTotal;
                        } else {
                            totalPrice = totalPrice.add(lineTotal);
                        }
                    }
                }
            }
        }
        String[] summary = new String[3];
        summary[0] = String.valueOf(selectedGoodsSize);
        if (totalPrice != null) {
            summary[1] = DensityUtil.trimLastDecimal(totalPrice.toString());
        } else {
            summary[1] = "0.00";
        }
        summary[2] = String.valueOf(selectedCount);
        return summary;
    }

    /**
     * When isSelectAll is true, each SKU of the goods is unchecked, and "1" is stored for ids the
     * DAO already holds; no record is created. When it is false, each SKU is checked and "0" is
     * stored, with a new record added if the id is missing. The goods' own flag is not changed
     * here.
     */
    public void setGroupChecked(Goods goods, boolean isSelectAll) {
        for (int k = 0; k < goods.getSkuList().size(); k++) {
            GoodsSku sku = goods.getSkuList().get(k);
            if (isSelectAll) {
                // 不选中
                sku.setChecked(false);
                if (listener.hasCart(sku.getCartId())) {
                    listener.updateStatus(sku.getCartId(), "1");
                }
            } else {
                // 选中
                sku.setChecked(true);
                if (listener.hasCart(sku.getCartId())) {
                    listener.updateStatus(sku.getCartId(), "0");
                } else {
                    listener.addCart(sku.getCartId(), "0");
                }
            }
        }
    }

    /**
     * 自子item进行选中操作
     * @param cart 指定Sku商品
     */
    public void toggleItem(GoodsSku cart) {
        // Flips one SKU. The stored status is swapped ("1" when isUnselected is true, "0"
        // otherwise), and the in-memory flag is inverted on its own, so the two agree afterwards
        // only if they agreed before. A missing record is created with "0" whatever the SKU's flag
        // was.
        if (listener.hasCart(cart.getCartId())) {
            if (listener.isUnselected(cart.getCartId())) {
                listener.updateStatus(cart.getCartId(), "1");
            } else {
                listener.updateStatus(cart.getCartId(), "0");
            }
        } else {
            listener.addCart(cart.getCartId(), "0");
        }
        if (cart.isChecked()) {
            cart.setChecked(false);
        } else {
            cart.setChecked(true);
        }
    }

    /**
     * Applies the setGroupChecked pattern to every SKU of every shop. A flag of true unchecks each
     * SKU and stores "1" for known ids. A flag of false checks each SKU, writes "0" only where
     * isUnselected is false, and adds missing ids with "0". Goods-level flags are not changed
     * here; updateCheckStates recomputes them from the SKU flags.
     */
    public void setAllChecked(List<Business> shopList, boolean flag) {
        for (int i = 0; i < shopList.size(); i++) {
            List<Goods> shopGoodsList = shopList.get(i).getGoods();
            for (int j = 0; j < shopGoodsList.size(); j++) {
                Goods goods = shopGoodsList.get(j);
                for (GoodsSku sku : goods.getSkuList()) {
                    if (flag) {
                        // 不全选
                        if (listener.hasCart(sku.getCartId())) {
                            listener.updateStatus(sku.getCartId(), "1");
                        }
                        sku.setChecked(false);
                    } else {
                        // 全选
                        if (listener.hasCart(sku.getCartId())) {
                            if (!listener.isUnselected(sku.getCartId())) {
                                listener.updateStatus(sku.getCartId(), "0");
                            }
                        } else {
                            listener.addCart(sku.getCartId(), "0");
                        }
                        sku.setChecked(true);
                    }
                }
            }
        }
    }
}
