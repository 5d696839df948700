/*
 * Shows one product card in the recommendation feed. The card has an image, name, discount mark,
 * price, optional commission and a brand strip, plus delete and "look same" actions. bindContent
 * copies productInfo and brandExtendInfo from cardInfo.single_product_card, and onClick reads them
 * back. The view's tag is read as an Integer list position, and that position is passed to the
 * ProductItemListener. SameItemCallback and ProductAnimatorListener reach into this view's
 * package-private fields. Results of a look-same request flow back through SameItemCallback, which
 * calls the listener and updateLookSameState.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.ChannelApi;
import com.mia.miababy.api.DataCollectApi;
import com.mia.miababy.dto.HomeRecommendSameItemDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetailBrandExtendInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.SecurityUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.Random;

/**
 * 商品推荐item view
 */
public class NewRecommendProductItemView extends NewRecommendBaseView implements View.OnClickListener {

    private MYProductInfo productInfo;
    private MYProductDetailBrandExtendInfo brandExtendInfo;

    private SimpleDraweeView productImage;
    private View deleteButton;

    private View brandContainer;
    private SimpleDraweeView countyFlag;
    private TextView brandNameView;

    private TextView productNameView;
    private TextView discountMarkView;
    private TextView priceView;
    private TextView commissionView;
    private View lookSameIcon;
    private TextView lookSameView;

    /**
     * Package-private so ProductAnimatorListener can hide these icons when the animation ends.
     */
    ImageView insideSameIcon;
    ImageView outsideSameIcon;
    /**
     * Set through setListener. Both the delete click and SameItemCallback call it.
     */
    ProductItemListener listener;

    public NewRecommendProductItemView(@NonNull Context context) {
        this(context, null);
    }

