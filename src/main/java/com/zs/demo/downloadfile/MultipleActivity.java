/*
 * Screen that lists a fixed set of download URLs, each bound to a row with download, pause and
 * cancel buttons. Clicks go from the adapter's listeners to DownloadManager. Progress and state
 * come back as DownloadInfo events posted on EventBus, which update() receives on the main thread.
 * Rows that change are redrawn through DownloadAdapter.updateItem. The activity must be registered
 * for the whole time downloads can post, which is why it registers in onCreate and unregisters in
 * onDestroy.
 */
package com.zs.demo.downloadfile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.Toast;

import com.zs.demo.downloadfile.adapter.DownloadAdapter;
import com.zs.demo.downloadfile.task.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultipleActivity extends AppCompatActivity  {

    private DownloadAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The adapter keeps this same list, so updateItem replaces entries in it directly.
     */
    private List<DownloadInfo> infos = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recycler);
        // Registered before any button can start a download, so no event posted by a download is
        // missed while the screen exists.
        EventBus.getDefault().register(this);

        recyclerView = findViewById(R.id.recycler_view);

        //初始化链接-----------------------------------------------
        String Url = "http://files.downloads.example/v2/teamfile/1ca447a600580cdcb575ab9348536f38/CM10086_android_V4.8.0_20180708_A0001.apk";
        // Each starting item carries only its URL, so its status is null and totalSize is the
        // default 10000. The adapter's default branch then shows progress 0 until the first event
        // arrives.
        infos.add(new DownloadInfo(Url));

        String Url1 = "http://files.downloads.example/v2/teamfile/f063d3c2c4a32a8143fc4f36be39cfd9/jtyh.patch";
        infos.add(new DownloadInfo(Url1));

        String Url2 = "http://files.downloads.example/v2/teamfile/482fd8d425d25f3c3fbdb83156a85af1/IMG_20160508_184212.jpg";
        infos.add(new DownloadInfo(Url2));

        String Url3 = "http://files.downloads.example/v2/teamfile/c0ab1e924a99738a268c137f60f3a6db/IMG_20160525_115133.jpg";
        infos.add(new DownloadInfo(Url3));

        String Url4 = "http://files.downloads.example/v2/teamfile/5fe13f1385a0112fb75fceed364088e7/IMG_20180818_132629.jpg";
        infos.add(new DownloadInfo(Url4));

        String Url5 = "http://files.downloads.example/v2/teamfile/da43a96fde668d4c3fd6f89b8da7e20c/5b726910e7bce766b218d0ee.jpg";
        infos.add(new DownloadInfo(Url5));

        String Url6 = "http://files.downloads.example/v2/teamfile/ac43a96d0f21e83cd3967e60e6775d1d/sf_updata.apk";
        infos.add(new DownloadInfo(Url6));

        String Url7 = "http://files.downloads.example/v2/teamfile/长城金禧利年金保险菁华版（A计划）.pdf";
        infos.add(new DownloadInfo(Url7));

        String Url8 = "http://files.downloads.example/v2/teamfile/2b1d7f518fbcf467ec9bf748743bea80/D90B2EA927372212B33BB673318AA1A1361024EB20B8493A9B23E8178DF3D001";
        infos.add(new DownloadInfo(Url8));

        adapter = new DownloadAdapter(infos);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only after this can rows be bound and their buttons receive click listeners.
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//关闭默认的动画
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events arrive from DownloadObserver and DownloadManager.cancelDownload. "download", "over"
     * and "cancel" refresh the matching row. "pause" and "error" only show a toast, so the row
     * keeps its last drawn progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo event) {
        if("download".equals(event.getStatus())){
            adapter.updateItem(event);
        }else if("over".equals(event.getStatus())){
            adapter.updateItem(event);
        }else if("pause".equals(event.getStatus())){
            Toast.makeText(MultipleActivity.this, "下载暂停", Toast.LENGTH_SHORT).show();
        }else if("cancel".equals(event.getStatus())){
            adapter.updateItem(event);
            Toast.makeText(MultipleActivity.this, "下载取消", Toast.LENGTH_SHORT).show();
        }else if("error".equals(event.getStatus())){
            Toast.makeText(MultipleActivity.this, "下载出错", Toast.LENGTH_SHORT).show();
        }

    }
}
