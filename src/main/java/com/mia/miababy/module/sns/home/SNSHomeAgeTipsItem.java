/*
 * A card that shows a headline with a count of mothers and up to four tip tiles, each tagged with
 * its banner's link. bindBanners fills tiles one to three from the first three banners, a hint
 * line from the second banner's text tip, and a fourth tile only when a fourth banner exists. Any
 * click on a tile or the hint opens the link stored in that view's tag.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.TextBannerInfo;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public class SNSHomeAgeTipsItem extends FrameLayout implements View.OnClickListener{
    private TextView babyNumText;
    private SimpleDraweeView tipImage1;
    private LinearLayout tipLayout1;
    private TextView tips1Text;
    private FrameLayout tipLayout2;
    private SimpleDraweeView tipImage2;
    private TextView tips2Text;
    private LinearLayout tipLayout3;
    private SimpleDraweeView tipImage3;
    private TextView tips3Text;
    private LinearLayout tipLayout4;
    private SimpleDraweeView tipImage4;
    private TextView tips4Text;
    private View tipSeparator4;
    private TextView hintText;

    public SNSHomeAgeTipsItem(Context context) {
        this(context, null);
    }

    public SNSHomeAgeTipsItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SNSHomeAgeTipsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(getContext(), R.layout.sns_home_age_tips_item, this);
        this.setBackgroundResource(R.color.white);
        // Children may draw outside this card's bounds.
        this.setClipChildren(false);

        babyNumText = (TextView) this.findViewById(R.id.babyNum);
        tipLayout1 = (LinearLayout) this.findViewById(R.id.tipLayout1);
        tipImage1 = (SimpleDraweeView) this.findViewById(R.id.tipImage1);
        tips1Text = (TextView) this.findViewById(R.id.tips1);
        tipLayout2 = (FrameLayout) this.findViewById(R.id.tipLayout2);
        tipImage2 = (SimpleDraweeView) this.findViewById(R.id.tipImage2);
        tips2Text = (TextView) this.findViewById(R.id.tips2);
        tipLayout3 = (LinearLayout) findViewById(R.id.tipLayout3);
        tipImage3 = (SimpleDraweeView) this.findViewById(R.id.tipImage3);
        tips3Text = (TextView) this.findViewById(R.id.tips3);
        tipLayout4 = (LinearLayout) this.findViewById(R.id.tipLayout4);
        tipImage4 = (SimpleDraweeView) this.findViewById(R.id.tipImage4);
        tipSeparator4 = this.findViewById(R.id.tipSeparate4);
        tips4Text = (TextView) this.findViewById(R.id.tips4);
        hintText = (TextView) this.findViewById(R.id.hint);

        this.tipLayout1.setOnClickListener(this);
        this.tipLayout2.setOnClickListener(this);
        this.tipLayout3.setOnClickListener(this);
        this.tipLayout4.setOnClickListener(this);
        this.hintText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tag is the link stored by bindBanners. A view with no tag yields the string "null".
        ActivityNavigator.openUrlOrScheme(getContext(), String.valueOf(view.getTag()));
    }

    /**
     * A null or empty list leaves the card as it was.
     */
    public final void bindBanners(int babyNum, int currentAgeSet, ArrayList<MYBannerInfo> banners){
        if (banners != null && !banners.isEmpty()) {
            String babyNumTitle = this.getBabyNum(babyNum, currentAgeSet);
            // Each run of digits in the headline is colored pink. For example, in "1200位同龄妈妈都在玩"
            // only "1200" is colored.
            SpannableString spannableString = new SpanBuilder(babyNumTitle, "\\d+").color(0xfffa4b9b).build();
            this.babyNumText.setText(spannableString);
            // Banners are read in index order, so when one is missing, the tiles already filled
            // keep the new data and the later tiles keep their previous content.
            try {
                ImageLoader.display(banners.get(0).pic.getUrl(), this.tipImage1);
                this.tips1Text.setText(banners.get(0).title);
                this.tipLayout1.setTag(banners.get(0).url);
                ImageLoader.display(banners.get(1).pic.getUrl(), this.tipImage2);
                this.tips2Text.setText(banners.get(1).title);
                // The hint line comes only from the second banner's text tip, and its tag holds
                // that tip's link.
                TextBannerInfo text_tips = banners.get(1).text_tips;
                if (text_tips != null){
                    this.hintText.setVisibility(VISIBLE);
                    this.hintText.setText(text_tips.text);
                    this.hintText.setTag(text_tips.url);
                }else {
                    this.hintText.setVisibility(GONE);
                }
                this.tipLayout2.setTag(banners.get(1).url);
                ImageLoader.display(banners.get(2).pic.getUrl(), this.tipImage3);
                this.tips3Text.setText(banners.get(2).title);
                this.tipLayout3.setTag(banners.get(2).url);
                // The fourth tile and its separator are shown or hidden together. Banners after
                // the fourth are not shown.
                if (banners.size() >= 4) {
                    this.tipLayout4.setVisibility(VISIBLE);
                    this.tipSeparator4.setVisibility(VISIBLE);
                    ImageLoader.display(banners.get(3).pic.getUrl(), this.tipImage4);
                    this.tips4Text.setText(banners.get(3).title);
                    this.tipLayout4.setTag(banners.get(3).url);
                }else {
                    this.tipSeparator4.setVisibility(GONE);
                    this.tipLayout4.setVisibility(GONE);
                }
            }catch (Exception e){
                // fewer than three banners or missing fields: hide an empty hint
                if (TextUtils.isEmpty(hintText.getText())){
                    this.hintText.setVisibility(GONE);
                }
            }
        }
    }

    @NonNull
    private String getBabyNum(int babyNum, int currentAgeSet) {
        switch (currentAgeSet) {
            case 0:
                return "同龄妈妈都在玩";
            case 3:
            case 6:
                return "百万妈妈尽在同龄圈";
            case 1:
            case 2:
                return babyNum + "位同龄妈妈都在玩";
            default:
                return babyNum + "蜜粉在备孕";
        }
    }
}
