package com.zenvirix.jiaotadian.fragment.DialogFragment;

/**
 * 带图片的操作结果对话框（同 DialogArgs）
 */
public class ResultDialogFragment extends DialogArgs {
}
