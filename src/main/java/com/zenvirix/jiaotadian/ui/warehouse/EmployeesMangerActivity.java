/*
 * Shows one employee's details and, when PLAN_TYPE_KEY is "0", lets department, plant and role be
 * picked and saved on a background thread. initViews records the starting codes in the saved
 * fields, and onKeyUp compares the current codes with them to decide between leaving quietly,
 * returning RESULT_OK, or asking for confirmation. Deletion and leaving with unsaved changes both
 * go through a PromptDialogFragment whose listener receives the activity. messageHandler is an
 * EmployeeResultHandler holding this activity.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.constant.LogisticsStage;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.goods.PairItem;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;

import java.util.ArrayList;

/**
 * @description: 员工的职位管理
 */
public class EmployeesMangerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extras read in initViews: the PlantUserInfo to show, the plan type that unlocks editing, and
     * whether the delete action appears (default false).
     */
    public static String USER_MODEL_KEY = "ware_house_user_model";
    public static String PLAN_TYPE_KEY = "login_user_plan_type";
    public static String CAN_DELETE_KEY = "is_can_delete";
    Context context;

    TextView nickNameTv;
    TextView roleTv;
    TextView phoneTv;
    TextView depart01Tv;
    TextView depart02Tv;
    TextView jobTv;
    RelativeLayout relativeDepart01;
    RelativeLayout relativeDepart02;
    RelativeLayout relativeJob;
    TextView deleteTv;
    ImageView right01Image;
    ImageView right02Image;
    ImageView right03Image;

    PlantUserInfo user;
    boolean canDelete;
    PlantUserInfo userCopy;
    /**
     * Read when leaving with codes unchanged: true makes the back key return RESULT_OK instead of
     * the default handling.
     */
    boolean isModified;
    private String planType;

    //部门级别1字典
    LogisticsStage[] departments;
    String departId;
    //角色字典
    AdminRole[] jobs;
    String departCode;
    String jobCode;
    /**
     * Snapshot of the three codes at the end of initViews; onKeyUp treats any difference from
     * departCode, departId or jobCode as an unsaved change.
     */
    String savedDepartCode;
    String savedDepartId;
    String savedJobCode;

    /* 获取选项列表 */
    private void loadOptions() {
        Thread optionTask = new Thread(new LoadStaffTask(this));
        optionTask.start();
    }

    /* 弹出对话框二次确认删除操作 */
    final void showDeleteConfirm() {
        // The dialog is built through Fragment.instantiate with its texts in the arguments bundle,
        // then ConfirmDialogListener gets both the activity and the fragment.
        String tips = "确定删除该员工吗？";
        Bundle tipsArgs = new Bundle();
        tipsArgs.putString(PromptDialogFragment.promptArg, tips);
        tipsArgs.putString(PromptDialogFragment.cancelArg, "取消");
        tipsArgs.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment tipsFragment =
                (PromptDialogFragment)
                        Fragment.instantiate(context, PromptDialogFragment.class.getName(), tipsArgs);
        tipsFragment.setListener(new ConfirmDialogListener(this, tipsFragment));
        tipsFragment.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    /**
     * Same dialog and tag as showDeleteConfirm, asking about leaving unsubmitted changes and
     * answered by ResultDialogClickListener.
     */
    final void showBackConfirm() {
        String tips = "您修改的信息还未提交，确定返回吗？";
        Bundle tipsArgs = new Bundle();
        tipsArgs.putString(PromptDialogFragment.promptArg, tips);
        tipsArgs.putString(PromptDialogFragment.cancelArg, "取消");
        tipsArgs.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment tipsFragment =
                (PromptDialogFragment)
                        Fragment.instantiate(context, PromptDialogFragment.class.getName(), tipsArgs);
        tipsFragment.setListener(new ResultDialogClickListener(this, tipsFragment));
        tipsFragment.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    /* 提交表单 */
    final void commit() {
        // Unlike the add screen, no input is checked before the task thread starts.
        Thread task = new Thread(new SaveEmployeeTask(this));
        task.start();
    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_employees_manger, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("资料设置");
        // The on-screen back button goes to ExitClickListener, while the hardware back key goes
        // through onKeyUp.
        backLayout.setOnClickListener(new ExitClickListener(this));
        Intent intent = getIntent();
        if (intent != null) {
            planType = intent.getStringExtra(PLAN_TYPE_KEY);
            user = (PlantUserInfo) intent.getSerializableExtra(USER_MODEL_KEY);
            canDelete = intent.getBooleanExtra(CAN_DELETE_KEY, false);
        }
        // Without a user nothing can be shown, so the screen toasts, finishes and returns before
        // any user field is read.
        if (user == null) {
            showToastMessage("数据错误，请重试");
            finish();
            return;
        }
        nickNameTv.setText(user.getRealname());
        roleTv.setText(user.getRoleName());
        phoneTv.setText(user.getPhone());
        //记录用户原部门级别
        departCode = user.getPlantType();
        departments = LogisticsStage.values();
        // The first stage whose value equals the plant type supplies the label; jobs below are
        // matched the same way.
        for (LogisticsStage ls : departments) {
            if (ls.getValue().equals(departCode)) {
                depart01Tv.setText(ls.getLabel());
                break;
            }
        }
        //记录用户原所属部门
        departId = user.getPlantId();
        depart02Tv.setText(user.getPlantName());
        //记录用户原角色
        jobCode = user.getRoleId();
        jobs = AdminRole.values();
        for (AdminRole job : jobs) {
            if (job.getValue().equals(jobCode)) {
                jobTv.setText(job.getLabel());
                break;
            }
        }
        // Only plan type "0" loads options, turns the nav area into a wrap-content 14sp commit
        // action tagged "1", and makes the three rows pickable; any other value leaves the details
        // read-only.
        if (planType.equals("0")) {
            loadOptions();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) navLayout.getLayoutParams();
            lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            navText.setText("岗位设置");
            navText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            navLayout.setLayoutParams(lp);
            navLayout.setTag("1");
            navLayout.setOnClickListener(new CommitClickListener(this));
            relativeDepart01.setOnClickListener(new DepartmentPickListener(this));
            relativeDepart02.setOnClickListener(new StaffPickListener(this));
            relativeJob.setOnClickListener(new JobPickListener(this));
        }
        // deleteTv gets its listener below even when GONE, but a gone view cannot be tapped.
        if (canDelete) {
            deleteTv.setVisibility(View.VISIBLE);
        } else {
            deleteTv.setVisibility(View.GONE);
        }
        // Taken after departCode, departId and jobCode hold the user's values, so an untouched
        // form compares equal on back.
        savedDepartCode = departCode;
        savedDepartId = departId;
        savedJobCode = jobCode;
        deleteTv.setOnClickListener(new ActivityActionClickListener(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Handles only the back key's release. Unchanged codes with isModified false fall to the
     * default handling, and unchanged codes with isModified true return RESULT_OK carrying
     * savedDepartCode. Any changed code, for example a new jobCode picked from the list, shows the
     * back confirmation and consumes the event.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (savedDepartCode.equals(departCode) && savedDepartId.equals(departId) && savedJobCode.equals(jobCode)) {
                if (!isModified) {
                    return super.onKeyUp(keyCode, event);
                }
                Intent intent = new Intent();
                intent.putExtra(OrgStructureMainActivity.PLANT_TYPE_KEY, savedDepartCode);
                setResult(RESULT_OK, intent);
                // After finishing, control falls through to the default onKeyUp below.
                finish();
            } else {
                showBackConfirm();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Message codes 1 to 4 for messageHandler.
     */
    final private int msgInit = 1;
    final private int msgRetry = 2;
    final private int msgSaved = 3;
    final private int msgSaveFailed = 4;
    ArrayList<PairItem> departList = new ArrayList<>();
    ArrayList<PairItem> departSubList = new ArrayList<>();
    ArrayList<PairItem> jobList = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new EmployeeResultHandler(this);
}
