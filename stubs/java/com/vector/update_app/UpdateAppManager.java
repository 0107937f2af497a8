// Stand-in for com.vector.update_app.UpdateAppManager (update-app, not served here): checks the
// bean, offers a new version in a dialog, downloads the APK through the app's HttpManager into the
// app's cache and opens the installer.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.UpdateDialogListener;

import java.io.File;

public class UpdateAppManager {

    private final Builder builder;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    /** Hands the bean to the callback: hasNewApp when it has a new version, noNewApp otherwise. */
    public void checkNewApp(String json, UpdateAppBean updateApp, UpdateCallback callback) {
        this.updateApp = updateApp;
        if (updateApp != null && updateApp.isUpdate()) {
            callback.hasNewApp(updateApp, this);
        } else {
            callback.noNewApp("没有新版本");
        }
    }

    public void showDialogFragment() {
        Activity activity = builder.activity;
        if (activity == null || activity.isFinishing() || updateApp == null) {
            return;
        }
        // A plain AlertDialog is shown here; the library shows its own dialog fragment, styled
        // with the builder's theme color.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + updateApp.getNewVersion() + "版本？")
                .setMessage(updateApp.getUpdateLog())
                .setCancelable(!updateApp.isConstraint())
                .setPositiveButton("升级", (d, which) -> download());
        if (!updateApp.isConstraint()) {
            dialog.setNegativeButton("取消", (d, which) -> {
                if (builder.dialogListener != null) {
                    builder.dialogListener.onUpdateNotifyDialogCancel(updateApp);
                }
            });
        }
        dialog.show();
    }

    private void download() {
        if (builder.httpManager == null) {
            return;
        }
        final Activity activity = builder.activity;
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String url = updateApp.getApkFileUrl();
        String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("\\?.*", "");
        builder.httpManager.download(url, dir.getAbsolutePath(), name.endsWith(".apk") ? name : name + ".apk",
                new HttpManager.FileCallback() {
                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public void onError(String error) {
                        if (builder.exceptionHandler != null) {
                            builder.exceptionHandler.onException(new Exception(error));
                        }
                    }

                    @Override
                    public void onResponse(File file) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // A file Uri is handed to the installer here; the library installs through
                        // a FileProvider content Uri on newer Android versions.
                        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            activity.startActivity(install);
                        } catch (RuntimeException e) {
                            onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onBefore() {
                    }
                });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private ExceptionHandler exceptionHandler;
        private UpdateDialogListener dialogListener;
        /**
         * marketUrl, post, hideDialogOnDownloading, compress and themeColor are stored but read by
         * nothing in this stub, while the library applies its settings to the request and the
         * dialog.
         */
        private String marketUrl;
        private boolean post;
        private boolean hideDialogOnDownloading;
        private boolean compress;
        private int themeColor;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder hideDialogOnDownloading() {
            this.hideDialogOnDownloading = true;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public Builder setMarketUrl(String marketUrl) {
            this.marketUrl = marketUrl;
            return this;
        }

        public Builder setCompress(boolean compress) {
            this.compress = compress;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateDialogListener(UpdateDialogListener listener) {
            this.dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
