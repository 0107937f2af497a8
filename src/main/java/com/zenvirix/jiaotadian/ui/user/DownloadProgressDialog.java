/*
 * A dialog that shows a file's name and address with a progress bar. It stays hidden until the
 * first progress update and shows itself then.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

/**
 * 文件下载进度框：文件名、地址和进度（0-10000，万分之一），有进度时显示
 */
public class DownloadProgressDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView percentText;

    public DownloadProgressDialog(Context context, String fileName, String fileUrl) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_download_progress, null);
        ((TextView) view.findViewById(R.id.tv_download_file_name)).setText(fileName);
        ((TextView) view.findViewById(R.id.tv_download_file_url)).setText(fileUrl);
        progressBar = view.findViewById(R.id.pb_download_progress);
        percentText = view.findViewById(R.id.tv_download_percent);
        setContentView(view);
        // Back presses and outside taps cannot close it, so whatever drives the download has to
        // dismiss it.
        setCancelable(false);
    }

    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
        // Integer division turns the 0-10000 value into a whole percent: 5000 gives 50% and 9999
        // gives 99%.
        percentText.setText(progress / 100 + "%");
        if (!isShowing()) {
            show();
        }
    }
}
