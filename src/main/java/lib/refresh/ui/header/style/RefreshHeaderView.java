/*
 * A ClassicsHeader whose spinner style can be picked by an index into SpinnerStyle.values.
 */
package lib.refresh.ui.header.style;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 下拉刷新头部，可选头部随下拉移动的方式
 */
public class RefreshHeaderView extends ClassicsHeader {

    public RefreshHeaderView(Context context) {
        super(context);
    }

    /**
     * @param style 0 平移，1 拉伸，2 固定在后面，3 固定在前面，4 填满布局（SpinnerStyle 的顺序）
     */
    public void setHeaderStyle(int style) {
        // An index outside the array throws ArrayIndexOutOfBoundsException, because nothing checks
        // the range first.
        setSpinnerStyle(SpinnerStyle.values[style]);
    }
}
