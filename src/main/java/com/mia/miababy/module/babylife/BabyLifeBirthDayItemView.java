/*
 * Timeline item for a birthday theme, with a title, a cover image that opens a link, and a music
 * icon. The player and the playing theme are static, so every instance sees the same playback
 * state. bindTheme restarts the icon animation on whichever item shows the playing theme. The
 * music icon only stops playback, and only on the item whose theme is playing.
 */
package com.mia.miababy.module.babylife;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBabyCycleTheme;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class BabyLifeBirthDayItemView extends FrameLayout implements View.OnClickListener {
    // Shared between all items so that only one birthday song plays at a time
    private static MediaPlayer player;
    /**
     * Compared by reference with each item's theme, so only the same object counts as playing.
     */
    private static MYBabyCycleTheme playingTheme;
    private BabyLifeMarker registeredPlayingItem;
    /**
     * Holds the same object as theme after bindTheme. onClick reads its ids for the analytics
     * event.
     */
    private MYBabyCycleTheme birthdayTheme;
    private Animation musicAnimation;
    private MYBabyCycleTheme theme;
    private TextView detailTitle;
    private SimpleDraweeView birthImage;
    private ImageView musicIcon;

    public BabyLifeBirthDayItemView(Context context) {
        this(context, null);
    }

    public BabyLifeBirthDayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.musicAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.birthday_music);
        // This replaces the animation resource's interpolator with a linear one, so the rate stays
        // constant.
        this.musicAnimation.setInterpolator(new LinearInterpolator());
        this.setBackgroundResource(R.color.white);
        LayoutInflater.from(this.getContext()).inflate(R.layout.activity_baby_life_birthday_item, this);
        this.detailTitle = ((TextView) this.findViewById(R.id.detailTitle));
        this.birthImage = ((SimpleDraweeView) this.findViewById(R.id.birthImage));
        this.birthImage.setOnClickListener(this);
        this.musicIcon = ((ImageView) this.findViewById(R.id.musicIcon));
        this.musicIcon.setOnClickListener(this);
    }

    /**
     * The player must be non-null, since stop() is called on it directly; onClick checks this
     * before calling. Both static fields are cleared, so every item then sees no playback.
     */
    public final void stopMusic() {
        player.stop();
        BabyLifeBirthDayItemView.player = null;
        BabyLifeBirthDayItemView.playingTheme = null;
        this.musicIcon.clearAnimation();
    }

    public final void bindTheme(MYBabyCycleTheme data) {
        this.theme = data;
        this.birthdayTheme = data;
        this.detailTitle.setText(this.theme.title);
        // The image, its link tag and the animation are handled only when the theme has at least
        // one detail.
        if(this.theme.detail_info != null && !this.theme.detail_info.isEmpty()) {
            if(this.theme.detail_info.get(0).cover_pic != null) {
                ImageLoader.loadImage(this.theme.detail_info.get(0).cover_pic.getUrl(), this.birthImage);
                // The tag carries the first detail's target URL for the image click.
                this.birthImage.setTag(this.theme.detail_info.get(0).target_url);
            }

            // Restores the animation when a recycled or rebound view shows the theme that is still
            // playing.
            if(BabyLifeBirthDayItemView.playingTheme == this.theme) {
                this.musicIcon.startAnimation(this.musicAnimation);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.musicIcon: {
                // All three must hold, so tapping the icon of a different item leaves the current
                // song playing.
                if(BabyLifeBirthDayItemView.player != null && BabyLifeBirthDayItemView.player.isPlaying() && BabyLifeBirthDayItemView.playingTheme == this.theme) {
                    this.stopMusic();
                }

                break;
            }
            case R.id.birthImage:{
                if(this.birthdayTheme != null && this.birthdayTheme.detail_info != null && (!this.birthdayTheme.detail_info.isEmpty())) {
                    // The event is logged only when details exist. The navigation below runs in
                    // either case, using the tag set in bindTheme.
                    EventTracker.onEventListEntranceItemClick(this.birthdayTheme.detail_info.get(0).target_url, this.birthdayTheme.id, this.birthdayTheme.detail_info.get(0).id);
                }

                ActivityNavigator.openUrlOrScheme(this.getContext(), ((String)this.birthImage.getTag()));
                break;
            }
        }
    }

    public void setRegisterPlayingItem(BabyLifeMarker item) {
        this.registeredPlayingItem = item;
    }
}
