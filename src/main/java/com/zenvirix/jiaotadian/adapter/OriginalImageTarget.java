/*
 * Shows the file Glide downloads in loadRemoteImage's path: the page's image view is pointed at
 * the file's URI and its progress bar is hidden.
 */
package com.zenvirix.jiaotadian.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

class OriginalImageTarget extends SimpleTarget<File> {

        final LookBigImagePagerAdapter pager;
        final ImageView imageView;
        final ProgressBar progressBar;

        OriginalImageTarget(LookBigImagePagerAdapter pager, ImageView imageView, ProgressBar progressBar) {
            this.pager = pager;
            this.imageView = imageView;
            this.progressBar = progressBar;
        }

        @Override
        public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
            // The bar is hidden only here, so it stays up while the download runs and also if the
            // download never completes.
            Uri uri = Uri.fromFile(resource);
            imageView.setImageURI(uri);
            progressBar.setVisibility(View.GONE);
        }
    }
