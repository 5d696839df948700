/*
 * Header of a discussion detail page. It shows the subject title, with a recommend icon for
 * recommended subjects, the publish time, and one action button that reads either delete or
 * report. bindSubject stores the subject and fills the views, and onClick reads that same subject,
 * so a subject must be bound before the first tap. The delete path runs through a confirmation
 * dialog, DeleteConfirmListener, deleteSubject and then DeleteSubjectCallback, which closes the
 * page on success.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;

public final class DiscussDetailTitleView extends RelativeLayout implements View.OnClickListener {
    MYSubject subject;
    private TextView titleView;
    private TextView createTimeView;
    private TextView reportView;

    public DiscussDetailTitleView(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_discuss_detail_title, this);

        final int padding = DensityUtil.dpToPx(15f);
        setPadding(padding, DensityUtil.dpToPx(20f), padding, 0);
        setBackgroundResource(R.color.white);
        titleView = (TextView) findViewById(R.id.title);
        createTimeView = (TextView) findViewById(R.id.create_time);
        reportView = (TextView) findViewById(R.id.report);
        reportView.setOnClickListener(this);
    }

    /**
     * Called from the dialog's confirm button. It sends the delete request for the bound subject
     * id and dismisses the dialog at once, without waiting for the answer.
     */
    final void deleteSubject(DialogInterface dialog) {
        GroupApi.deleteGroup(subject.id, new DeleteSubjectCallback(this));
        dialog.dismiss();
    }

    public final void bindSubject(MYSubject subject) {
        // A null subject keeps whatever was bound before.
        if(subject == null) return;

        this.subject = subject;

        final boolean isJing = subject.recommend_icon == 1;
        String title = subject.title;
        if(isJing) {
            // The prefix character plus a space gives the span below a character to replace. For
            // example, title abc becomes "精 abc", and only index 0 is drawn as the recommend
            // image.
            title = "精 " + title;
        }

        CharSequence showContent;
        if(isJing) {
            IconImageSpan jingSpan = new IconImageSpan(getContext(), R.drawable.sns_discuss_recommend_icon);
            SpannableString spanString = new SpannableString(title);
            spanString.setSpan(jingSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            showContent = spanString;
        }
        else {
            showContent = title;
        }

        titleView.setText(showContent);

        title = subject.created + " 发布";
        createTimeView.setText(title);

        // Uses the same test as onClick (owned by the current user and delete_enable equal to 1),
        // so the label matches what a tap will do.
        showContent = subject.delete_enable == 1 && UserSessionApi.isCurrentUser(subject.user_id) ? "删除" : "举报";
        reportView.setText(showContent);
    }

    @Override
    public final void onClick(View v) {
        if(UserSessionApi.isCurrentUser(subject.user_id) && subject.delete_enable == 1) {
            MYAlertDialog alertDialog = new MYAlertDialog(getContext(), "帖子被删除后，所有帖子相关的内容和评论都会删除，确定删除吗？");
            // A non-empty delete_text becomes the dialog title; otherwise the dialog shows only
            // the fixed message.
            if(!TextUtils.isEmpty(subject.delete_text)) {
                alertDialog.setTitle(subject.delete_text);
            }
            alertDialog.setNegativeButton(R.string.sns_detail_delete_cancle, null);
            alertDialog.setPositiveButton(R.string.sns_detail_confirm, new DeleteConfirmListener(this));
            alertDialog.show();
        }
        else {
            ActivityNavigator.startReportActivity(getContext(), subject.id);
        }
    }
}
