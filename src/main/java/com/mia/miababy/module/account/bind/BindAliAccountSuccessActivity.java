/*
 * Shows the result of binding an Alipay account. When a phone_number extra is present, the success
 * text, a line break and the number are appended to the info view. Tapping the change-account
 * button reopens the Alipay bind screen and closes this one.
 */
package com.mia.miababy.module.account.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;

public class BindAliAccountSuccessActivity extends BaseActivity implements View.OnClickListener{

     private CommonHeader header;
     private TextView infoTextView;
     private TextView changeAccountButton;

     private String phoneNumber;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bind_ali_account_success_layout);

        phoneNumber = this.getIntent().getStringExtra("phone_number");

        header = (CommonHeader)this.findViewById(R.id.commonHeader);
        header.getTitleTextView().setText(R.string.account_bind_ali_success_title);

        infoTextView   = (TextView)this.findViewById(R.id.bind_succes_info_textview);
        changeAccountButton   = (TextView)this.findViewById(R.id.change_account_btn);

        changeAccountButton.setOnClickListener(this);

        // With no phone number, the info view keeps only its layout text.
        if(!TextUtils.isEmpty(phoneNumber)) {
            infoTextView.append(this.getResources().getString(R.string.account_bind_ali_success_content));
            infoTextView.append("\n");
            infoTextView.append(phoneNumber);
        }

    }

    /**
     * Only the change-account button is given this listener, so the view id is not checked.
     */
    public void onClick(View v) {
            ActivityNavigator.openBindAliAccount(this);
            this.finish();
    }

}
