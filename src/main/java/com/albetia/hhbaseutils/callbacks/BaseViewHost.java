/*
 * Host contract for LoadingStateView: supplies the context and FrameLayout container, and sets,
 * shows or removes the base content view.
 */
package com.albetia.hhbaseutils.callbacks;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

public interface BaseViewHost {

    void addViewToContainer(View tipsView);

    void handleMessage(Message msg);

    Context getContext();

    View getTopView();

    FrameLayout getContainer();

    View getBaseView();

    void removeBaseView();

    void showBase();

    void setBaseView(View view);
}
