/*
 * A ranking row that shows a user's 1-based place, avatar, name and achievement text, with
 * distinct styles for the top three places. The constructor inflates the layout once and caches
 * the child views. bind is then called for each row with the zero-based rank. Each rank branch
 * sets text size, color and typeface, crown visibility, avatar border and container background, so
 * a reused row takes none of these from its previous rank.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ClearHappyRankUser;

public final class ClearHappyRankingItemView extends LinearLayout {
    public ClearHappyRankingItemView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.sns_clear_happy_ranking_item, this);
        dashLine = this.findViewById(R.id.dash_line);
        // setLayerType only exists from API 11, so older devices skip the switch to software
        // rendering for the dash line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        rankingNum = (TextView) this.findViewById(R.id.ranking_num);
        headerImage = (SimpleDraweeView) this.findViewById(R.id.header_image);
        crown = (ImageView) this.findViewById(R.id.crown);
        username = (TextView) this.findViewById(R.id.username);
        desc = (TextView) this.findViewById(R.id.desc);
        container = this.findViewById(R.id.container);
    }

    private TextView rankingNum;
    private SimpleDraweeView headerImage;
    private ImageView crown;
    private TextView username;
    private TextView desc;
    private View dashLine;
    private View container;

    /**
     * rank is zero-based: rank 0 displays "1" and gets the first-place style, and rank 3 onward
     * gets the plain style. isLast hides the divider under the final row.
     */
    public final void bind(int rank, ClearHappyRankUser rankUser, boolean isLast) {
        rankingNum.setText("" + (rank + 1)); // 设置名次
        if (rankUser.user_info != null) { // 设置昵称
            username.setText(rankUser.user_info.getName());
            ImageLoader.loadImage(rankUser.user_info.icon, headerImage);
        } else {
            username.setText(null);
            ImageLoader.loadImage(null, headerImage);
        }
        // The border is changed on the hierarchy's current rounding params, and the params are set
        // back after the switch so Drawee applies the change.
        RoundingParams roundingParams = headerImage.getHierarchy().getRoundingParams();
        // Places 1 to 3 get 20sp bold numbers, a crown image and an avatar border in the number's
        // own color. Only first place gets the special background drawable; the others get white.
        switch (rank) {
            case 0:
                rankingNum.setTextSize(20);
                rankingNum.setTextColor(0xFFF8C60C);
                rankingNum.setTypeface(Typeface.DEFAULT_BOLD);
                crown.setVisibility(View.VISIBLE);
                crown.setImageResource(R.drawable.sns_clear_happy_ranking_first);
                roundingParams.setBorder(0xFFF8C60C, DensityUtil.dpToPx(0.5f));
                container.setBackgroundResource(R.drawable.sns_clear_happy_ranking_first_item_bg);
                break;
            case 1:
                rankingNum.setTextSize(20);
                rankingNum.setTextColor(0xFFBFC1D5);
                rankingNum.setTypeface(Typeface.DEFAULT_BOLD);
                crown.setVisibility(View.VISIBLE);
                crown.setImageResource(R.drawable.sns_clear_happy_ranking_second);
                roundingParams.setBorder(0xFFBFC1D5, DensityUtil.dpToPx(0.5f));
                container.setBackgroundColor(Color.WHITE);
                break;
            case 2:
                rankingNum.setTextSize(20);
                rankingNum.setTextColor(0xFFD8A68B);
                rankingNum.setTypeface(Typeface.DEFAULT_BOLD);
                crown.setVisibility(View.VISIBLE);
                crown.setImageResource(R.drawable.sns_clear_happy_ranking_third);
                roundingParams.setBorder(0xFFD8A68B, DensityUtil.dpToPx(0.5f));
                container.setBackgroundColor(Color.WHITE);
                break;
            // Every rank from 3 on gets 16sp regular text, no crown, and a border in the number's
            // color.
            default:
                rankingNum.setTextSize(16);
                rankingNum.setTextColor(0xFFd0d0d0);
                rankingNum.setTypeface(Typeface.DEFAULT);
                crown.setVisibility(View.GONE);
                roundingParams.setBorder(0xFFd0d0d0, DensityUtil.dpToPx(0.5f));
                container.setBackgroundColor(Color.WHITE);
                break;
        }
        headerImage.getHierarchy().setRoundingParams(roundingParams);
        dashLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
        // Colors the inserted koubei_num inside the achievement text. E.g. "Wrote %s posts" with
        // koubei_num "12": start is 6, the text becomes "Wrote 12 posts", and characters 6 to 8
        // are colored. If "%s" is missing or at index 0, desc is not set. user_achievement_desc
        // must not be null.
        int start = rankUser.user_achievement_desc.indexOf("%s");
        if (start > 0) {
            String descText = String.format(rankUser.user_achievement_desc, rankUser.koubei_num);
            SpanBuilder descBuilder = new SpanBuilder(descText, start, start + rankUser.koubei_num.length()).setColor(0xFFFB433B);
            desc.setText(descBuilder.build());
        }
    }
}
