/*
 * Author block of a column detail page. It binds a MYSubject's author avatar, name with expert
 * badge, comma-joined expert descriptions, article count and column name, plus a follow button.
 * Clicking the button follows or unfollows the author through UserProfileApi. When the user is
 * logged out, the click instead registers this view as the login target and opens the login page,
 * and onEventLogin then hides the button or follows. updateConcernButton draws the button from the
 * two relation flags and does nothing while the button is not visible.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

public class ColumnDetailUserInfoView extends LinearLayout implements View.OnClickListener {

    /**
     * Set by bindSubject; onClick and onEventLogin read its user_info.
     */
    MYSubject subject;

    private TextView columnNameView;
    private RatioFrescoImageView headImage;
    private TextView nameView;
    private TextView expertDescView;
    private TextView articleNumView;
    private TextView concernView;
    private Context context;

    public ColumnDetailUserInfoView(Context context) {
        super(context);
        this.initView(context);
    }

    public ColumnDetailUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        this.inflate(context, R.layout.column_detail_user_info, this);
        this.setOnClickListener(this);

        this.columnNameView = (TextView) this.findViewById(R.id.columnName);
        this.columnNameView.setOnClickListener(this);
        this.headImage = (RatioFrescoImageView) this.findViewById(R.id.headImage);
        this.nameView = (TextView) this.findViewById(R.id.name);
        this.expertDescView = (TextView) this.findViewById(R.id.expertDesc);
        this.articleNumView = (TextView) this.findViewById(R.id.articleNum);
        this.concernView = (TextView) this.findViewById(R.id.concernUser);
        this.concernView.setOnClickListener(this);
    }


    public final void bindSubject(MYSubject subject) {
        // A null subject is ignored, and the previous subject and views stay as they were.
        if (subject == null) return;
        this.subject = subject;

        if (this.subject.user_info != null) {
            // The button is hidden for the logged-in user's own column; this must happen before
            // updateConcernButton, which skips a hidden button.
            if(TextUtils.equals(subject.user_info.getId(), UserSessionApi.getCurrentUserId())) {
                this.concernView.setVisibility(View.INVISIBLE);
            }
            updateConcernButton(this.subject.user_info.relation_with_me, this.subject.user_info.relation_with_him);
            ImageLoader.displayImage(subject.user_info.icon, this.headImage);

            // Falls back to username when nickname is null or empty.
            String name = !TextUtils.isEmpty(subject.user_info.nickname) ? subject.user_info.nickname : subject.user_info.username;
            this.nameView.setText(name);
            if(subject.user_info.isExpert()){
                nameView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.vipicon,0);
            }else{
                nameView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }

            // Joins the descriptions with commas and no trailing comma, e.g. [a, b, c] gives
            // a,b,c.
            if(subject.user_info.experts_info != null && subject.user_info.experts_info.desc != null) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < subject.user_info.experts_info.desc.size(); i ++) {
                    stringBuilder.append(subject.user_info.experts_info.desc.get(i));
                    if (i != subject.user_info.experts_info.desc.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
                this.expertDescView.setText(stringBuilder);
            } else {
                this.expertDescView.setText("");
            }

            // article_count is formatted into the count string resource.
            String articleText = context.getString(R.string.sns_column_article_count_string, subject.user_info.article_count);
            this.articleNumView.setText(articleText);
        } else {
            // Made visible before updateConcernButton, so that (-1, -1) draws the unfollowed
            // state.
            this.concernView.setVisibility(VISIBLE);
            this.updateConcernButton(-1, -1);
            this.nameView.setText("");
        }

        // The column name is left unchanged when there is no album_article.
        if(subject.album_article != null) {
            this.columnNameView.setText(subject.album_article.album_info == null ? "" : subject.album_article.album_info.title);
        }
    }

    /**
     * me == 1 means followed, and me and him both 1 means mutual; a null me or any other value
     * draws the follow state with the bg_concern icon on the left.
     */
    public final void updateConcernButton(Integer me, Integer him) {
        if(concernView.getVisibility() == View.VISIBLE){
            if (me != null && me == 1) {
                this.concernView.setText(R.string.sns_home_yi_follow);
                if (him != null && him == 1) {
                    this.concernView.setText(R.string.sns_home_hu_follow);
                }
                this.concernView.setTextColor(getResources().getColor(R.drawable.folllow_textview_selector));
                this.concernView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }else{
                this.concernView.setTextColor(getResources().getColor(R.drawable.folllow_textview_pink_selector));
                this.concernView.setText(R.string.sns_home_follow);
                this.concernView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_concern, 0,0,0);
            }
        }
    }

    @Override
    public void onClick(View view){
        if (view == concernView) {
            // Without user_info there is no author to follow, so the click does nothing.
            if (this.subject.user_info == null) {
                return;
            } else if (!UserSessionApi.isLoggedIn()) {
                // This view becomes the login target, and the follow waits for onEventLogin.
                EventBusProxy.setLoginTarget(this);
                ActivityNavigator.openLoginPage(context);
            } else {
                // A null or 0 relation_with_me follows the author; any other value unfollows.
                if (this.subject.user_info.relation_with_me == null
                        || this.subject.user_info.relation_with_me == 0) {
                    loadRelation();
                } else {
                    new UserProfileApi();
                    UserProfileApi.removeFollow(this.subject.user_info.id, new ColumnUnfollowCallback(this));
                }
            }
        } else if(view == columnNameView) {
            // The column name and the rest of the block both open the author's space.
            ActivityNavigator.openUserSpace(context, subject.user_info);
        } else {
            ActivityNavigator.openUserSpace(context, this.subject.user_info);
        }

    }

    public void onEventLogin() {
        // onClick sets the login target only after finding user_info non-null, and this line
        // relies on that. If the logged-in user is the author, the button is hidden; otherwise a
        // follow is sent right away.
        if(TextUtils.equals(subject.user_info.getId(), UserSessionApi.getCurrentUserId())) {
            this.concernView.setVisibility(View.INVISIBLE);
         } else {
             loadRelation();
        }
    }

    /**
     * Sends addFollow for the author; ColumnFollowCallback receives the result.
     */
    private void loadRelation(){
        new UserProfileApi();
        UserProfileApi.addFollow(this.subject.user_info.id, new ColumnFollowCallback(this));
    }
}
