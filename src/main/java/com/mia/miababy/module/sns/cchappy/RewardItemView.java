/*
 * Card for one reward in the prize list: the layout is inflated once, and bindReward fills the
 * image, name, bulleted description and prize name.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ClearHappyReward;

public final class RewardItemView extends FrameLayout {
    private SimpleDraweeView awardImage;
    private TextView awardName;
    private TextView awardDesc;
    private TextView prizeName;

    public RewardItemView(@NonNull Context context) {
        super(context);
        View.inflate(getContext(), R.layout.sns_clear_happy_price_item, this);
        awardImage = (SimpleDraweeView) findViewById(R.id.award_img);
        awardName = (TextView) findViewById(R.id.award_name);
        awardDesc = (TextView) findViewById(R.id.award_desc);
        prizeName = (TextView) findViewById(R.id.prize_name);
    }

    public final void bindReward(ClearHappyReward reward) {
        ImageLoader.load(reward.award_img, awardImage);
        awardName.setText(reward.award_name);
        // A null award_desc would still show the bullet, followed by the text "null" from string
        // concatenation.
        awardDesc.setText("• " + reward.award_desc);
        prizeName.setText(reward.prize_name);
    }
}
