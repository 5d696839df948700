/*
 * Card view for one groupon support product. The constructor inflates the layout and caches its
 * child views, bindProduct fills them from a GrouponProductInfo, and a click opens the product
 * detail page. The product sku is stored as the view's tag during binding and read back in
 * onClick, so a click before any binding does nothing. Sold-out products get a disabled go button
 * and sold-out labels; others start a countdown. An optional click parameter, set from outside, is
 * sent to analytics before navigating.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GrouponSupportProductView extends LinearLayout implements View.OnClickListener {
    /**
     * Analytics payload for clicks; while it is null a click still navigates but logs no event.
     */
    private GrouponProductClickParam clickParam;
    private SimpleDraweeView productImage;
    private SimpleDraweeView markImage;
    private TextView nameView;
    private TextView introView;
    private TextView minPersonView;
    private TextView grouponPriceView;
    private TextView salePriceView;
    private View selloutTag;
    private View spaceView;
    private View goView;
    private TextView goTextView;
    private GrouponSupportCountDownView countDownView;
    private View countDownContainer;
    private View topSpace;
    private TextView stockView;
    private TextView stateView;
    private View arrowView;

    public GrouponSupportProductView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // View.inflate with this as root attaches the layout's views as children of this vertical
        // LinearLayout, which is why the findViewById calls below find them.
        inflate(getContext(), R.layout.groupon_support_product_item, this);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.markImage = (SimpleDraweeView) this.findViewById(R.id.product_mark);
        this.nameView = (TextView) this.findViewById(R.id.product_name);
        this.introView = (TextView) this.findViewById(R.id.product_intro);
        this.minPersonView = (TextView) this.findViewById(R.id.min_person);
        this.grouponPriceView = (TextView) this.findViewById(R.id.groupon_price);
        this.salePriceView = (TextView) this.findViewById(R.id.sale_price);
        // The whole card is the click target, not only the go button.
        this.setOnClickListener((OnClickListener) this);
        this.selloutTag = this.findViewById(R.id.sellout_tag);
        this.spaceView = this.findViewById(R.id.space);
        this.goView = this.findViewById(R.id.go);
        this.goTextView = (TextView) this.findViewById(R.id.go_text);
        this.countDownView = (GrouponSupportCountDownView) this.findViewById(R.id.count_down);
        this.countDownContainer = this.findViewById(R.id.count_down_container);
        this.topSpace = this.findViewById(R.id.top_space);
        this.stockView = (TextView) this.findViewById(R.id.stock);
        this.stateView = (TextView) this.findViewById(R.id.state);
        this.arrowView = this.findViewById(R.id.arrow);
    }

    /**
     * Every child is set on each call, in both branches, so a reused card never keeps the previous
     * product's state; isTop only toggles the top spacer.
     */
    public final void bindProduct(GrouponProductInfo product, boolean isTop) {
        int textSizeText;
        this.topSpace.setVisibility(isTop ? View.VISIBLE : View.GONE);
        ImageLoader.load(product.picture, this.productImage);
        // A missing mark object hides the image. A mark with an empty URL is also hidden, but it
        // is still sized and loaded.
        if (product.mark_url != null) {
            this.markImage.setVisibility(TextUtils.isEmpty(product.mark_url.getUrl()) ? View.GONE : View.VISIBLE);
            // Mark dimensions are halved before conversion to pixels, so a 120 by 40 mark is shown
            // at 60 by 20 dp.
            DensityUtil.setViewSize(this.markImage, DensityUtil.dpToPx((float) (product.mark_url.getWidth() / 2)), DensityUtil.dpToPx((float) (product.mark_url.getHeight() / 2)));
            ImageLoader.load(product.mark_url.getUrl(), this.markImage);
        } else {
            this.markImage.setVisibility(View.GONE);
        }
        this.nameView.setText(product.name);
        this.introView.setText(product.intro);
        this.minPersonView.setText(ResourceUtils.getString(R.string.groupon_support_product_min_person, product.min_person));
        // The text is the yen sign followed by the formatted groupon price; the span below
        // enlarges only the number part.
        String highText = "\u00a5" + NumberFormatUtils.formatString(product.groupon_price);
        // enlarge the digits of the groupon price
        Matcher matcher = Pattern.compile("(\\d|\\.)+").matcher(highText);
        SpannableString spannableString = new SpannableString(highText);
        // Only the first run of digits and dots is enlarged to 21sp. If the price text is "12.50",
        // that is the five characters after the currency sign.
        if (matcher.find()) spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.spToPx(21.0f)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.grouponPriceView.setText(spannableString);
        // The sale price comes from a resource string that takes the formatted price, and is
        // rendered struck through.
        this.salePriceView.setText(new SpanBuilder(ResourceUtils.getString(R.string.groupon_support_product_sale_price, NumberFormatUtils.formatString(product.sale_price)), 3).strikeThrough().build());
        // onClick reads this tag, so a null or empty sku leaves the card without a click action.
        this.setTag(product.sku);
        // The sold-out branch disables go, hides the arrow and countdown, and puts the sold-out
        // text in both labels. The else branch restores each of these, which a reused card needs.
        if (product.isSellout()) {
            this.selloutTag.setVisibility(View.VISIBLE);
            this.goView.setEnabled(false);
            this.arrowView.setVisibility(View.GONE);
            this.goTextView.setText(R.string.groupon_home_product_go_sellout);
            this.stateView.setTextColor(-46518);
            this.stateView.setText(R.string.groupon_home_product_go_sellout);
            this.countDownView.setVisibility(View.GONE);
        } else {
            this.selloutTag.setVisibility(View.GONE);
            this.goView.setEnabled(true);
            this.stateView.setTextColor(-10066330);
            this.arrowView.setVisibility(View.VISIBLE);
            this.goTextView.setText(R.string.groupon_home_product_go);
            this.stateView.setText(R.string.groupon_support_product_count_down);
            this.countDownView.setVisibility(View.VISIBLE);
            // The countdown is restarted on every bind from the product's start time and remaining
            // seconds.
            this.countDownView.startCountDown(product.startTime, product.remaining_second);
        }
        // The stock label is hidden only when remaining stock is exactly zero; any other value,
        // negative included, shows it. The text is set in both cases.
        if (product.remaining_stock != 0) {
            textSizeText = View.VISIBLE;
        } else {
            textSizeText = View.GONE;
        }
        this.stockView.setVisibility(textSizeText);
        this.stockView.setText(ResourceUtils.getString(R.string.groupon_support_product_stock, product.remaining_stock));
    }

    @Override
    public final void onClick(View v) {
        // The tag set by bindProduct holds the sku; the cast assumes it is a String.
        String tag = (String) this.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // The analytics event fires only when a click param was supplied, and before the
            // detail page opens.
            if (this.clickParam != null) EventTracker.onEventGrouponProductClick(this.clickParam);
            ActivityNavigator.openProductDetailById(this.getContext(), tag);
        }
    }

    /**
     * May be set before or after binding, because it is read only at click time.
     */
    public final void setGrouponProductClickParam(GrouponProductClickParam clickParam) {
        this.clickParam = clickParam;
    }
}
