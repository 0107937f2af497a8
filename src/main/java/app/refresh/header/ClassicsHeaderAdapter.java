/*
 * Pull-to-refresh header that is the library's ClassicsHeader unchanged, built from a context.
 */
package app.refresh.header;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 下拉刷新的经典头部（箭头、"下拉可以刷新"等文字和上次更新时间）
 */
public class ClassicsHeaderAdapter extends ClassicsHeader {

    public ClassicsHeaderAdapter(Context context) {
        super(context);
    }
}
