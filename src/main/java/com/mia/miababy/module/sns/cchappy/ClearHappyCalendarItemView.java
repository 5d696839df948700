/*
 * Shows one day of the campaign calendar. bindSubject sets the day label and an icon, and for a
 * completed day seen by a logged-in user it also shows a post count. A click opens that day's
 * subject list. The click reads backColor by casting the context to ClearHappyActivity, so this
 * view must be created with that activity as its context, or the cast throws ClassCastException.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ClearHappyPerDaySubject;
import com.mia.miababy.utils.ActivityNavigator;

public class ClearHappyCalendarItemView extends LinearLayout implements View.OnClickListener {

    private TextView dayText;
    private ImageView dayIcon;
    private TextView reputationNumText;
    /**
     * Date of the bound subject, passed to the subject list on click; it stays null until a
     * non-null subject is bound.
     */
    private String issueDate;

    public ClearHappyCalendarItemView(Context context) {
        this(context, null);
    }

    public ClearHappyCalendarItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearHappyCalendarItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.sns_clear_happy_calendar_item, this);
        dayText = (TextView) findViewById(R.id.day);
        dayIcon = (ImageView) findViewById(R.id.dayIcon);
        reputationNumText = (TextView) findViewById(R.id.dayReputationNum);
        setOnClickListener(this);
    }

    public final void bindSubject(ClearHappyPerDaySubject item, boolean completed) {
        // A null subject leaves the earlier binding, date included.
        if (item != null) {
            issueDate = item.issue_date;
            dayText.setText(item.issue_date_desc);
            // Today's label gets the first color and every other day the second.
            dayText.setTextColor(item.is_today == 1 ? 0xFFFB433B : 0xFFC3C3C3);

            int drawableId;
            // A completed day seen by a logged-in user shows the cry icon for zero posts and the
            // smile icon otherwise. Every other case shows the gray icon.
            if (completed && UserSessionApi.isLoggedIn()) {
                drawableId = item.subject_nums == 0 ? R.drawable.sns_clear_happy_calendar_cry : R.drawable.sns_clear_happy_calendar_smile;
            } else {
                drawableId = R.drawable.sns_clear_happy_calendar_gray;
            }
            dayIcon.setImageResource(drawableId);

            if (completed && UserSessionApi.isLoggedIn()) {
                // For a subject_nums of 3 the text is "发3贴", and the "\\d+" pattern colors only
                // the "3".
                String text = String.format("发%s贴", item.subject_nums);
                SpanBuilder builder = new SpanBuilder(text, "\\d+").setTextColor(0xFFFB433B);
                reputationNumText.setText(builder.build());
                reputationNumText.setVisibility(VISIBLE);
            } else {
                reputationNumText.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Guests get no response to a click.
        if (UserSessionApi.isLoggedIn()) {
            ActivityNavigator.openClearHappySubjectList(getContext(), issueDate, ((ClearHappyActivity)getContext()).backColor);
        }
    }
}
