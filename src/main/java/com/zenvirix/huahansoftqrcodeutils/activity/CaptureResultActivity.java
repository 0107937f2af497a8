/*
 * Shows a scanned result: getBaseView inflates the layout and binds the text view, then showBase
 * sets the title and writes the label, a colon, a line break and the intent's "result" extra.
 */
package com.zenvirix.huahansoftqrcodeutils.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.albetia.hhbaseutils.ui.BaseContentActivity;
import com.zenvirix.huahansoftqrcodeutils.R;

/**
 * function: 扫描结果
 */
public class CaptureResultActivity extends BaseContentActivity {


    private TextView resultText;

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void removeBaseView() {

    }

    @Override
    public void showBase() {
        setTitleRes(R.string.barcode_result);
        // With no "result" extra this is null, and the text shows the word null after the label.
        String resultString = getIntent().getStringExtra("result");
        resultText.setText(getString(R.string.barcode_result) + ":" + "\n" + resultString);
    }

    @Override
    public View getBaseView() {
        View view = View.inflate(getContext(),
                R.layout.activity_capture_result, null);
        // showBase writes into resultText, so this assignment has to happen before showBase
        // runs.
        resultText = (TextView) findViewById(view, R.id.tv_capture_result);
        return view;
    }
}
