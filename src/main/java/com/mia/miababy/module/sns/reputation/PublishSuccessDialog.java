/*
 * Dialog in the pink dialog style that shows an issue title and message after publishing, and
 * which the user can close only with its close button. onCreate inflates the layout and looks up
 * the views. Dialog runs onCreate on first show or create, so showIssueInfo must come after that
 * point, or its text views are still null.
 */
package com.mia.miababy.module.sns.reputation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.PublishIssueInfo;

public final class PublishSuccessDialog extends Dialog implements
		View.OnClickListener {
	
	private TextView titleView;
	private TextView messageView;
	private TextView closeButton;

	public PublishSuccessDialog(Context context) {
		super(context, R.style.pink_dialog);
	}

    public final void showIssueInfo(PublishIssueInfo issueInfo){
        // A null issue info leaves the texts that come from the layout unchanged.
        if (null != issueInfo) {
            this.titleView.setText(issueInfo.issue_title);
            this.messageView.setText(issueInfo.issue_content);
        }
    }

	@Override
	public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.close:
                this.dismiss();
                break;
        }
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sns_reputation_dialog_publish_success);

		this.titleView = (TextView) this.findViewById(R.id.title);
		this.messageView = (TextView) this.findViewById(R.id.message);
		this.closeButton = (TextView) this.findViewById(R.id.close);

		this.closeButton.setOnClickListener(this);

        // The window sits at the top, centered horizontally. Back press and outside touches cannot
        // cancel it, so the close button is the only user control that dismisses it.
        getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

}
