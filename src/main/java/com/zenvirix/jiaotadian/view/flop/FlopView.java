/*
 * Lays out nine FlopItemView cards and runs a flop-the-card prize draw over them, with the card at
 * index 4 acting as the start control. The state field steps through FlopState codes. startShuffle
 * sets Loading and hides every card, each card's onCanFlop callback sets CanFlop, showPrize sets
 * FlopLoading and turns the chosen card, onFlopFinished sets FlopFinish and lowers remaining, and
 * resetItems returns to Reset. onClick reads status, state and remaining to decide whether to
 * forward a click to the FlopItemListener or show a toast.
 */
package com.zenvirix.jiaotadian.view.flop;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.carnival.Coupon;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlopView extends RelativeLayout implements View.OnClickListener, OnFlopListener {

    private FlopItemView item0, item1, item2, item3, item4, item5, item6, item7, item8;

    private FlopItemListener finishListener;

    //剩余抽奖机会
    private int remaining = 0;

    /**
     * 当前状态
     */
    private int status = 0;

    /**
     * Holds a FlopState code rather than the enum and is compared with getCode(), so each state
     * needs a distinct code.
     */
    private int state = FlopState.Reset.code;

    private List<Integer> pool = new ArrayList<>();
    private List<Integer> drawn = new ArrayList<>();

    public FlopView(Context context) {
        this(context, null);
    }

    public FlopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        RelativeLayout.inflate(getContext(), R.layout.view_flop, this);
        item0 = findViewById(R.id.flopItem0);
        item1 = findViewById(R.id.flopItem1);
        item2 = findViewById(R.id.flopItem2);
        item3 = findViewById(R.id.flopItem3);
        item4 = findViewById(R.id.flopItem4);
        item5 = findViewById(R.id.flopItem5);
        item6 = findViewById(R.id.flopItem6);
        item7 = findViewById(R.id.flopItem7);
        item8 = findViewById(R.id.flopItem8);

        item0.setIndex(0);
        item1.setIndex(1);
        item2.setIndex(2);
        item3.setIndex(3);
        item4.setIndex(4);
        item5.setIndex(5);
        item6.setIndex(6);
        item7.setIndex(7);
        item8.setIndex(8);
        item0.setOnClickListener(this);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        item5.setOnClickListener(this);
        item6.setOnClickListener(this);
        item7.setOnClickListener(this);
        item8.setOnClickListener(this);
        item0.setFlopListener(this);
        item1.setFlopListener(this);
        item2.setFlopListener(this);
        item3.setFlopListener(this);
        item4.setFlopListener(this);
        item5.setFlopListener(this);
        item6.setFlopListener(this);
        item7.setFlopListener(this);
        item8.setFlopListener(this);

        //初始化奖池
        for (int i = 0; i < 9; i++) {
            pool.add(i);
        }
        getRandomNum();
    }

    private void getRandomNum() {
        Random random = new Random();
        // Picks a random index into what is left of pool, moves that value into drawn and removes
        // it from pool. Starting from pool 0 to 8 and an empty drawn, nine passes leave drawn as a
        // random permutation of 0 to 8 and pool empty.
        while (drawn.size() < 9) {
            int index = random.nextInt(pool.size());
            if (!drawn.contains(pool.get(index))) {
                drawn.add(pool.get(index));
                pool.remove(index);
            }
        }
    }

    public void showPrize(FlopItemView itemView, Coupon amount) {
        state = FlopState.FlopLoading.getCode();
        // The style value is a random element of drawn, not tied to the card's position, so the
        // revealed card can share a style set with another card.
        itemView.bindPrize(amount, drawn.get(new Random().nextInt(drawn.size())));
        itemView.animateFlip();
    }

    public void updateStatus(int status, int remaining) {
        this.remaining = remaining;
        this.status = status;

        item4.applyStatus(status, remaining);

    }

    @Override
    public void onFlopFinished() {
        state = FlopState.FlopFinish.getCode();
        // Each finished flop uses up one chance, and the center card is refreshed with the lowered
        // count.
        remaining--;
        item4.applyStatus(status, remaining);
        if (finishListener != null) {
            finishListener.onNoPrizeLeft();
        }
    }

    @Override
    public void onCanFlop() {
        // Called once per card when its back image finishes appearing, so after startShuffle the
        // state becomes CanFlop as soon as the first card is ready.
        state = FlopState.CanFlop.getCode();
    }

    public void startShuffle() {
        state = FlopState.Loading.getCode();
        item0.animateHide();
        item1.animateHide();
        item2.animateHide();
        item3.animateHide();
        item4.animateHide();
        item5.animateHide();
        item6.animateHide();
        item7.animateHide();
        item8.animateHide();
    }

    public void resetItems() {
        state = FlopState.Reset.getCode();
        item0.refreshFace();
        item1.refreshFace();
        item2.refreshFace();
        item3.refreshFace();
        item4.refreshFace();
        item5.refreshFace();
        item6.refreshFace();
        item7.refreshFace();
        item8.refreshFace();
    }

    @Override
    public void onClick(View v) {
        // Checks run in order. Ended (2) and not-started (0) statuses go to the listener first. In
        // Reset, a non-center card shows a toast only when more than one chance remains, and the
        // center card calls onStart. After that, FlopFinish shows a toast and CanFlop forwards the
        // card. Clicks during Loading or FlopLoading, and non-center clicks in Reset with one
        // chance or fewer, do nothing.
        if (status == 2) {
            if (finishListener != null) {
                finishListener.onEventEnded();
            }
            return;
        }
        if (status == 0) {
            if (finishListener != null) {
                finishListener.onEventNotStarted();
            }
            return;
        }
        if (v.getId() != R.id.flopItem4 && state == FlopState.Reset.getCode() && remaining > 1) {
            ToastUtils.showToast(getContext(), "点击开始按钮开始抽奖");
            return;
        }
        if (v.getId() == R.id.flopItem4 && state == FlopState.Reset.getCode()) {
            if (finishListener != null) {
                finishListener.onStart();
            }
            return;
        }

        if (state == FlopState.FlopFinish.getCode()) {
            ToastUtils.showToast(getContext(), "您本次已经抽过了");
        } else if (state == FlopState.CanFlop.getCode()) {
            if (finishListener != null) {
                // The cast relies on the clicked view being a card; initView registers this
                // listener on the nine cards.
                finishListener.onItemClick((FlopItemView) v);
            }
        }
    }

    /**
     * listData must hold at least one coupon; with none, Random.nextInt(0) throws
     * IllegalArgumentException. A list longer than nine is cut to its first nine entries. A
     * shorter list is filled by appending randomly chosen existing entries to the passed list
     * itself, so five coupons end up as nine with four repeats.
     */
    public void setData(List<Coupon> listData) {
        if (listData.size() > 9) {
            //如果数据大于9个，则只取前面9个
            listData = listData.subList(0, 9);
        } else {
            while (listData.size() < 9) {
                //否则随机添加数据，直到添加满9个
                int index = new Random().nextInt(listData.size());
                Log.e("FlopView", "主动添加奖品随机： " + index);
                listData.add(listData.get(index));
            }
        }
        // Redraws the order only when drawn is not full; card i then gets the i-th value of the
        // permutation as its style value.
        if (drawn.isEmpty() || drawn.size() < 9) {
            drawn.clear();
            getRandomNum();
        }

        item0.bindPrize(listData.get(0), drawn.get(0));
        item1.bindPrize(listData.get(1), drawn.get(1));
        item2.bindPrize(listData.get(2), drawn.get(2));
        item3.bindPrize(listData.get(3), drawn.get(3));
        item4.bindPrize(listData.get(4), drawn.get(4));
        item5.bindPrize(listData.get(5), drawn.get(5));
        item6.bindPrize(listData.get(6), drawn.get(6));
        item7.bindPrize(listData.get(7), drawn.get(7));
        item8.bindPrize(listData.get(8), drawn.get(8));
    }

    public void setOnFlopFinishListener(FlopItemListener finishListener) {
        this.finishListener = finishListener;
    }

    public enum FlopState {

        /**
         * Codes 0 to 4 are the values stored in FlopView.state, in the order the draw moves
         * through them.
         */
        Reset(0, "重置状态"), Loading(1, "正在洗牌状态"), CanFlop(2,
                "可以抽奖状态"), FlopLoading(3, "抽奖中"), FlopFinish(4, "抽奖结束");

        private int code;
        @SuppressWarnings("unused")
        private String label;

        FlopState(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }
    }

}
