/*
 * Item view for one recommended user in a channel list. The constructor inflates the layout and
 * looks up its child views once. bind fills them from a user and keeps the user and list position.
 * A click records an analytics event with that position, then opens the user's space.
 * buildSpannable gives each counter a plain label followed by a colored number.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYChannelContent;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public final class DoozerItemView extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView coverImage;
    private TextView descText;
    private SimpleDraweeView headerImage;
    private ImageView crownIcon;
    private TextView nameText;
    private TextView fansText;
    private TextView notesText;
    /**
     * Position in the list, kept for the analytics event sent on click.
     */
    private int position;
    private MYUser user;

    public DoozerItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.bg_category_miya);
        inflate(getContext(), R.layout.mygroup_channel_doozer_item, this);
        this.coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
        this.descText = (TextView) findViewById(R.id.desc);
        this.headerImage = (SimpleDraweeView) findViewById(R.id.headerImage);
        this.crownIcon = (ImageView) findViewById(R.id.crown);
        this.nameText = (TextView) findViewById(R.id.name);
        this.fansText = (TextView) findViewById(R.id.fans);
        this.notesText = (TextView) findViewById(R.id.notes);
        setOnClickListener(this);
    }

    private static SpannableString buildSpannable(String prefix, String suffix) {
        // Only the suffix is colored: with a prefix of length 3 and the suffix "12", the colored
        // span runs from 3 to 5.
        return new SpanBuilder(prefix + suffix, prefix.length(), prefix.length() + suffix.length()).color(-14540254).build();
    }

    public final void bind(MYUser data, int position) {
        int drawableRes;
        int crownVisibility = 0;
        this.position = position;
        this.user = data;
        // Without a recommendation image the cover is hidden. Otherwise its aspect ratio is set
        // before loading, so the view takes the image's shape.
        if (data.doozer_recimage == null) {
            this.coverImage.setVisibility(View.GONE);
        } else {
            this.coverImage.setVisibility(View.VISIBLE);
            this.coverImage.setAspectRatio(data.doozer_recimage.getAspectRatio());
            ImageLoader.display(data.doozer_recimage.getUrl(), this.coverImage);
        }
        this.descText.setText(data.doozer_intro);
        ImageLoader.display(data.icon, this.headerImage);
        this.nameText.setText(data.getName());
        if (data.isOfficial()) {
            drawableRes = R.drawable.vipicon;
        } else {
            // Resource id 0 places no drawable, so only official users get the icon after their
            // name.
            drawableRes = 0;
        }
        this.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        ImageView imageView = this.crownIcon;
        if (!data.isExpert()) {
            // 8 is View.GONE, so the crown shows only for experts.
            crownVisibility = 8;
        }
        imageView.setVisibility(crownVisibility);
        // fans_count is a string. A null value counts as "0", but any other value must parse as an
        // int, or parseInt throws NumberFormatException.
        this.fansText.setText(buildSpannable(ResourceUtils.getString(R.string.sns_home_item_fans), AppUtils.formatCount(Integer.parseInt(data.fans_count == null ? "0" : data.fans_count))));
        // pic_count must not be null, because it is unboxed with intValue.
        this.notesText.setText(buildSpannable(ResourceUtils.getString(R.string.sns_home_item_notes), AppUtils.formatCount(data.pic_count.intValue())));
    }

    @Override
    public final void onClick(View view) {
        // The event is sent before navigation and carries the bound position and the doozer
        // content type name.
        EventTracker.onEventMYGroupHomeSubjectClick(null, this.position, MYChannelContent.ContentType.doozer.name());
        ActivityNavigator.openUserSpace(getContext(), this.user);
    }
}
