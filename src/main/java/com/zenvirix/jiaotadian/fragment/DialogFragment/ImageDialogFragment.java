package com.zenvirix.jiaotadian.fragment.DialogFragment;

/**
 * 分享图片的对话框（同 PictureOperateDialogFragment）
 */
public class ImageDialogFragment extends PictureOperateDialogFragment {
}
