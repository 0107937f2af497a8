/*
 * ViewGroup that lays its children out left to right and starts a new line when the next child
 * would overflow the available width. setAdapter fills the children from a FlowAdapter and
 * forwards each tag's click with its position. The margin fields set by setTagMargin are added
 * around every child. onMeasure and onLayout apply the same wrapping rule, so the size measured
 * matches where the children are placed.
 */
package com.zenvirix.jiaotadian.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 类描述：流式标签布局
 * 标签从左到右排列，一行放不下时换行；每个标签四周留 setTagMargin 设置的间距（dp）。
 */
public class TagFlowLayout extends ViewGroup {
    private FlowAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    /**
     * Pixel values already converted from dp by setTagMargin; they are added to every child's
     * measured size in both passes.
     */
    private int marginLeft, marginTop, marginRight, marginBottom;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, TagFlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * adapter must be non-null, since getCount is called on it right away. Every call discards the
     * old tags and builds all new ones, and one holder is shared by every getView call.
     */
    public void setAdapter(FlowAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        FlowViewHolder holder = new FlowViewHolder(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = getTagView(adapter, holder, i);
            // position is copied into a final local so each click lambda reports its own index
            // rather than the loop's last value.
            final int position = i;
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    // The boolean returned by onTagClick is ignored; the click is always handled
                    // here.
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }

    /**
     * This generic helper binds the wildcard adapter to one type T, so getItem's result can be
     * passed back to the same adapter's getView.
     */
    private static <T> View getTagView(FlowAdapter<T> adapter, FlowViewHolder holder, int position) {
        return adapter.getView(holder, position, adapter.getItem(position));
    }

    public FlowAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * 每个标签四周的间距，单位 dp
     */
    public void setTagMargin(float left, float top, float right, float bottom) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 5 dp at density 2.75 is 13.75,
        // plus 0.5 is 14.25, giving 14 px.
        marginLeft = (int) (left * density + 0.5f);
        marginTop = (int) (top * density + 0.5f);
        marginRight = (int) (right * density + 0.5f);
        marginBottom = (int) (bottom * density + 0.5f);
        // requestLayout lets margins change after tags are added, and the next pass picks up the
        // new values.
        requestLayout();
    }

    /**
     * This and the setters below all forward to setTagMargin with the same dp arguments.
     */
    public void setTagMargins(float left, float top, float right, float bottom) {
        setTagMargin(left, top, right, bottom);
    }

    public void setItemMargin(float left, float top, float right, float bottom) {
        setTagMargin(left, top, right, bottom);
    }

    public void setItemSpacing(float left, float top, float right, float bottom) {
        setTagMargin(left, top, right, bottom);
    }

    public void setTagSpacing(float left, float top, float right, float bottom) {
        setTagMargin(left, top, right, bottom);
    }

    public void setTagPadding(float left, float top, float right, float bottom) {
        setTagMargin(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Under UNSPECIFIED the width is unlimited, so every tag stays on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth() + marginLeft + marginRight;
            int h = child.getMeasuredHeight() + marginTop + marginBottom;
            // A line wraps only when it already holds a tag, so a tag wider than maxWidth still
            // gets a line of its own. Example: maxWidth 300 and tags 120, 120 and 100 wide with
            // margins give lines of 240 and 100.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last line is never closed inside the loop, so its width and height are added here;
        // with no visible children both stay 0.
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // EXACTLY takes the given width as is; otherwise the widest line plus padding is used,
        // capped at the given size under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth() + marginLeft + marginRight;
            int h = child.getMeasuredHeight() + marginTop + marginBottom;
            // This matches the measuring rule, with maxRight measured from the layout's own left
            // edge. The positions therefore follow the lines counted in onMeasure whenever the
            // width given to layout matches the width measured.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The child is placed inside its margin box: offset by marginLeft and marginTop, at
            // its measured size.
            child.layout(x + marginLeft, y + marginTop,
                    x + marginLeft + child.getMeasuredWidth(), y + marginTop + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
