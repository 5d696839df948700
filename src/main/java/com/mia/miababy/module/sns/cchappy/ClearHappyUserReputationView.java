/*
 * Header strip with the user's avatar and a line giving posts published and beans earned, or a
 * login prompt with a link when logged out. bindSignInDetail fills the text and positions the
 * hidden addMibeanNum label just past the measured text before the bean figure. showMibeanAdded
 * can then pop "+n" over that figure. Tapping the avatar opens the subject list when logged in,
 * which needs the context to be a ClearHappyActivity for the cast.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.ClearHappySignInDetailDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

public class ClearHappyUserReputationView extends FrameLayout implements View.OnClickListener {

    private TextView reputationNum;
    private SimpleDraweeView userIcon;

    TextView addMibeanNum;
    private int leftOffset;
    private ClearHappySignInDetailDto.SignInDetailInfo signInDetail;

    public ClearHappyUserReputationView(@NonNull Context context) {
        this(context, null);
    }

    public ClearHappyUserReputationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearHappyUserReputationView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.sns_clear_happy_user_reputation, this);

        // This 48dp is added to the measured prefix width when addMibeanNum is positioned.
        leftOffset = DensityUtil.dpToPx(48.0f);
        reputationNum = (TextView) findViewById(R.id.userReputationNum);
        addMibeanNum  = (TextView) findViewById(R.id.addMibeanNum);
        userIcon      = (SimpleDraweeView) findViewById(R.id.userIcon);
        userIcon.setOnClickListener(this);
    }

    /**
     * Does nothing when animate is false. Otherwise it shows "+num" and, over 300 ms, scales it to
     * twice its size about its center while fading it out. The listener is attached to the set
     * after start, before the animation runs on a later frame.
     */
    public final void showMibeanAdded(int num, boolean animate) {
        if (animate) {
            ScaleAnimation animation = new ScaleAnimation(1, 2, 1, 2, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            // true makes the scale and fade share one interpolator.
            AnimationSet animationSet = new AnimationSet(true);

            animationSet.addAnimation(animation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(300);
            addMibeanNum.setText("+" + num);
            addMibeanNum.setVisibility(View.VISIBLE);
            addMibeanNum.startAnimation(animationSet);
            animationSet.setAnimationListener(new HideAnimationListener(this));
        }
    }

    /**
     * A null detail is ignored, and the view keeps what it showed before.
     */
    public final void bindSignInDetail(ClearHappySignInDetailDto.SignInDetailInfo signInDetail) {
        if (signInDetail != null) {
            this.signInDetail = signInDetail;
            ImageLoader.loadImage(this.signInDetail.user_info != null ? this.signInDetail.user_info.icon : null, userIcon);
            if (UserSessionApi.isLoggedIn()) {
                // Counts above the caps display as "+999" posts or "+9999" beans; e.g. koubei_num
                // 1500 shows "+999".
                String numFormat = this.signInDetail.koubei_num > 999 ? "+999" : String.valueOf(this.signInDetail.koubei_num);
                String beanFormat = this.signInDetail.mibean_num > 9999 ? "+9999" : String.valueOf(this.signInDetail.mibean_num);
                String reputationStr = String.format("发布%s口碑，赚到%s蜜豆", numFormat, beanFormat);
                // The pattern matches each figure, an optional plus followed by digits, so both
                // numbers get the color.
                SpanBuilder builder = new SpanBuilder(reputationStr, "\\+?\\d+", (byte) 0).setColor(0xFFFB433B);
                reputationNum.setText(builder.build());
            } else {
                EventBusProxy.setLoginTarget(getContext());
                SpannableString s = new SpannableString("先登录,再来消消乐哟~");
                // Only the first four characters of the prompt carry the link span, and
                // LinkMovementMethod lets spans in the TextView receive taps.
                s.setSpan(new ReputationLinkSpan(this), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                reputationNum.setMovementMethod(LinkMovementMethod.getInstance());
                reputationNum.setText(s);
            }

            // The capped post count is recomputed here so the label is placed for the logged-in
            // wording even when logged out. E.g. a prefix measuring 150 px plus 48dp at 3x density
            // (144 px) gives a leftMargin of 294.
            String numFormat = signInDetail.koubei_num > 999 ? "+999" : String.valueOf(signInDetail.koubei_num);
            String reputationPrefix = String.format("发布%s口碑，赚到", numFormat);
            float reputationWidth = reputationNum.getPaint().measureText(reputationPrefix);

            // The cast needs addMibeanNum to sit directly in a FrameLayout, as the inflated layout
            // places it.
            FrameLayout.LayoutParams lp = (LayoutParams) addMibeanNum.getLayoutParams();
            lp.leftMargin = (int) (reputationWidth + leftOffset);
            addMibeanNum.setLayoutParams(lp);
            // The label stays hidden until showMibeanAdded runs.
            addMibeanNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Taps while logged out do nothing. The subject list opens with the activity's
            // backColor.
            case R.id.userIcon:
                if (UserSessionApi.isLoggedIn()) {
                    EventBusProxy.setLoginTarget(getContext());
                    ActivityNavigator.openClearHappySubjectList(getContext(), null, ((ClearHappyActivity) getContext()).backColor);
                }
                break;
        }
    }
}
