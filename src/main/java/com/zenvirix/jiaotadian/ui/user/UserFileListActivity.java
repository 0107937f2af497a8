/*
 * Lists downloadable files page by page and lets the user download a file or open the folder of
 * one already downloaded. A row action starts DownloadManager with the file URL and the row
 * position. Progress comes back as DownloadInfo events delivered on the main thread. These events
 * move the progress dialog and, on completion, mark that row as downloaded and refresh the
 * adapter. The activity receives events only between registering in onCreate and unregistering in
 * onDestroy.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.ui.BaseListActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.UserFileAdapter;
import com.zenvirix.jiaotadian.constant.AppPaths;
import com.zenvirix.jiaotadian.constant.PermissionConstants;
import com.zenvirix.jiaotadian.data.UrlUtils;
import com.zenvirix.jiaotadian.listener.OnItemActionListener;
import com.zenvirix.jiaotadian.model.user.UserFile;
import com.zs.demo.downloadfile.task.DownloadInfo;
import com.zs.demo.downloadfile.task.DownloadManager;

import app.common.ToastUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资料下载界面
 */
public class UserFileListActivity
        extends BaseListActivity<UserFile> implements OnItemActionListener {

    /**
     * Replaced on each new download, so progress events only reach the dialog of the most recent
     * one.
     */
    private DownloadProgressDialog downloadDialog;
    /**
     * Kept so the "over" event can refresh the rows after changing a file's downloaded flag.
     */
    private UserFileAdapter fileAdapter;

    @Override
    protected int getPageSize() {
        return 30;
    }

    @Override
    protected BaseAdapter createAdapter(List<UserFile> list) {
        fileAdapter = new UserFileAdapter(getPageContext(), list, this);
        return fileAdapter;
    }

    @Override
    protected void startLoading() {
        setPageTitle(R.string.data_file_download);
    }

    @Override
    public void removeBaseView() {
        super.removeBaseView();
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.white));
    }

    @Override
    protected List<UserFile> loadListData(int page) {
        String url = UrlUtils.getFileListData(page);
        UserFile userFile = new UserFile(url);
        return userFile.getFileList();
    }

    @Override
    protected void onListItemClick(int position) {
        // When the permission check returns true the tap is ignored; tapping a row that is not yet
        // downloaded also does nothing.
        if (checkAndRequestPermissions(PermissionConstants.FILE_PERMISSIONS, getString(R.string.hint_split))) {
            return;
        }
        // 已下载的文件打开其所在目录
        if (getPageDataList().get(position).isDownloaded()) {
            // The name part keeps its leading slash, so a URL ending in "/docs/report.pdf" gives
            // DOWNLOAD_PATH + "/report.pdf".
            String filePath = AppPaths.DOWNLOAD_PATH + getPageDataList().get(position).getFileUrl().substring(
                    getPageDataList().get(position).getFileUrl().lastIndexOf("/"));
            File file = new File(filePath);
            if (file.exists()) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Opens a content picker on the file's parent directory, not on the file itself;
                // if the file no longer exists nothing is started.
                Uri uri = Uri.fromFile(file.getParentFile());
                intent.setDataAndType(uri, "file/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivity(intent);
            }
        }
    }

    /**
     * 下载文件
     */
    @Override
    public void onItemAction(int position, View view) {
        if (checkAndRequestPermissions(PermissionConstants.FILE_PERMISSIONS, getString(R.string.hint_split))) {
            return;
        }
        // Rows already downloaded start nothing; opening them is handled by onListItemClick.
        if (getPageDataList().get(position).isDownloaded()) {
            return;
        }
        // The dialog is built for each download with the clicked file's name and URL.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        downloadDialog = new DownloadProgressDialog(getPageContext(), getPageDataList().get(position).getFileName(),
                getPageDataList().get(position).getFileUrl());
        // The position is passed along so the finished event can be mapped back to the same row of
        // getPageDataList.
        DownloadManager.getInstance().start(getPageDataList().get(position).getFileUrl(), position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so events stop arriving once the activity is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo downloadInfo) {

        if ("download".equals(downloadInfo.getStatus())) {
            int ii = 0;
            if ("cancel".equals(downloadInfo.getStatus())) {
                ii = 0;
            } else if ("over".equals(downloadInfo.getStatus())) {
                ii = 10000;
            } else {
                if (downloadInfo.getTotalSize() != 0) {
                    // Progress is scaled to 0..10000 with long arithmetic before the casts, so
                    // 2500 of 10000 bytes gives 2500; a total of 0 skips the division and leaves
                    // 0.
                    ii = (int) (float) (downloadInfo.getProgress() * 10000L / downloadInfo.getTotalSize());
                }
            }
            if (downloadDialog != null)
                downloadDialog.updateProgress(ii);
        } else if ("over".equals(downloadInfo.getStatus())) {
            if (downloadDialog != null)
                downloadDialog.dismiss();
            // Uses the position carried by the event, which is the one given to start in
            // onItemAction.
            getPageDataList().get(downloadInfo.getPosition()).setDownloaded(true);
            fileAdapter.notifyDataSetChanged();
            // The path shown in the toast is built from the file name carried by the event.
            String saveFilePath = AppPaths.DOWNLOAD_PATH + downloadInfo.getFileName();

            String filePathTemp = getString(R.string.hint_save_file) + saveFilePath;
            ToastUtils.showToast(getPageContext(), filePathTemp);
        } else if ("error".equals(downloadInfo.getStatus())) {
            if (downloadDialog != null) {
                downloadDialog.dismiss();
            }
            // An error only closes the dialog and shows a toast; the row's downloaded flag stays
            // unchanged.
            ToastUtils.showToast(getPageContext(), "下载出错");
        }
    }

}
