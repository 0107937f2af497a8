/*
 * Collects a new member's name, phone, department and job, and submits them on a background
 * thread. Started with a PlantUserInfo under USER_INFO_KEY, it fixes the department to that user's
 * plant and the job to OPERATOR. Without one, it loads options on a worker thread, and on message
 * 1 messageHandler ends loading and wires the department row. commit checks the four inputs in
 * order before starting the submit task, and AddOrgHandler closes the screen with a result on code
 * 3.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.constant.LogisticsStage;
import com.zenvirix.jiaotadian.goods.PairItem;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;

import app.common.ToastUtils;

import java.util.ArrayList;

/**
 * @description: 添加成员
 */
public class AddOrgMembersActivity extends BaseActivity {
    public static String USER_INFO_KEY = "ware_house_user_info";
    EditText nameText;
    EditText phoneEdit;
    TextView depart01Tv;
    TextView depart02Tv;
    TextView jobTv;
    TextView commitTv;
    ImageView right01Image;
    ImageView right02Image;
    ImageView right03Image;

    RelativeLayout relativeDepart;
    RelativeLayout relativeDepart2;
    RelativeLayout relativeJob;

    /**
     * Set to this in createContentView; the handler uses it for toasts.
     */
    Context context;
    /**
     * Null after initViews means add mode with option loading; non-null locks department and job.
     */
    PlantUserInfo user;
    PlantUserInfo orgData;
    String orgId;

    /**
     * commit refuses to submit while this or jobCode is empty; preset mode fills both from the
     * passed user and OPERATOR.
     */
    String departCode;
    String jobCode;

    /* 获取选项列表 */
    private void loadOptions() {
        Thread optionTask = new Thread(new LoadOrgDataTask(this));
        optionTask.start();
    }

    /**
     * Called from AddOrgHandler on message 1, so the first department row ignores taps until that
     * message is handled.
     */
    final void bindDepartClick() {
        relativeDepart.setOnClickListener(new MemberAddClickListener(this));
    }

    /* 提交表单 */
    private void commit() {
        // Checks run name, phone, department, job, and only the first empty one is reported; for
        // example, a filled name with an empty phone shows the phone prompt and starts no task.
        if (TextUtils.isEmpty(nameText.getText().toString())) {
            ToastUtils.showToast(context, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ToastUtils.showToast(context, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(departCode)) {
            ToastUtils.showToast(context, "请选择分部");
            return;
        }
        if (TextUtils.isEmpty(jobCode)) {
            ToastUtils.showToast(context, "请选择职位");
            return;
        }
        // Each valid tap starts a new thread, so commit returns at once.
        Thread task = new Thread(new AddOrgMembersSubmitTask(this));
        task.start();
    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_add_members, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        titleText.setText("添加成员");
        // Phone input stops at 11 characters.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        Intent intent = getIntent();
        if (intent != null) {
            user = (PlantUserInfo) intent.getSerializableExtra(USER_INFO_KEY);
            if (user == null) {
                //新增模式，加载选项
                loadOptions();
            } else {
                hideLoading();
                right01Image.setVisibility(View.INVISIBLE);
                right02Image.setVisibility(View.INVISIBLE);
                right03Image.setVisibility(View.INVISIBLE);
                //默认用户所在部分不能被修改
                departCode = user.getPlantId();
                // The label is set for each stage whose value equals the user's plant type; with
                // no match depart01Tv keeps its layout text.
                LogisticsStage[] departs = LogisticsStage.values();
                for (LogisticsStage ls : departs) {
                    if (ls.getValue().equals(user.getPlantType())) {
                        depart01Tv.setText(ls.getLabel());
                    }
                }
                depart02Tv.setText(user.getPlantName());
                //默认用户角色为OPERATOR，不能被修改
                jobTv.setText(AdminRole.OPERATOR.getLabel());
                jobCode = AdminRole.OPERATOR.getValue();
            }
            commitTv.setOnClickListener(v -> commit());
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Codes 1 to 4 match the cases AddOrgHandler switches on.
     */
    final private int msgInit = 1;
    final private int msgRetry = 2;
    final private int msgAdded = 3;
    final private int msgAddFailed = 4;
    final private int msgSearchOk = 5;
    final private int msgSearchFailed = 6;
    ArrayList<PairItem> departList = new ArrayList<>();
    ArrayList<PairItem> departSubList = new ArrayList<>();
    ArrayList<PairItem> jobList = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new AddOrgHandler(this);
}
