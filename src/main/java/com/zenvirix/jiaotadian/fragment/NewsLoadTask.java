/*
 * Makes two requests one after the other and reports each to the fragment's handler. First it
 * fetches the statistics for the current user, sending what 0 with caseNumberList filled, or what
 * 1 with the message. Then it fetches the news, sending what 2 with realTimeNewsList filled, or
 * what 3 with the message.
 */
package com.zenvirix.jiaotadian.fragment;

import android.os.Message;

import com.zenvirix.jiaotadian.api.NewsApi;
import com.zenvirix.jiaotadian.data.news.ArticleInfo;
import com.zenvirix.jiaotadian.data.news.EpidemicReport;
import com.zenvirix.jiaotadian.util.UserUtils;

class NewsLoadTask implements Runnable {
    final KangjifenyuanFragment fragment;

    NewsLoadTask(KangjifenyuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String origin = NewsApi.getPlagueStatistic(UserUtils.getUserId(fragment.context));
        fragment.originInfo = new EpidemicReport(origin);
        if (fragment.originInfo.getCode() == 100) {
            msg.what = 0;
            // The fragment's fields are written before the message is sent, so the handler finds
            // filled lists.
            fragment.caseNumberList = fragment.originInfo.parseStats();
        } else {
            msg.what = 1;
            msg.obj = fragment.originInfo.getMessage();
        }
        // The first result goes out before the news request starts, so statistics can show while
        // news is still loading. The news request runs whether or not the statistics succeeded.
        fragment.handler.sendMessage(msg);

        Message news = Message.obtain();
        String response = NewsApi.getPlagueNews(1, 10);
        ArticleInfo articleInfo = new ArticleInfo(response);
        if (articleInfo.getCode() == 100) {
            fragment.realTimeNewsList = articleInfo.parseNews();
            news.what = 2;
        } else {
            news.what = 3;
            news.obj = articleInfo.getMessage();
        }
        fragment.handler.sendMessage(news);
    }
}