    public NewRecommendProductItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRecommendProductItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_recommend_product_view, this);

        productImage = (SimpleDraweeView) findViewById(R.id.product_image_view);
        deleteButton = findViewById(R.id.delete_btn);

        brandContainer = findViewById(R.id.brand_container);
        countyFlag = (SimpleDraweeView) findViewById(R.id.product_county_flag);
        brandNameView = (TextView) findViewById(R.id.product_brand_name_view);

        productNameView = (TextView) findViewById(R.id.product_name_view);
        discountMarkView = (TextView) findViewById(R.id.product_discount_mark);
        priceView = (TextView) findViewById(R.id.product_price_view);
        commissionView = (TextView)findViewById(R.id.commission_proportion);
        lookSameIcon = findViewById(R.id.look_same_icon);
        lookSameView = (TextView) findViewById(R.id.product_look_same_view);

        insideSameIcon = (ImageView) findViewById(R.id.inside_same_icon);
        outsideSameIcon = (ImageView) findViewById(R.id.outside_same_icon);

        setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        brandContainer.setOnClickListener(this);
        lookSameView.setOnClickListener(this);
        lookSameIcon.setOnClickListener(this);
    }


    /**
     * Enables look-same only when the card exists and isHaveSame is exactly 0. Any other value
     * disables it and shows the "no same" text. SameItemCallback sets the value to 1 after an
     * empty result, which switches the button off.
     */
    final void updateLookSameState() {
        if (cardInfo.single_product_card == null
                || cardInfo.single_product_card.isHaveSame != 0) {
            lookSameIcon.setVisibility(View.GONE);
            lookSameView.setText(R.string.homepage_new_recommend_product_item_no_same);
            lookSameView.setEnabled(false);
            return;
        }
        lookSameIcon.setVisibility(View.VISIBLE);
        lookSameView.setText(R.string.homepage_new_recommend_product_item_look_same);
        lookSameView.setEnabled(true);
    }

    @Override
    protected final void bindContent() {
        super.bindContent();

        if (cardInfo == null || cardInfo.single_product_card == null) {
            return;
        }
        productInfo = cardInfo.single_product_card.productInfo;
        brandExtendInfo = cardInfo.single_product_card.brand_extend_info;

        if (productInfo != null){
            ImageLoader.loadImage(productInfo.getFirstPic(), productImage);
            // A null name shows as an empty string, and other names are trimmed of surrounding
            // whitespace.
            productNameView.setText(productInfo.name == null ? "" : productInfo.name.trim());

            // 打折角标
            discountMarkView.setVisibility(TextUtils.isEmpty(productInfo.promotion_range) ? View.GONE : View.VISIBLE);
            discountMarkView.setText(productInfo.promotion_range);

            String priceString = ResourceUtils.getString(R.string.rmb_flag) + productInfo.getSalePrice();
            priceView.setText(priceString);

            // Commission text comes from decoding extend_f. An empty result means there is no
            // commission to show.
            String commission = SecurityUtils.decodeWithPrefix(productInfo.extend_f);
            // 价格颜色随预估佣金变化
            int textColor = TextUtils.isEmpty(commission) ? 0xFFFA4B9B: 0xff333333;

            priceView.setTextColor(textColor);
            //预估佣金
            commissionView.setVisibility(TextUtils.isEmpty(commission) ? View.GONE : View.VISIBLE);
            commissionView.setText(commission);

            // 查看同款按钮
            updateLookSameState();
        }

        if (brandExtendInfo == null){
            brandContainer.setVisibility(View.GONE);
        } else {
            // A brandBgColor of 0 means no colour has been chosen yet. Neither candidate is 0, so
            // once one is picked and stored on the card it is reused on every later bind.
            if (cardInfo.single_product_card.brandBgColor == 0){
                int bgColor = new Random().nextInt(2) == 0 ? 0xEADCE2F1: 0xEAE7E1D8;
                brandContainer.setBackgroundColor(bgColor);
                cardInfo.single_product_card.brandBgColor = bgColor;
            }else{
                brandContainer.setBackgroundColor(cardInfo.single_product_card.brandBgColor);
            }
            brandContainer.setVisibility(View.VISIBLE);
            // The flag is shown only when both the product and its country info exist. Otherwise
            // it is hidden.
            countyFlag.setVisibility(productInfo == null || productInfo.countyInfo == null ? View.GONE: View.VISIBLE);
            if (productInfo != null && productInfo.countyInfo != null){
                ImageLoader.loadImage(productInfo.countyInfo.flag_url, countyFlag);
            }
            brandNameView.setText(brandExtendInfo.name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_btn:
                // Reports the tag position to the listener first. The unlike call is sent only
                // when a product is bound.
                this.listener.onDeleteClicked((Integer) getTag());
                if (productInfo != null) {
                    DataCollectApi.unlikeUser(productInfo.id);
                }
                break;

            case R.id.brand_container:
                if (brandExtendInfo != null) {
                    EventTracker.trackOutletEvent(this.clickEventId, this.productInfo == null ? null : this.productInfo.id, null, cardInfo.rec_info, null, null, cardInfo.type, "1",brandExtendInfo.id);
                    ActivityNavigator.openBrandDetailByName(getContext(), brandExtendInfo.id);
                }
                break;

            case R.id.product_look_same_view:
            case R.id.look_same_icon:
                if (productInfo != null && !TextUtils.isEmpty(productInfo.id)) {
                    // Asks for similar items, passing the card's current SamePage.
                    // SameItemCallback advances SamePage after a non-empty result, so the next tap
                    // fetches the next page.
                    ChannelApi.requestWithHost("/index/getSimilar", HomeRecommendSameItemDTO.class, new SameItemCallback(this),
                           new ApiParam("id", productInfo.id),new ApiParam("page", cardInfo.single_product_card.SamePage));
                }
                 // The animation runs whether or not a request was sent. The inner icon scales to
                 // 1.5x and the outer to 4.25x while both fade to 0.
                 if (insideSameIcon != null && outsideSameIcon != null){
                    insideSameIcon.setVisibility(VISIBLE);
                    outsideSameIcon.setVisibility(VISIBLE);
                    ObjectAnimator insideSameIconX = ObjectAnimator.ofFloat(insideSameIcon, "scaleX", 1, 1.5f);
                    ObjectAnimator insideSameIconY = ObjectAnimator.ofFloat(insideSameIcon, "scaleY", 1, 1.5f);
                    ObjectAnimator insideSameIconAlpha = ObjectAnimator.ofFloat(insideSameIcon, "alpha", 1, 0f);
                    ObjectAnimator outSameIconX = ObjectAnimator.ofFloat(outsideSameIcon, "scaleX", 1f, 4.25f);
                    ObjectAnimator outSameIconY = ObjectAnimator.ofFloat(outsideSameIcon, "scaleY", 1f, 4.25f);
                    ObjectAnimator outsameIconAlpha = ObjectAnimator.ofFloat(outsideSameIcon, "alpha", 1f, 0f);
                    AnimatorSet insideAnimatorSet = new AnimatorSet();
                    insideAnimatorSet.play(insideSameIconX).with(insideSameIconY);
                    insideAnimatorSet.setDuration(500);
                    // Only insideAnimatorSet carries the listener. When it ends, both icons are
                    // hidden again.
                    insideAnimatorSet.addListener(new ProductAnimatorListener(this));
                    AnimatorSet outAnimatorSet = new AnimatorSet();
                    outAnimatorSet.play(outSameIconX).with(outSameIconY).with(outsameIconAlpha).with(insideSameIconAlpha).after(250).with(insideAnimatorSet);
                    outAnimatorSet.setDuration(250);
                    outAnimatorSet.start();
                }
                break;
            default:
                // Any other click, including one on the card body, tracks the product and opens
                // its detail page, but only when a product is bound.
                if (productInfo != null) {
                    EventTracker.onEventHomeOutletClick(this.clickEventId, this.productInfo.id, null, cardInfo.rec_info, null, productInfo.id, cardInfo.type);
                    ActivityNavigator.openProductDetailById(getContext(), productInfo.id);
                }
                break;
        }
    }


    public void setListener(ProductItemListener listener) {
        this.listener = listener;
    }
}
