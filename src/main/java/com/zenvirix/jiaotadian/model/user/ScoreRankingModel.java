/*
 * getRankingList parses whichever day, month or year array the caller pulls out, through a
 * throwaway SalesmanRankInfo, so one response serves all three lists.
 */
package com.zenvirix.jiaotadian.model.user;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.List;

import org.json.JSONArray;

/**
 * The score ranking answer; the day, month and year lists are arrays of the result, read as
 * SalesmanRankInfo.
 */
public class ScoreRankingModel extends BaseResponse2 {

    public ScoreRankingModel(String result) {
        super(result);
    }

    public List<SalesmanRankInfo> getRankingList(JSONArray array) {
        return new SalesmanRankInfo().parseRankList(array);
    }
}
