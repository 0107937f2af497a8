/*
 * Detail page for one balance change record, passed in as a Serializable RecordItem under
 * BEAN_KEY. initViews copies person, time and money fields into text views and maps the change
 * status "0", "1" or "2" to a status icon and text, showing the remark only for status "2".
 * createContentView inflates the layout and binds the views with ButterKnife, and initViews reads
 * those views.
 */
package com.zenvirix.jiaotadian.charge;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.model.user.RecordItem;

/**
 *
 * @Description: 充值记录列表  条目详情页
 */

public class ChargeRecordDetailActivity extends BaseActivity {
    /**
     * Extra key for the record; the starter must put a RecordItem under it, since initViews casts
     * and uses it with no fallback.
     */
    public static String BEAN_KEY = "bean";
    private Context context;
    private RecordItem record;
    ImageView statusImage;

    /**
     * initViews uses these views without checks, so they must be bound before it runs.
     */
    TextView beforeBalanceTv, afterBalanceTv, changeMoneyTv, changeTypeNameTv;
    TextView beforBaseMoneyTv, beforExtendMoneyTv, afterBaseMoneyTv, afterExtendMoneyTv;

    TextView phoneTv, nickTv, regTimeTv, changeTimeTv;

    TextView statusTv;
    TextView statusRemark;

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("");

        // Needs both the extras bundle and the BEAN_KEY entry to be present.
        record = (RecordItem) this.getIntent().getExtras().getSerializable(BEAN_KEY);
        phoneTv.setText(record.getPhone());
        nickTv.setText(record.getNickName());
        regTimeTv.setText(record.getRegTime());
        changeTimeTv.setText(record.getChangeTime());
        //资金明细
        beforeBalanceTv.setText(record.getBeforeBalance() + "");
        afterBalanceTv.setText(record.getAfterBalance() + "");
        changeMoneyTv.setText(record.getChangeMoney() + "");
        changeTypeNameTv.setText(record.getChangeTypeName());
        beforBaseMoneyTv.setText(record.getBeforeBaseMoney() + "");
        beforExtendMoneyTv.setText(record.getBeforeExtendMoney() + "");
        afterBaseMoneyTv.setText(record.getAfterBaseMoney() + "");
        afterExtendMoneyTv.setText(record.getAfterExtendMoney() + "");
        //状态
        if (!TextUtils.isEmpty(record.getChangeStatus())) {
            if (record.getChangeStatus().equals("0")) {
                statusImage.setBackgroundResource(R.drawable.samll_query_1);
                statusTv.setText("");
            } else if (record.getChangeStatus().equals("1")) {
                statusImage.setBackgroundResource(R.drawable.samll_query_2);
                statusTv.setText("");
            } else if (record.getChangeStatus().equals("2")) {
                statusImage.setBackgroundResource(R.drawable.samll_query_3);
                statusTv.setText("");
            }
        } else {
            statusImage.setBackgroundResource(R.drawable.samll_query_1);
            statusTv.setText("");
        }
        //审核未通过，有原因则显示原因；若无原因，则不填
        if (!TextUtils.isEmpty(record.getChangeStatus()) && record.getChangeStatus().equals("2")) {
            if (!TextUtils.isEmpty(record.getChangeRemark())) {
                statusRemark.setText(record.getChangeRemark());
            } else {
                statusRemark.setText("");
            }
        } else {
            statusRemark.setText("");
        }
    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_balance_detail3, null);
        // Binds this activity's fields against the inflated layout.
        ButterKnife.bind(context, contentView);
        return contentView;
    }

    @Override
    protected void initData() {

    }

}
