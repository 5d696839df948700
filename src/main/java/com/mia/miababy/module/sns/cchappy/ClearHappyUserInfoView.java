/*
 * A header view showing the user's sign-in reputation, a posting notice with the days remaining, a
 * reminder switch and a horizontal day calendar. The constructor inflates the layout, sets the
 * switch from the saved preference and computes itemWidth. bindData fills every part from a
 * sign-in detail info and an optional background image and does nothing for a null info. Toggling
 * the switch saves the choice and reschedules the reminder.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ClearHappyReminderApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.dto.ClearHappySignInDetailDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ClearHappyPerDaySubject;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.uiwidget.CheckSwitchButton;

import java.util.ArrayList;

public class ClearHappyUserInfoView extends FrameLayout implements CompoundButton.OnCheckedChangeListener {

    public ClearHappyUserReputationView userHeader;
    private FrameLayout calendarView;
    private SimpleDraweeView background;

    private TextView title;
    private TextView leftDays;
    private TextView dayText;
    private CheckSwitchButton warningSwitch;
    private TextView settingTitle;
    private RecyclerView calendarList;
    private CalendarAdapter calendarAdapter;
    /**
     * Refilled on every bind and handed to the calendar adapter through its constructor argument.
     */
    ArrayList<ClearHappyPerDaySubject> daySubjects = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Screen width minus 33dp on each side, divided by 7. For example, a 1080px screen at density
     * 3 has a gap of 99px, so (1080 - 198) / 7 = 126px.
     */
    int itemWidth;

    public ClearHappyUserInfoView(@NonNull Context context) {
        this(context, null);
    }

    public ClearHappyUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearHappyUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.sns_clear_happy_user_calendar, this);
        this.background = ((SimpleDraweeView) this.findViewById(R.id.userBackground));
        this.calendarView = (FrameLayout) this.findViewById(R.id.calendarView);
        this.userHeader = (ClearHappyUserReputationView) this.findViewById(R.id.userHeader);
        this.title = (TextView) this.findViewById(R.id.title1);
        this.leftDays = (TextView) this.findViewById(R.id.leftDay);
        this.dayText = (TextView) this.findViewById(R.id.dayText);
        this.warningSwitch = (CheckSwitchButton) this.findViewById(R.id.setWarning);
        this.settingTitle = (TextView) this.findViewById(R.id.settingTitle);
        // The saved state is applied before the listener is attached, so building the view shows
        // no toast and reschedules nothing.
        this.warningSwitch.setChecked(GenericPrefs.isClearHappySubscribe());
        this.warningSwitch.setOnCheckedChangeListener(this);

        // list
        this.calendarAdapter = new CalendarAdapter(this);
        this.calendarList = (RecyclerView) this.findViewById(R.id.calendarListView);
        // Stops the calendar from taking part in nested scrolling with its parents.
        this.calendarList.setNestedScrollingEnabled(false);
        this.layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.calendarList.setLayoutManager(this.layoutManager);
        this.calendarList.setAdapter(this.calendarAdapter);

        int gap = DensityUtil.dpToPx(33.0F);
        this.itemWidth = (DensityUtil.getScreenWidth() - gap * 2) / 7;
    }

    public final void bindData(ClearHappySignInDetailDto.SignInDetailInfo info, MYImage image) {

        if(info != null) {
            // The reminder switch and its label appear only for a logged-in user.
            this.warningSwitch.setVisibility(UserSessionApi.isLoggedIn() ? VISIBLE : GONE);
            this.settingTitle.setVisibility(UserSessionApi.isLoggedIn() ? VISIBLE : GONE);

            // Without a usable image URL, the background and its aspect ratio are left as they
            // were.
            if (image != null && !TextUtils.isEmpty(image.getUrl())) {
                this.background.setAspectRatio(image.getAspectRatio());
                ImageLoader.displayImage(image.getUrl(), this.background);
            }

            this.userHeader.bindSignInDetail(info);
            String text = info.mark_notice;
            // A logged-out user always sees the fixed login prompt. A logged-in user who has
            // published before with days remaining gets "，就差" appended, and the visible day count
            // follows it.
            if(!UserSessionApi.isLoggedIn()) {
                text = "登录后发帖即奖励蜜豆";
            } else if(!info.isFirstPub() && info.apart_days > 0) {
                text = text + "，就差";
            }
            this.title.setText(text);

            // For example, a logged-in user who has published before, has apart_days 3 and a
            // non-empty notice sees the notice, "，就差" and 3. A first publish, zero days, an empty
            // notice or being logged out hides the count.
            boolean hide = (info.isFirstPub() || info.apart_days == 0 || TextUtils.isEmpty(info.mark_notice)) || !UserSessionApi.isLoggedIn();
            this.leftDays.setVisibility(hide ? GONE : VISIBLE);
            this.dayText.setVisibility(hide ? GONE : VISIBLE);
            this.leftDays.setText(String.valueOf(info.apart_days));

            // When mark_calendar is null, the list stays empty and the adapter below is still
            // notified.
            this.daySubjects.clear();
            if(info.mark_calendar != null) {
                this.daySubjects.addAll(info.mark_calendar);
                // The adapter's todayPosition is the is_today entry's index, else the last index.
                // The scroll target comes separately from is_today.
                int todayPosition = this.daySubjects.size() - 1;
                this.calendarAdapter.todayPosition = todayPosition;
                this.calendarAdapter.updateTodayPosition();
                // The scroll target is computed separately from the is_today entry and can differ
                // from todayPosition.
                this.calendarList.scrollToPosition(findTodayPosition(info.mark_calendar));
            }

            this.calendarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on every change of the switch, shows a toast naming the new state, stores it and
     * reschedules the reminder.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Toast.makeText(this.getContext(), isChecked ? "开启提醒" : "关闭提醒", Toast.LENGTH_SHORT).show();
        GenericPrefs.setClearHappySubscribe(isChecked);
        ClearHappyReminderApi.scheduleClearHappyReminder();
    }

    /**
     * Returns the first is_today entry's index minus 4, clamped at 0, e.g. today at 10 gives 6 and
     * today at 2 gives 0. With no is_today entry it returns 0.
     */
    private static int findTodayPosition(ArrayList<ClearHappyPerDaySubject> calendar) {
        int newPos = 0;
        for(int i = 0; i < calendar.size(); i++) {
            ClearHappyPerDaySubject item = calendar.get(i);
            if(item.is_today == 1) {
                newPos = Math.max(0, i - 4);
                break;
            }
        }
        return newPos;
    }
}
