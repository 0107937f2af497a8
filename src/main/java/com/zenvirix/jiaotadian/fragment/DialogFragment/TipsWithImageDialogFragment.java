package com.zenvirix.jiaotadian.fragment.DialogFragment;

/**
 * 带图片的提示对话框（同 DialogArgs）
 */
public class TipsWithImageDialogFragment extends DialogArgs {
}
