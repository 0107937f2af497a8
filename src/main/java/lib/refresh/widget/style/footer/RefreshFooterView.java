/*
 * A ClassicsFooter whose spinner style can be picked by an index into SpinnerStyle.values.
 */
package lib.refresh.widget.style.footer;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 上拉加载底部，可选底部随上拉移动的方式
 */
public class RefreshFooterView extends ClassicsFooter {

    public RefreshFooterView(Context context) {
        super(context);
    }

    /**
     * @param style 0 平移，1 拉伸，2 固定在后面，3 固定在前面，4 填满布局（SpinnerStyle 的顺序）
     */
    public void setStyle(int style) {
        // An index outside the array throws ArrayIndexOutOfBoundsException, because nothing checks
        // the range first.
        setSpinnerStyle(SpinnerStyle.values[style]);
    }
}
