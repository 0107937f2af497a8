/*
 * Splits the Country object of a response into four EpidemicStat rows, always in the order 确诊, 疑似,
 * 治愈, 死亡. All four rows carry the same HasInc flag. parseStats() also keeps each raw total and
 * increment, the country name, the view time and the date on this instance. getStatisticViewTime()
 * and getDate() therefore return null until parseStats() has succeeded with code 100.
 */
package com.zenvirix.jiaotadian.data.news;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EpidemicReport extends BaseResponse2 {
    private String date;
	private String suspectedNumAdd;
	private String curedNum;
	private String deadNum;
	private String curedNumAdd;
	private String affirmedNum;
	private String country;
	private String suspectedNum;
	private String affirmedNumAdd;

	private String deadNumAdd;
	private String hasIncrease;
	private String statisticViewTime;

	public EpidemicReport(String result) {
		super(result);
	}

	/**
	 * Any code other than 100, or a result that is not a JSON object, gives an empty list. Values
	 * are copied as strings with no numeric check, so a missing key becomes an empty total or
	 * increment.
	 */
	public List<EpidemicStat> parseStats() {
		List<EpidemicStat> list = new ArrayList<>();
		if (getCode() == 100) {
			try {
				JSONObject jsonObject = new JSONObject(result).optJSONObject("Country");
				country = jsonObject.optString("Country");
				hasIncrease = jsonObject.optString("HasInc");
				affirmedNum = jsonObject.optString("AffirmedNum");
				affirmedNumAdd = jsonObject.optString("AffirmedNumAdd");
				EpidemicStat stat = new EpidemicStat();
				stat.setIncrement(affirmedNumAdd);
				stat.setLabel("确诊");
				stat.setTotal(affirmedNum);
				stat.setHasIncrease(hasIncrease);
				list.add(stat);

				suspectedNum = jsonObject.optString("SuspectedNum");
				suspectedNumAdd = jsonObject.optString("SuspectedNumAdd");
				// The variable is reused, but each row gets a fresh EpidemicStat, so the four list
				// entries are distinct objects.
				stat = new EpidemicStat();
				stat.setTotal(suspectedNum);
				stat.setLabel("疑似");
				stat.setIncrement(suspectedNumAdd);
				stat.setHasIncrease(hasIncrease);
				list.add(stat);

				curedNum = jsonObject.optString("CuredNum");
				curedNumAdd = jsonObject.optString("CuredNumAdd");
				stat = new EpidemicStat();
				stat.setLabel("治愈");
				stat.setTotal(curedNum);
				stat.setIncrement(curedNumAdd);
				stat.setHasIncrease(hasIncrease);
				list.add(stat);

				deadNum = jsonObject.optString("DeadNum");
				deadNumAdd = jsonObject.optString("DeadNumAdd");
				stat = new EpidemicStat();
				stat.setLabel("死亡");
				stat.setTotal(deadNum);
				stat.setIncrement(deadNumAdd);
				stat.setHasIncrease(hasIncrease);
				list.add(stat);
				statisticViewTime = jsonObject.optString("StatisticViewTime");
				date = jsonObject.optString("date");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	public String getStatisticViewTime() {
		return statisticViewTime;
	}

    public String getDate() {
        return date;
    }
}
