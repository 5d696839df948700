/*
 * Row in a discussion list. It shows the author (avatar, name, group crown and level label, follow
 * button), the title with top and recommend icons, the text, a relative publish time, a like count
 * and a reply count. bindSubject stores the subject and fills every view. onClick later reads that
 * stored subject to open the author's space, toggle a like, toggle following, or open the detail
 * screen. The like and follow branches disable their button before sending a request and send
 * users who are not logged in to the login screen instead. FocusCallback later re-enables the
 * follow button and redraws it through setFocusedState.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.DateTimeUtils;

public final class DiscussListItemView extends LinearLayout implements View.OnClickListener {
    private View topLine;
    private FrameLayout userLayout;
    private ImageView crownIcon;
    private SimpleDraweeView userIcon;
    private TextView userNameView;
    private TextView levelNameView;
    /**
     * Package-visible so FocusCallback can make it clickable again.
     */
    TextView focusView;
    private TextView titleView;
    private TextView contentView;
    private TextView publishTimeView;
    private TextView replyNumView;
    TextView likeNumView;

    /**
     * Set by bindSubject and read by every click branch, so a row must be bound before it can be
     * tapped.
     */
    MYSubject subject;
    private int position = -1;

    public DiscussListItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_discuss_list_item, this);

        final int padding = DensityUtil.dpToPx(15f);
        setPadding(padding, 0, padding, DensityUtil.dpToPx(12f));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.white);

        topLine = findViewById(R.id.top_line);
        userLayout = (FrameLayout) findViewById(R.id.user_layout);
        crownIcon = (ImageView) findViewById(R.id.crown_icon);
        userIcon = (SimpleDraweeView)findViewById(R.id.user_icon);
        userIcon.setOnClickListener(this);
        userNameView = (TextView)findViewById(R.id.user_name);
        levelNameView = (TextView)findViewById(R.id.level_name);
        focusView = (TextView)findViewById(R.id.focus);
        focusView.setOnClickListener(this);

        titleView = (TextView)findViewById(R.id.title);
        contentView = (TextView)findViewById(R.id.content);
        publishTimeView = (TextView)findViewById(R.id.publish_time);
        replyNumView = (TextView)findViewById(R.id.reply_num);
        likeNumView = (TextView)findViewById(R.id.like_num);
        likeNumView.setOnClickListener(this);

        // Taps on the row itself fall to the default branch of onClick.
        this.setOnClickListener(this);
    }

    /**
     * Swaps only the left drawable of the like count; the count text stays as it is.
     */
    final void setLikedState(boolean liked) {
        int drawable = liked ? R.drawable.sns_discuss_list_like : R.drawable.sns_discuss_list_unlike;
        likeNumView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    /**
     * Followed: text 已关注, no icon or left padding, grey text, centred. Not followed: text 关注 with
     * the follow icon, 7dp left padding, pink text, left-aligned.
     */
    final void setFocusedState(boolean focused) {
        int drawableId = focused ? 0 : R.drawable.sns_discuss_list_follow_icon;
        int padding = focused ? 0 : DensityUtil.dpToPx(7f);
        String text = focused ? "已关注" : "关注";

        focusView.setText(text);
        focusView.setPadding(padding, 0, 0, 0);
        focusView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        focusView.setBackgroundResource(focused ? R.drawable.sns_discuss_followed_bg : R.drawable.sns_discuss_follow_bg);
        focusView.setTextColor(focused ? 0xFF999999 : 0xFFFA4B9B);
        focusView.setGravity(focused ? Gravity.CENTER : (Gravity.CENTER_VERTICAL | Gravity.LEFT));
    }

    /**
     * GONE removes the whole author block from layout, so it takes no space.
     */
    public final void hideUserLayout() {
        userLayout.setVisibility(View.GONE);
    }

    public final void bindSubject(MYSubject subject) {
        if(subject == null) return;

        this.subject = subject;

        // user_info is read without a null check, so every bound subject must carry one.
        ImageLoader.load(subject.user_info.icon, userIcon);
        userNameView.setText(subject.user_info.getName());

        MYUser userInfo = this.subject.user_info;
        // The crown and level label appear only for users with group info whose group_level is not
        // 0.
        if(userInfo.group_user_info == null) {
            crownIcon.setVisibility(View.GONE);
            levelNameView.setVisibility(View.GONE);
        }
        else {
            MYGroupUserInfo.GroupLevel groupLevel = userInfo.group_user_info.getGroupLevel();
            if(groupLevel.group_level == 0) {
                crownIcon.setVisibility(View.GONE);
                levelNameView.setVisibility(View.GONE);
            }
            else {
                crownIcon.setVisibility(View.VISIBLE);
                levelNameView.setVisibility(View.VISIBLE);
                crownIcon.setImageResource(groupLevel.smallCrownIcon);
                levelNameView.setText(groupLevel.levelName);
                levelNameView.setTextColor(groupLevel.textColor);
                levelNameView.setBackgroundDrawable(groupLevel.textBgDrawable);
            }
        }

        boolean isTop = subject.is_top == 1;
        boolean isJing = subject.recommend_icon == 1;

        String title = subject.title;
        StringBuilder titleBuilder = new StringBuilder();
        // Adds text prefixes that the spans below draw as icons. For example, a top, recommended
        // subject titled abc becomes "置顶 精 abc": the top icon covers indexes 0 to 2 and the
        // recommend icon covers index 3.
        if(isTop) {
            titleBuilder.append("置顶").append(" ");
        }
        if(isJing) {
            titleBuilder.append("精").append(" ");
        }

        title = titleBuilder.append(title).toString();

        SpannableString spanString = new SpannableString(title);
        if(isTop) {
            // The prefix always comes first in the built string, so indexOf finds it, not a
            // matching character later in the title.
            int start = title.indexOf("置顶");
            IconImageSpan topSpan = new IconImageSpan(getContext(), R.drawable.sns_discuss_top_icon);
            spanString.setSpan(topSpan, start, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(isJing) {
            int start = title.indexOf("精");
            IconImageSpan jingSpan = new IconImageSpan(getContext(), R.drawable.sns_discuss_recommend_icon);
            spanString.setSpan(jingSpan, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        titleView.setText(spanString);

        contentView.setText(subject.text);

        publishTimeView.setText(formatDateText(subject.created));

        // Null counts display as 0.
        String num = subject.fancied_count == null ? "0" : subject.fancied_count.toString();
        likeNumView.setText(num);

        num = subject.comment_count == null ? "0" : subject.comment_count.toString();
        replyNumView.setText(num);

        // The follow button is hidden on the current user's own subjects.
        if(UserSessionApi.isCurrentUser(subject.user_info.id)) {
            focusView.setVisibility(View.GONE);
        }
        else {
            focusView.setVisibility(View.VISIBLE);
            setFocusedState(subject.user_info.isFocusHim());
        }

        setLikedState(subject.isFanciedByMe());

    }
    /**
     * Parses created into epoch milliseconds and formats the time elapsed since then. A negative
     * parse result is clamped to 0, which makes the difference the whole current clock value.
     */
    private String formatDateText(String created) {
        long time = DateTimeUtils.parseTimestamp(created);
        if (time < 0) {
            time = 0;
        }

        long current = System.currentTimeMillis();
        long diff = (current - time);

        return formatTime(diff).toString();
    }

    /**
     * Unit lengths in milliseconds; YEAR counts 365 days.
     */
    private static final long MILLI_SECOND = 1000;
    private static final long MINUTE = 60 * MILLI_SECOND;
    private static final long HOUR = 60 * 60 * MILLI_SECOND;
    private static final long DAY = 24 * HOUR;
    private static final long YEAR = 365 * DAY;

    /**
     * Picks the largest unit the difference reaches and truncates. For example, 5,400,000 ms (90
     * minutes) reaches HOUR and gives 1 hour. Anything under a minute, including negative
     * differences, gives the just-now string.
     */
    private CharSequence formatTime(long diff) {
        CharSequence fmt;
        if (diff >= YEAR) {
            int years = (int) (diff / (double) YEAR);
            fmt = getContext().getString(R.string.time_format_before_year, years);
        } else if (diff >= DAY) {
            int days = (int) (diff / (double) DAY);
            fmt = getContext().getString(R.string.time_format_before_day, days);
        } else if (diff >= HOUR) {
            int hour = (int) (diff / (double) HOUR);
            fmt = getContext().getString(R.string.time_format_hour, hour);
        } else if (diff >= MINUTE) {
            int min = (int) (diff / (double) MINUTE);
            fmt = getContext().getString(R.string.time_format_minute, min);
        } else {
            fmt = getContext().getString(R.string.time_format_just_now);
        }

        return fmt;
    }


    public final void setTopLineVisible(boolean isVisible) {
        topLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_icon:
                ActivityNavigator.openUserSpace(getContext(), subject.user_info);
                break;

            case R.id.like_num:
                // Captures the subject bound at tap time for the request and its callback.
                final MYSubject subject = this.subject;
                // Blocks further taps while the request runs; it is made clickable again at once
                // when the user is not logged in.
                likeNumView.setClickable(false);
                if(!UserSessionApi.isLoggedIn()) {
                    likeNumView.setClickable(true);
                    ActivityNavigator.startLoginActivity(getContext());
                    return;
                }

                // A subject already liked by this user is unliked; otherwise it is liked.
                if(subject.isFanciedByMe()) {
                    PraiseApi.cancelPraise(subject.getId(), new DiscussListPraiseCallback(this, subject.getId()));
                }
                else {
                    PraiseApi.praise(subject.getId(), new DiscussListPraiseCallback(this, subject.getId()));
                }
                break;

            case R.id.focus:
                final MYSubject currentSubject = this.subject;
                // FocusCallback.onStart makes it clickable again.
                focusView.setClickable(false);
                if(!UserSessionApi.isLoggedIn()) {
                    focusView.setClickable(true);
                    ActivityNavigator.startLoginActivity(getContext());
                    return;
                }
                // Follows the author when not yet following, and unfollows otherwise.
                if(!currentSubject.user_info.isFocusHim()) {
                    UserProfileApi.addFollow(currentSubject.user_info.id, new FocusCallback(this, currentSubject));
                }
                else {
                    UserProfileApi.removeFollow(currentSubject.user_info.id, new FocusCallback(this, currentSubject));
                }
                break;

            default:
                // Any other clicked view, including the row itself, opens the discussion detail.
                ActivityNavigator.openSnsDiscussDetail(getContext(), this.subject.id);
                break;
        }
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
