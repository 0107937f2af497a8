/*
 * Turns one camera preview frame into a Bitmap and rotates it by 90 degrees unless the owner's
 * activity is in landscape. The result goes to that activity's cropCapturedBitmap. run does all
 * the work on whatever thread executes it, and reads the activity's orientation at that moment.
 */
package com.zenvirix.jiaotadian.ui;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

/**
 * 处理摄像头预览帧数据的旋转
 * 将预览帧数据转换为Bitmap，并根据设备方向进行旋转处理
 */
class PreviewRotateTask implements Runnable {
    // 创建该任务的图片回调处理器
    final PictureCallbackHandler owner;
    // 摄像头预览图像的尺寸，包含宽度和高度信息
    final Camera.Size previewSize;
    // 预览帧的原始字节数据
    final byte[] frameData;

    /**
     * 构造函数
     * @param owner 创建该任务的图片回调处理器
     * @param previewSize 预览图像的尺寸
     * @param frameData 预览帧的字节数据
     */
    PreviewRotateTask(PictureCallbackHandler owner, Camera.Size previewSize, byte[] frameData) {
        this.owner = owner;
        this.previewSize = previewSize;
        this.frameData = frameData;
    }

    @Override
    public void run() {
        // 从预览尺寸中获取图像的宽高
        int width = this.previewSize.width;
        int height = this.previewSize.height;
        // 将预览数据转换为Bitmap图像
        Bitmap bitmap = com.wildma.idcardcamera.utils.ImageUtils.getBitmapFromByte(this.frameData, width, height);
        // 创建矩阵对象，用于图像变换
        Matrix matrix = new Matrix();
        // 检查当前设备方向，如果不是横屏模式，则旋转90度
        if (this.owner.activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // Rotating by 90 swaps the output dimensions: for example, a 1920×1080 frame becomes a
            // 1080×1920 bitmap.
            matrix.postRotate(90);
        }
        // 使用矩阵变换创建最终的旋转后图像
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // 将旋转后的图像交给拍照页面处理
        this.owner.activity.cropCapturedBitmap(rotatedBitmap);
    }
}
