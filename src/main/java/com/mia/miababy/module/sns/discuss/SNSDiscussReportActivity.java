/*
 * Lets the user pick one report reason from a radio group and send it for a subject to the
 * /group/report endpoint. Each radio button's tag holds the reason text sent as content, copied
 * into reportContent whenever that button is checked. The header's right button gets a
 * ReportSubmitListener, and submitReport refuses to send until a reason has been chosen.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

public class SNSDiscussReportActivity extends BaseActivity {
    private CommonHeader header;
    private RadioGroup radioGroup;
    private RadioButton radioButton0;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;

    private String reportContent;
    private String subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sns_discuss_report);
        header = findViewById(R.id.header);
        radioGroup = findViewById(R.id.radio_group);
        radioButton0 = findViewById(R.id.radio_0);
        radioButton1 = findViewById(R.id.radio_1);
        radioButton2 = findViewById(R.id.radio_2);
        radioButton3 = findViewById(R.id.radio_3);

        this.header.getRightButton().setText("提交");
        this.header.getRightButton().setTextColor(-373861);

        Intent intent = this.getIntent();
        // The subject being reported comes from the subjectId intent extra.
        this.subjectId = intent.getStringExtra("subjectId");

        // The checked button's tag becomes the content; a button without a tag leaves it null,
        // which submitReport treats as no choice.
        this.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View radio = group.findViewById(checkedId);
            this.reportContent = (String) radio.getTag();
        });
        this.header.getRightButton().setOnClickListener(new ReportSubmitListener(this));
    }

    final void submitReport() {
        // Empty or null content shows a long toast asking for a reason, and no request is made.
        if (TextUtils.isEmpty(this.reportContent)) {
            Toast.makeText(this, "必须选择一个举报内容~", Toast.LENGTH_LONG).show();
        } else {
            String content = this.reportContent;
            String id = this.subjectId;
            ReportCallback reportCallback = new ReportCallback(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("subject_id", id);
            params.put("content", content);
            // The response goes to a ReportCallback built with this activity.
            GroupApi.requestGroupWithParams("/group/report", BaseDTO.class, reportCallback, params);
        }
    }
}
