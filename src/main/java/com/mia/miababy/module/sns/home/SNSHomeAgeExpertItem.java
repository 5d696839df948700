/*
 * A white vertical card that shows a list of users in a looping slide view with a yellow page
 * indicator, drawing each page through ExpertItemStrategy. setUsers picks one of two layouts: a
 * taller one with bottom padding that leaves room for the indicator when there are several users,
 * and a shorter one with an outer bottom margin for a single user.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MYSlideImageView;

import java.util.ArrayList;

public class SNSHomeAgeExpertItem extends LinearLayout{

    private MYSlideImageView slideView;
    /**
     * 15dp is converted to pixels once per view. It is used for the page margin, the side padding,
     * the indicator's bottom margin and the single-user bottom margin.
     */
    private int margin = DensityUtil.dp(15);
    private ArrayList<MYUser> users;

    public SNSHomeAgeExpertItem(Context context) {
        this(context, null);
    }

    public SNSHomeAgeExpertItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SNSHomeAgeExpertItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(getContext(), R.layout.sns_home_age_expert_item, this);
        this.setOrientation(VERTICAL);
        this.setBackgroundResource(R.color.white);

        this.slideView = (MYSlideImageView) this.findViewById(R.id.mSlideView);
        this.slideView.setPageMargin(margin);
        this.slideView.setIndicatorFillColor(0xffffcd62);
        this.slideView.setIndicatorBottomMargin(margin);
        this.slideView.setLoopSlide(true);
        this.slideView.setStrategy(new ExpertItemStrategy(this));
    }

    public final void setUsers(ArrayList<MYUser> users){
        // A null or empty list is ignored, so the users and layout from the previous call stay on
        // screen.
        if (users == null || users.isEmpty()) {
            return;
        }

        this.users = users;
        // For example, 3 users give a 134dp slide view with 35dp bottom padding and no outer
        // margin. 1 user gives a 99dp view with no bottom padding and a 15dp margin below it.
        if (users.size() > 1){
            slideView.setPagePadding(margin, 0, margin, DensityUtil.dp(35));
            ((MarginLayoutParams) slideView.getLayoutParams()).bottomMargin = 0;
            slideView.getLayoutParams().height = DensityUtil.dp(134);
        }else{
            slideView.setPagePadding(margin, 0, margin, 0);
            ((MarginLayoutParams) slideView.getLayoutParams()).bottomMargin = margin;
            slideView.getLayoutParams().height = DensityUtil.dp(99);
        }
        // The data is set after the padding and layout params change, so the pages are built
        // against the chosen layout.
        this.slideView.setData(this.users);
    }
}
