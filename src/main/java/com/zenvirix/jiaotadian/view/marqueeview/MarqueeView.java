/*
 * ViewFlipper that shows a list of messages one at a time, each as a single-line TextView that
 * ends in an ellipsis. startWithList always clears the previous views, animations and messages
 * first, so it can be called again to replace the content. Flipping starts only when there are two
 * or more messages. Each message view reports its own index and view to the OnItemClickListener
 * set at click time.
 */
package com.zenvirix.jiaotadian.view.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：上下滚动的跑马灯（公告）
 * 一次显示一条文字，每 3 秒向上翻到下一条；点击交给 OnItemClickListener。
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;
    /**
     * This holds its own copy of the entries of the last list passed in, so later changes to the
     * caller's list do not affect what is shown.
     */
    private final List<CharSequence> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * The single text is wrapped in a list, so it is shown without flipping.
     */
    public void startWithText(String text) {
        List<CharSequence> list = new ArrayList<>();
        list.add(text);
        startWithList(list);
    }

    public void showMessages(List<String> list) {
        startWithList(list);
    }

    public void startWithList(List<? extends CharSequence> list) {
        // Flipping is stopped and the old views are removed before anything else. A call with null
        // or an empty list therefore leaves the view blank and still.
        stopFlipping();
        removeAllViews();
        clearAnimation();
        messages.clear();
        if (list == null || list.isEmpty()) {
            return;
        }
        messages.addAll(list);
        for (int i = 0; i < messages.size(); i++) {
            addView(createTextView(messages.get(i), i));
        }
        // A single message gets no interval or animations and stays fixed; with two or more, a new
        // message appears every INTERVAL ms.
        if (messages.size() > 1) {
            setFlipInterval(INTERVAL);
            // The incoming view slides up from one view-height below into place while the outgoing
            // one slides one view-height up and out, both over ANIM_DURATION ms.
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            startFlipping();
        }
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    private TextView createTextView(CharSequence text, int position) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(13);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // The listener field is read at click time, so setOnItemClickListener works whether it is
        // called before or after the messages are set.
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, textView);
            }
        });
        return textView;
    }
}
