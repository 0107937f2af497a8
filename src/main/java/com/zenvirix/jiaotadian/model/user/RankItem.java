/*
 * Extends BonusRankingInfo's read with order_count. It calls super.read first, so all shared
 * fields are filled, and a missing count reads as 0.
 */
package com.zenvirix.jiaotadian.model.user;

import org.json.JSONObject;

/**
 * A ranking entry with the count of orders behind it; the own entry is hidden when the count is 0.
 */
public class RankItem extends BonusRankingInfo {
    private int count;

    @Override
    void read(JSONObject object) {
        super.read(object);
        count = object.optInt("order_count");
    }

    public int getCount() {
        return count;
    }
}
