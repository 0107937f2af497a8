/*
 * A ClassicsFooter with every library default; the constructor only passes the context on.
 */
package lib.refresh.kit.ui.footer;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * 上拉加载的经典底部（箭头和"上拉加载更多"等文字）
 */
public class ClassicsFooterAdapter extends ClassicsFooter {

    public ClassicsFooterAdapter(Context context) {
        super(context);
    }
}
