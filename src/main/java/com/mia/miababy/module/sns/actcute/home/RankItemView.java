/*
 * Row view for one rank entry, showing the position, avatar, nickname and red-packet income.
 * RankAdapter reuses rows, so bind sets the per-position styling on every call. Positions 0 to 2
 * get a crown, a colored number badge and a colored avatar border; all other positions get a grey
 * number and the normal border.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ActCuteIncomeInfo;
import com.mia.miababy.utils.NumberFormatUtils;

public final class RankItemView extends RelativeLayout {


    private SimpleDraweeView headerIcon;
    private ImageView crownIcon;
    // 排行
    private TextView rankNumber;
    // 用户昵称
    private TextView nickName;
    // 用户获得的红包
    private TextView redbagValue;
    private ActCuteIncomeInfo rankInfo;

    public RankItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.actcute_index_rank_item_view, this);

        rankNumber = (TextView) findViewById(R.id.rank_number);
        headerIcon = (SimpleDraweeView) findViewById(R.id.headerIcon);
        crownIcon = (ImageView) findViewById(R.id.crownIcon);
        nickName = (TextView) findViewById(R.id.nick_name);
        redbagValue = (TextView) findViewById(R.id.redback_value);

    }

    public final void bind(ActCuteIncomeInfo rankInfo, int position) {
        this.rankInfo = rankInfo;
        // The avatar is loaded only when user info is present; otherwise the view keeps whatever
        // image it already had.
        if(this.rankInfo !=null && this.rankInfo.user_info !=null) {
            ImageLoader.display(this.rankInfo.user_info.icon, headerIcon);
        }
        // Positions count from 0 but ranks from 1, so position 0 shows "1".
        rankNumber.setText(String.valueOf(position+1));
        // The rounding params are read from the hierarchy, their border is changed in each case,
        // and they are written back with setRoundingParams so the change applies.
        RoundingParams roundingParams = headerIcon.getHierarchy().getRoundingParams();
        // Only the first three positions show the crown; the default branch never changes its
        // image, because this line hides it.
        crownIcon.setVisibility(position <= 2 ? View.VISIBLE : View.GONE);
        switch (position){
            case 0: {
                crownIcon.setImageResource(R.drawable.actcute_rank_headicon_label_one);
                rankNumber.setBackgroundResource(R.drawable.actcute_rank_one_bg_shape);
                rankNumber.setTextColor(DensityUtil.getColor(R.color.white));
                // Each case sets a 2-pixel avatar border in the color for that rank.
                roundingParams.setBorder(DensityUtil.getColor(R.color.sns_actcute_header_icon_circle_line_one), 2);
                headerIcon.getHierarchy().setRoundingParams(roundingParams);
                break;
            }

            case 1:
            {
                crownIcon.setImageResource(R.drawable.actcute_rank_headicon_label_two);
                rankNumber.setBackgroundResource(R.drawable.actcute_rank_two_bg_shape);
                rankNumber.setTextColor(DensityUtil.getColor(R.color.white));
                // 设置头像颜色
                roundingParams.setBorder(DensityUtil.getColor(R.color.sns_actcute_header_icon_circle_line_two), 2);
                headerIcon.getHierarchy().setRoundingParams(roundingParams);
                break;

            }

            case 2:
            {
                crownIcon.setImageResource(R.drawable.actcute_rank_headicon_label_three);
                rankNumber.setBackgroundResource(R.drawable.actcute_rank_three_bg_shape);
                rankNumber.setTextColor(DensityUtil.getColor(R.color.white));
                // 设置头像颜色
                roundingParams.setBorder(DensityUtil.getColor(R.color.sns_actcute_header_icon_circle_line_three), 2);
                headerIcon.getHierarchy().setRoundingParams(roundingParams);
                break;
            }

            default:{
                rankNumber.setTextColor(DensityUtil.getColor(R.color.Color_999999));
                rankNumber.setBackgroundResource(R.drawable.actcute_rank_normal_bg_shape);
                // 设置头像颜色
                roundingParams.setBorder(DensityUtil.getColor(R.color.sns_actcute_header_icon_circle_line_normal), 2);
                headerIcon.getHierarchy().setRoundingParams(roundingParams);
                break;
            }


        }
        // The nickname is set only when user info exists; otherwise the previous text stays.
        if (this.rankInfo.user_info != null) {
            nickName.setText(this.rankInfo.user_info.nickname);
        }
        // An income of 0 or less leaves the previous text. For example, income 88 gives
        // formatString("88") followed by 元, put into the resource string, and only that amount
        // part is colored.
        if (rankInfo.income > 0) {
            String value = NumberFormatUtils.formatString(String.valueOf(rankInfo.income)) +"元";
            String redbag = ResourceUtils.getString(R.string.sns_actcute_rank_item_redbag_value, value);
            SpannableString spannableString = new SpanBuilder(redbag, value).setColor(R.color.sns_actcute_rank_item_redbag_value_color).build();
            redbagValue.setText(spannableString);
        }
    }
}
