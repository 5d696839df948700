/*
 * Bottom tab item with an icon, a title, a badge that shows either a number or a dot, a top image
 * for the selected state and an optional home-recommend icon. setIcon and setSelected both reload
 * the icon through refreshIcon, which picks between two remote images depending on the mode. In
 * image-icon mode, selecting the item replaces the icon and title with the top view, which pops in
 * with a scale animation. With home-recommend enabled, selection shows the recommend icon in their
 * place instead.
 */
package com.mia.miababy.module.homepage.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYTabBarIcon;

public class TabBarItemView extends FrameLayout {
    private MYTabBarIcon icon;
    private SimpleDraweeView iconView;
    private View badgeDot;
    /**
     * Starts true, so badges show as numbers until setBadgeNumberMode(false) switches them to a
     * dot.
     */
    private boolean badgeNumberMode = true;
    private TextView badgeView;
    private TextView titleView;
    /**
     * Decides how refreshIcon and setSelected handle images; it takes effect only on the next
     * refresh, so set it before setIcon.
     */
    private boolean useImageIcon;
    ImageView topView;
    private boolean homeRecommendEnabled;
    private HomeAnimatorIconView homeRecommendIcon;

    public TabBarItemView(Context context) {
        this(context, null);
    }

    public TabBarItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context, R.layout.tab_bar_item, this);
        this.iconView = (SimpleDraweeView) findViewById(R.id.tab_item_icon);
        this.titleView = (TextView) findViewById(R.id.tab_item_text);
        this.badgeView = (TextView) findViewById(R.id.tab_item_badge_number);
        this.badgeDot = findViewById(R.id.tab_item_badge_dot);
        this.topView = (ImageView) findViewById(R.id.tab_item_top);
        this.homeRecommendIcon = (HomeAnimatorIconView) findViewById(R.id.home_recommend_icon);
        // The item starts with no badge visible.
        this.setBadgeNumber(0);
    }

    private void refreshIcon() {
        if (this.icon != null) {
            // Removes the placeholder set by setTitleAndPlaceholder once a real icon is present.
            this.iconView.getHierarchy().setPlaceholderImage(null);
            MYImage img;
            // Image-icon mode always displays the unselected image and hands the selected one to a
            // TabBarIconLoader for this item. In both modes, imageUnselected must be non-null.
            if (this.useImageIcon) {
                this.iconView.setAspectRatio(this.icon.imageUnselected.getAspectRatio());
                ImageLoader.display(this.icon.imageUnselected.getUrl(), this.iconView);
                if (this.icon.imageSelected != null) {
                    ImageLoader.load(this.icon.imageSelected.getUrl(), new TabBarIconLoader(this));
                }
            } else {
                // In the other mode, the selected image is used only when the item is selected and
                // that image exists; otherwise the unselected image is used.
                if (this.isSelected() && this.icon.imageSelected != null) {
                    img = this.icon.imageSelected;
                } else {
                    img = this.icon.imageUnselected;
                }
                this.iconView.setAspectRatio(img.getAspectRatio());
                ImageLoader.display(img.getUrl(), this.iconView);
            }
        }
    }

    private void showHomeRecommend(boolean show) {
        boolean v_show = show ? true : false;
        this.homeRecommendIcon.setVisibility(v_show ? View.VISIBLE : View.GONE);
        if (v_show) {
            // Scale keyframes 0, 0, 1 keep the icon invisible for the first third of the 300 ms,
            // then grow it to full size.
            PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("scaleX", 0.0F, 0.0F, 1.0F);
            PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleY", 0.0F, 0.0F, 1.0F);
            ObjectAnimator.ofPropertyValuesHolder(this.homeRecommendIcon, new PropertyValuesHolder[]{p1, p2}).setDuration(300L).start();
        }
        // The recommend icon takes the place of both the icon and the title, and hiding it brings
        // both back.
        this.iconView.setVisibility(v_show ? View.GONE : View.VISIBLE);
        this.titleView.setVisibility(!v_show ? View.VISIBLE : View.GONE);
    }

    public final void setTitleAndPlaceholder(int placeHolder, String title) {
        this.titleView.setText(title);
        this.iconView.getHierarchy().setPlaceholderImage(placeHolder, ScalingUtils.ScaleType.CENTER_INSIDE);
    }

    public final void setUseImageIcon(boolean use) {
        this.useImageIcon = use;
    }

    public final void setHomeRecommendEnabled(boolean enabled) {
        this.homeRecommendEnabled = enabled;
        // Enabling shows the recommend icon immediately, whether or not this item is selected.
        if (this.homeRecommendEnabled) {
            this.showHomeRecommend(enabled);
        }
    }

    public HomeAnimatorIconView getHomeRecommendView() {
        return this.homeRecommendIcon;
    }

    public void setBadgeNumber(int number) {
        // Zero or a negative number hides both badges. For example, 150 shows "99+", and 5 shows
        // "5" in number mode or only the dot otherwise.
        boolean hasNumber = number > 0;
        this.badgeView.setText(number > 99 ? "99+" : String.valueOf(number));
        this.badgeView.setVisibility((((!hasNumber) || (!badgeNumberMode)) ? View.GONE : View.VISIBLE));
        this.badgeDot.setVisibility((((!hasNumber) || (this.badgeNumberMode)) ? View.GONE : View.VISIBLE));
    }

    /**
     * Takes effect on the next setBadgeNumber call.
     */
    public void setBadgeNumberMode(boolean enable) {
        this.badgeNumberMode = enable;
    }

    public void setIcon(MYTabBarIcon newIcon) {
        this.icon = newIcon;
        refreshIcon();
        // A null icon, or an empty title, keeps the current title, for example one set by
        // setTitleAndPlaceholder.
        if(this.icon != null && !TextUtils.isEmpty(this.icon.title)) {
            this.titleView.setText(this.icon.title);
        }

    }

    @Override
    public void setSelected(boolean selected) {
        // The base state is set first because refreshIcon reads isSelected to choose the image.
        super.setSelected(selected);
        this.refreshIcon();
        if (this.useImageIcon) {
            this.topView.setVisibility(selected ? View.VISIBLE : View.GONE);
            this.iconView.setVisibility(selected ? View.GONE : View.VISIBLE);
            this.titleView.setVisibility(!selected ? View.VISIBLE : View.GONE);
            if (selected) {
                PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("scaleX", 0.0F, 0.0F, 1.0F);
                PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleY", 0.0F, 0.0F, 1.0F);
                ObjectAnimator.ofPropertyValuesHolder(this.topView, new PropertyValuesHolder[]{p1, p2}).setDuration(300L).start();
            }

        }

        // Runs after the image-icon branch, so when both modes are on, the recommend toggle sets
        // the final visibility of the icon and title.
        if (this.homeRecommendEnabled) {
            this.showHomeRecommend(selected);
        }
    }

    public void setTextViewColor(ColorStateList colorStateList) {
        this.titleView.setTextColor(colorStateList);
    }

    public void setTopViewBgColor(int color) {
        this.topView.setBackgroundColor(color);
    }
}
