/*
 * A header view for the age feed: it shows the user's avatar and name and, depending on
 * current_age_set, a snapping picker of daily tips, a panel for users without a baby, or a prompt
 * to add data. bindIndexInfo fills everything from the index info and scrolls the picker to
 * today's tip. As the picker settles, onCurrentItemChanged updates the day label, height and
 * weight and tip text. onScrollEnd asks for more tips through loadTipsRange when the picker stops
 * on its first or last item. Clicks lead to login, profile editing, the growth record, the growth
 * standard page or the baby dialog.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.BabyApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.dto.ParentingIndexDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TipsInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SNSHomeAgeHeaderItem extends LinearLayout implements View.OnClickListener,
        DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>, DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>{
    private SimpleDraweeView userHead;
    private TextView nameText;
    private TextView dayText;
    private TextView heightWeightText;
    private TextView babyAgeText;
    private ImageView guideImage;
    private ImageView babyIcon;
    private ImageView gotoTodayButton;
    private ImageView arrowIcon;
    private FrameLayout ageListLayout;
    private FrameLayout babyLayout;
    private TextView editAgeButton;
    SNSHomeAgeDiscreteScrollView picker;
    private FrameLayout noThinkingLayout;
    private SNSHomeAgeTouchTextView tipDescView;
    private TextView havingDescText;
    private TextView goButton;
    private LinearLayout noDataContainer;
    private TextView goToWriteButton;
    private ParentingIndexDto.ParentingIndexInfo indexInfo;
    /**
     * Built with this header, so it can reach the package-visible tipsList.
     */
    SNSHomeAgeTipsAdapter pickerAdapter;
    /**
     * Created once in the constructor and reused for every baby icon click.
     */
    public BabySwitchDialog babyDialog;
    /**
     * startLoaded and endLoaded are only read in onScrollEnd. tipsLoading is set in loadTipsRange and is
     * cleared by its callback when the request finishes.
     */
    boolean startLoaded;
    boolean endLoaded;
    boolean tipsLoading;

    /**
     * Kept as one list object and refilled in place by bindIndexInfo, so anything holding the
     * reference sees the new tips.
     */
    ArrayList<TipsInfo> tipsList = new ArrayList<>();
    /**
     * Index in tipsList of the tip flagged as today, or 0 when there is none.
     * onCurrentItemChanged, getDayType and the "go to today" button all measure from it.
     */
    int todayPosition = 0;

    public SNSHomeAgeHeaderItem(@NonNull Context context) {
        this(context, null);
    }

    public SNSHomeAgeHeaderItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SNSHomeAgeHeaderItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.sns_home_age_header_item, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.white);

        userHead = (SimpleDraweeView) this.findViewById(R.id.userHeadImage);
        userHead.setOnClickListener(this);
        guideImage = (ImageView) this.findViewById(R.id.guideImage);
        guideImage.setOnClickListener(this);
        babyIcon = (ImageView) this.findViewById(R.id.babyIcon);
        babyIcon.setOnClickListener(this);
        nameText = (TextView) this.findViewById(R.id.name);
        ageListLayout = (FrameLayout) this.findViewById(R.id.ageList);
        dayText = (TextView) this.findViewById(R.id.dayText);
        picker = (SNSHomeAgeDiscreteScrollView) this.findViewById(R.id.picker);
        gotoTodayButton = (ImageView) this.findViewById(R.id.gotoToday);
        gotoTodayButton.setOnClickListener(this);
        arrowIcon = (ImageView) this.findViewById(R.id.arrowIcon);
        babyLayout = (FrameLayout) this.findViewById(R.id.babyLayout);
        heightWeightText = (TextView) this.findViewById(R.id.heightWeight);
        editAgeButton = (TextView) this.findViewById(R.id.editAge);
        editAgeButton.setOnClickListener(this);
        tipDescView = (SNSHomeAgeTouchTextView) this.findViewById(R.id.tipDesc);
        // Touches on the tip text are handed to the picker through its text-touch listener.
        tipDescView.setOnTextTouchListener(picker);
        noThinkingLayout = (FrameLayout) this.findViewById(R.id.havingAndNoThinking);
        havingDescText = (TextView) this.findViewById(R.id.havingDesc);
        goButton = (TextView) this.findViewById(R.id.goButton);
        goButton.setOnClickListener(this);
        noDataContainer = (LinearLayout) this.findViewById(R.id.noDataContainer);
        goToWriteButton = (TextView) this.findViewById(R.id.goToWrite);
        goToWriteButton.setOnClickListener(this);
        babyAgeText = (TextView) this.findViewById(R.id.babyAge);
        babyDialog = new BabySwitchDialog(this.getContext());
        pickerAdapter = new SNSHomeAgeTipsAdapter(this);

        picker.setAdapter(pickerAdapter);
        // Each item-to-item move lasts 150 ms, and a fling slides the picker on to another item.
        picker.setItemTransitionTimeMillis(150);
        picker.setSlideOnFling(true);
        // This view is registered twice: for the end of each scroll and for each change of item.
        picker.addScrollStateChangeListener(this);
        picker.setItemTransformer(new SNSHomeAgeTransformer());
        picker.addOnItemChangedListener(this);

    }

    /**
     * Only one tips request runs at a time. The calls from onScrollEnd pass exactly one bound, and the
     * callback receives fromDay.
     */
    private void loadTipsRange(String fromDay, String toDay) {
        if (!tipsLoading) {
            tipsLoading = true;
            BabyApi.getTipsList(UserSessionApi.getCurrentUserId(), fromDay, toDay, new SNSHomeAgeTipsCallback(this, fromDay));
        }
    }

    /**
     * Returns the first index whose is_today is 1. For example, flags [0,0,1,0] give 2. An empty
     * list or one with no today flag gives 0.
     */
    private int getTodayPosition() {
        if (!tipsList.isEmpty()) {
            for (int i = 0; i < tipsList.size();i++) {
                if (tipsList.get(i).is_today == 1) {
                    return i;
                }
            }
        }
        return 0;
    }


    @Override
    public final void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // A null holder is skipped and the labels keep their last values.
        if (viewHolder != null) {
            SNSHomeAgePickerItem holderItem = (SNSHomeAgePickerItem) viewHolder.itemView;
            TipsInfo tipsInfo = holderItem.getTipsInfo();
            // Today's tip shows "今天". Any other tip shows a month and day computed from its
            // distance to todayPosition.
            dayText.setText(tipsInfo.is_today == 1 ? "今天" : getDayType(adapterPosition, todayPosition));
            heightWeightText.setText(String.format("身高:%s  体重:%s",tipsInfo.standard_height, tipsInfo.standard_weight));
            if (!TextUtils.isEmpty(tipsInfo.tips_text)) {
                tipDescView.setText(tipsInfo.tips_text);
                tipDescView.setVisibility(VISIBLE);
            }else {
                tipDescView.setVisibility(GONE);
            }
            // A layout pass is requested 100 ms after the text and visibility change.
            this.postDelayed(() -> tipDescView.requestLayout(), 100);
            // The "go to today" button shows only while the picker is away from today's tip.
            gotoTodayButton.setVisibility(adapterPosition == this.todayPosition ? GONE : VISIBLE);
        }
    }

    /**
     * Counts days from the device's current date, not from the tip's own day. For example,
     * position 5 with todayPosition 3 gives the date two days after today, and position 1 gives
     * two days before.
     */
    private String getDayType(int position, int todayPosition) {
        Calendar calendar  = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_YEAR, position - todayPosition);
        return dateFormat.format(calendar.getTime());
    }


    public final void bindIndexInfo(ParentingIndexDto.ParentingIndexInfo info) {
        // A null info leaves the previous binding on screen.
        if (info == null) {
            return;
        }

        this.indexInfo = info;
        this.tipsList.clear();
        this.tipsList.addAll(indexInfo.tips_list);
        // Today's position is computed before any visibility or scroll step below uses it.
        this.todayPosition = getTodayPosition();
        ParentingIndexDto.ParentingIndexInfo indexInfo = this.indexInfo;
        //0无宝宝,1有宝宝,2预产期妈妈,3备孕中,6潇洒还没养娃
        int currentSet = indexInfo.current_age_set;
        // Set 0 hides the baby icon, the guide and tip clicks. For any other set, a tap on the tip
        // text opens the growth standard page.
        babyIcon.setVisibility(currentSet != 0 ? VISIBLE: GONE);
        guideImage.setVisibility(currentSet == 0 || GenericPrefs.isHomeAgeGuideShown() ? GONE : VISIBLE);
        tipDescView.setOnClickListener(currentSet != 0 ? this : null);

        // The tip picker and baby area appear only for sets 1 and 2, and only when there is at
        // least one tip. For example, set 2 with an empty tips list hides both.
        ageListLayout.setVisibility(currentSet == 1 || currentSet == 2 ?
                tipsList == null || tipsList.isEmpty() ? GONE : VISIBLE : GONE);
        babyLayout.setVisibility(currentSet == 1 || currentSet == 2
                ? tipsList == null || tipsList.isEmpty() ? GONE : VISIBLE : GONE);
        noThinkingLayout.setVisibility(currentSet == 3 || currentSet == 6 ? VISIBLE : GONE);
        // This is a bitwise AND of visibility constants (VISIBLE is 0, GONE is 8). 0 & 8 = 0 shows
        // the arrow if either panel is visible, and 8 & 8 = 8 hides it only when both are gone.
        arrowIcon.setVisibility(babyLayout.getVisibility() & noThinkingLayout.getVisibility());
        noDataContainer.setVisibility(currentSet == 0 ? VISIBLE : GONE);
        // The baby age text is hidden for set 0. For other sets it takes the place of the arrow
        // and shows only when the arrow is hidden.
        babyAgeText.setVisibility(currentSet == 0 ? GONE : arrowIcon.getVisibility() == VISIBLE ? GONE : VISIBLE);
        // For set 2 with the baby area shown, the button shows the days left to the due date. It
        // is hidden when there is no logged-in user or no group info.
        if (babyLayout.getVisibility() == VISIBLE && this.indexInfo.current_age_set == 2) {
            //如果是预产期妈妈,尝试显示预{数据}
            if (UserSessionApi.getLoggedInUser() == null || UserSessionApi.getLoggedInUser().group_user_info == null) {
                editAgeButton.setVisibility(GONE);
            }else {
                editAgeButton.setVisibility(VISIBLE);
                editAgeButton.setText(String.format("距离预产期%d天", UserSessionApi.getLoggedInUser().group_user_info.getRemainingDayFromDueDate()));
                // The icon is cleared here, and the other branch sets it back, because the same
                // view is rebound.
                editAgeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }else {
            editAgeButton.setVisibility(VISIBLE);
            editAgeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sns_home_age_header_paint_icon, 0, 0, 0);
            editAgeButton.setText("记录宝宝");
        }

        // Set 1 with no avatar URL shows a bundled avatar: baby_sex 2 picks the boy image and any
        // other value the girl image.
        if (indexInfo.current_age_set == 1 && TextUtils.isEmpty(indexInfo.avatar)){
            int res = indexInfo.current_baby_info.baby_sex == 2 ?
                    R.drawable.add_baby_info_boy_avatar : R.drawable.add_baby_info_girl_avatar;
            Uri uri = Uri.parse("res://com.mia.miababy/" + res);
            userHead.setImageURI(uri);
        }else {

            ImageLoader.display(indexInfo.avatar, userHead);
        }
        nameText.setText(indexInfo.nickname);

        // Without baby info, the age text keeps whatever it showed before.
        if (indexInfo.current_baby_info != null) {
            babyAgeText.setText(indexInfo.current_baby_info.born_days_text);
        }

        //3.备孕中  6潇洒还没养娃
        if (indexInfo.current_age_set == 3) {
            // Only sets 3 and 6 write these texts. For other sets they keep earlier values, but
            // noThinkingLayout is hidden then anyway.
            havingDescText.setText(indexInfo.same_age_num + "位小伙伴和你一样，努力备孕中！！！");
            goButton.setText("怀孕了");
        } else if (indexInfo.current_age_set == 6) {
            havingDescText.setText(indexInfo.same_age_num + "位小伙伴和你一样，潇洒还没养娃！");
            goButton.setText("改想法了");
        }
        // The adapter is notified before the scroll so that todayPosition exists in the picker.
        pickerAdapter.notifyDataSetChanged();
        picker.scrollToPosition(todayPosition);
    }

    @Override
    public final void onScrollEnd(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // With fewer than 5 tips, no further range is requested at either end.
        if (pickerAdapter.getItemCount() < 5) {
            return;
        }
        SNSHomeAgePickerItem holderItem = (SNSHomeAgePickerItem) viewHolder.itemView;
        final TipsInfo tipsInfo = holderItem.getTipsInfo();
        // Stopping on the first item requests a range that starts at that tip's day. Stopping on
        // the last item requests one that ends at that tip's day. loadTipsRange drops either call
        // while a request is running.
        if (position == 0 && !startLoaded) {
            loadTipsRange(String.valueOf(tipsInfo.accurate_day), null);
        }
        if (position == pickerAdapter.getItemCount() - 1 && !endLoaded) {
            loadTipsRange(null, String.valueOf(tipsInfo.accurate_day));
        }
    }

    @Override
    public void onClick(View view) {
        // The avatar, goButton and goToWrite open the login page for a guest and the profile
        // editor for a logged-in user.
        switch (view.getId()){
            case R.id.userHeadImage:
                if (!UserSessionApi.isLoggedIn()){
                    ActivityNavigator.openLoginPage(this.getContext());
                } else {
                    ActivityNavigator.openModifyPersonInfo(this.getContext());
                }
                break;
            case R.id.guideImage:
                // Dismissing the guide is saved in preferences, so bindIndexInfo keeps it hidden
                // from then on.
                GenericPrefs.markHomeAgeGuideShown();
                guideImage.setVisibility(View.GONE);
                break;
            case R.id.babyIcon:
                GenericPrefs.markHomeAgeGuideShown();
                guideImage.setVisibility(GONE);
                // The dialog is shown first and then filled with the index info from the last
                // bind.
                babyDialog.show();
                babyDialog.showBabyInfo(indexInfo);
                break;
            case R.id.gotoToday:
                // Scrolls back to today's tip, which also hides this button through
                // onCurrentItemChanged.
                picker.smoothScrollToPosition(todayPosition);
                break;
            case R.id.editAge:
                ActivityNavigator.openYuerGrowthRecordWithType(getContext());
                break;
            case R.id.tipDesc:
                // Passes the picker's current index and the full tips list. This click is
                // registered only when current_age_set is not 0.
                ActivityNavigator.openGrowthCycleStandard(this.getContext(), picker.getCurrentItem(), tipsList);
                break;
            case R.id.goButton:
                if (!UserSessionApi.isLoggedIn()){
                    ActivityNavigator.openLoginPage(this.getContext());
                } else {
                    ActivityNavigator.openModifyPersonInfo(this.getContext());
                }
                break;
            case R.id.goToWrite:
                if (!UserSessionApi.isLoggedIn()){
                    ActivityNavigator.openLoginPage(this.getContext());
                } else {
                    ActivityNavigator.openModifyPersonInfo(this.getContext());
                }
                break;
        }
    }
}
