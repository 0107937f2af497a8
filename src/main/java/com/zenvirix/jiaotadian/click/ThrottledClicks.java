/*
 * Turns clicks on one or more views into RxJava streams and lets only the first click in each 500
 * ms window reach a shared listener. setThrottledClickListener builds one stream per view through
 * createClickObservable. Each stream's ViewClickOnSubscribe installs a plain OnClickListener when
 * the stream is subscribed. throttleFirst then filters the events, and ClickConsumer forwards the
 * clicks that get through.
 */
package com.zenvirix.jiaotadian.click;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * View Click防抖
 */
public class ThrottledClicks {


    /**
     * 单击事件
     */
    public interface OnThrottledClickListener<T> {
        void onThrottledClick(T view);
    }

    /**
     * 设置点击事件
     *
     * @param listener 监听
     * @param views    视图
     */
    public static void setThrottledClickListener(OnThrottledClickListener<View> listener, View... views) {
        for (View view : views) {
            // Example: taps at 0, 200 and 600 ms deliver the ones at 0 and 600 ms, because the 200
            // ms tap falls inside the window opened at 0.
            createClickObservable(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new ClickConsumer(listener));
        }
    }

    private static Observable<View> createClickObservable(View view) {
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new
                ViewClickOnSubscribe(view));
    }

    private static class ViewClickOnSubscribe implements ObservableOnSubscribe<View> {

        private View view;

        public ViewClickOnSubscribe(View view) {
            this.view = view;
        }

        @Override
        public void subscribe(ObservableEmitter<View> emitter) throws Exception {
            // The subscription is checked to run on the main thread before the view's listener is
            // touched.
            Preconditions.checkMainThread();
            View.OnClickListener listener = v -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(view);
                }
            };
            // This replaces any click listener already set on the view, so a second call for the
            // same view takes clicks away from the first stream.
            view.setOnClickListener(listener);
        }
    }

}
