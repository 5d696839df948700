/*
 * Product-detail header that shows the origin country, the name with optional added text, the
 * price line, tax marks, commission and a pay-method note, all from a NamePriceData bound as
 * itemData. onDataChanged fills every view in one pass. getPrice and getNameAdd build styled text
 * from the stored data, so they work only after data has been set. Which price and tax views
 * appear depends on flags in the data and on the membership state that UserSessionApi reports.
 * Tapping the commission opens an alert with the commission note.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.product.detail.data.NamePriceData;
import com.mia.miababy.module.product.detail.dialog.ProductAlertUtils;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ItemNamePriceView extends ProductItemBaseView implements View.OnClickListener {

    private LinearLayout countyContainer;
    private SimpleDraweeView flagView;
    private TextView countyDescView;
    private SocialView nameView;
    private MiaTextView nameAddView;
    private TextView payMethodDescView;
    private TextView salePriceView;
    private TextView marketPriceView;
    private TextView preheatingPriceView;
    private TextView postTaxMarkView;
    private TextView plusPostTaxMarkView;
    private TextView commissionView;
    /**
     * Set by onDataChanged and read by getNameAdd, getPrice and onClick.
     */
    private NamePriceData data;
    private View suiteBuyView;
    private TextView suitePriceView;
    /**
     * priceContainer and priceArea are toggled on their own: groupon and started-sale products
     * hide both, and presale shows the area.
     */
    private View priceContainer;
    private View priceArea;

    public ItemNamePriceView(Context context) {
        this(context, null);
    }

    public ItemNamePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        countyContainer = (LinearLayout) findViewById(R.id.product_county_container);
        flagView = (SimpleDraweeView) findViewById(R.id.product_flag);
        countyDescView = (TextView) findViewById(R.id.product_county_desc);
        nameView = (SocialView) findViewById(R.id.product_name);
        nameAddView = (MiaTextView) findViewById(R.id.name_added);
        payMethodDescView = (TextView) findViewById(R.id.pay_method_desc);
        priceContainer = findViewById(R.id.price_container);
        salePriceView = (TextView) findViewById(R.id.product_sale_price);
        marketPriceView = (TextView) findViewById(R.id.product_market_price);
        preheatingPriceView = (TextView) findViewById(R.id.product_preheating_price);
        postTaxMarkView = (TextView) findViewById(R.id.post_tax_mark_view);
        plusPostTaxMarkView = (TextView) findViewById(R.id.plus_post_tax_mark_view);
        commissionView = (TextView) findViewById(R.id.item_commission);
        // The commission view is the only child with its own tap handling.
        commissionView.setOnClickListener(this);

        suiteBuyView = findViewById(R.id.product_suite_buy);
        suitePriceView = (TextView) findViewById(R.id.product_suite_price);
        priceArea = findViewById(R.id.product_price_area);
    }

    @Override
    protected final void onDataChanged() {
        // A null itemData leaves every view as it was.
        if (itemData != null) {
            data = ((NamePriceData) itemData);
            // The country row shows only when country info exists, and an empty description
            // becomes an empty string.
            if (data.countyInfo != null) {
                ImageLoader.display(data.countyInfo.flag_url, flagView);
                countyDescView.setText(TextUtils.isEmpty(data.countyInfo.getCountyDesc()) ? "" : data.countyInfo.getCountyDesc());
                countyContainer.setVisibility(View.VISIBLE);
            } else {
                countyContainer.setVisibility(View.GONE);
            }
            salePriceView.setText(getPrice());
            commissionView.setText(data.commissionProportion);
            // The market price text is always set, and the visibility check further down decides
            // whether it shows.
            marketPriceView.setText("¥" + NumberFormatUtils.formatString(data.marketPrice));

            preheatingPriceView.setVisibility(TextUtils.isEmpty(data.preheatingPrice) ? View.GONE : View.VISIBLE);
            preheatingPriceView.setText(data.preheatingPrice);

            // A Plus member sees postTaxMarkPlus in the plus view. A logged-in user whose
            // isPlusSystem() is true, but who is not a member, sees postTaxMarkPlus in the normal
            // view. Everyone else sees postTaxMark, and that last branch does not touch
            // plusPostTaxMarkView.
            if (UserSessionApi.isPlusMember()) {
                postTaxMarkView.setVisibility(View.GONE);
                plusPostTaxMarkView.setVisibility(TextUtils.isEmpty(data.postTaxMarkPlus) ? View.GONE : View.VISIBLE);
                plusPostTaxMarkView.setText(data.postTaxMarkPlus);
            } else if (UserSessionApi.getLoggedInUser() != null && UserSessionApi.getLoggedInUser().isPlusSystem()) {
                plusPostTaxMarkView.setVisibility(View.GONE);
                postTaxMarkView.setVisibility(TextUtils.isEmpty(data.postTaxMarkPlus) ? View.GONE : View.VISIBLE);
                postTaxMarkView.setText(data.postTaxMarkPlus);
            } else {
                postTaxMarkView.setVisibility(TextUtils.isEmpty(data.postTaxMark) ? View.GONE : View.VISIBLE);
                postTaxMarkView.setText(data.postTaxMark);
            }

            // Groupon products, and products whose isSecondKillStarted is set, hide every price
            // view.
            if (data.isGrouponProduct || data.isSecondKillStarted) {
                priceContainer.setVisibility(View.GONE);
                priceArea.setVisibility(View.GONE);
                suiteBuyView.setVisibility(View.GONE);
                suitePriceView.setVisibility(View.GONE);
            } else {

                boolean hasSuitePrice = data.isSpu;
                // Presale means a preheating price or a presale string. For example, an empty
                // preheatingPrice with a non-empty preSaleString still counts, which shows
                // priceArea and hides the suite-buy view.
                boolean isPresale = !TextUtils.isEmpty(data.preheatingPrice) || !TextUtils.isEmpty(data.preSaleString);
                priceContainer.setVisibility(View.VISIBLE);
                priceArea.setVisibility(isPresale ? View.VISIBLE : View.GONE);
                suiteBuyView.setVisibility(isPresale ? View.GONE : View.VISIBLE);
                // The suite price shows only for SPU data, while the suite-buy view follows the
                // presale flag.
                suitePriceView.setVisibility(hasSuitePrice ? View.VISIBLE : View.GONE);
            }

            // The color depends on Plus membership and is applied to both the sale price and the
            // suite price.
            int salePriceColor = UserSessionApi.isPlusMember() ? 0xff222222 : 0xfffa4b9b;
            salePriceView.setTextColor(salePriceColor);
            suitePriceView.setTextColor(salePriceColor);
            commissionView.setVisibility(!TextUtils.isEmpty(data.commissionProportion) ? View.VISIBLE : View.GONE);
            // Reads the commission visibility set on the line above, so these two lines must keep
            // their order. The market price shows only when there is no commission and
            // NumberFormatUtils.formatString gives non-empty text.
            marketPriceView.setVisibility(commissionView.getVisibility() == View.VISIBLE ? View.GONE : (TextUtils.isEmpty(NumberFormatUtils.formatString(data.marketPrice)) ? View.GONE : View.VISIBLE));

            nameView.setText(data.name);
            // Each call to getNameAdd builds a new span, and a null or empty result hides the view
            // and clears its text.
            nameAddView.setVisibility(TextUtils.isEmpty(getNameAdd()) ? View.GONE : View.VISIBLE);
            nameAddView.setText(TextUtils.isEmpty(getNameAdd()) ? "" : getNameAdd());
            // An empty huabeiDesc hides the pay-method note.
            payMethodDescView.setVisibility(TextUtils.isEmpty(data.huabeiDesc) ? View.GONE : View.VISIBLE);
            payMethodDescView.setText(data.huabeiDesc);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_item_name_price;
    }

    /**
     * 获取商品名称补充
     */
    public SpannableString getNameAdd() {
        // The text is trimmed, and a null nameAdded counts as empty.
        String tempNameAdd = data.nameAdded == null ? "" : data.nameAdded.trim();
        SpannableString nameAdd = null;
        // Returns null when both nameAdded and preSaleString are empty, and onDataChanged checks
        // for that with TextUtils.isEmpty.
        if (!TextUtils.isEmpty(tempNameAdd) || !TextUtils.isEmpty(data.preSaleString)) {
            if (TextUtils.isEmpty(data.preSaleString)) {
                nameAdd = new SpannableString(tempNameAdd);
            } else {
                // The trimmed presale text goes in front, and only that part is colored with
                // app_color. For example, preSaleString " Pre " and nameAdded "Gift" give
                // "PreGift", with characters 0 to 3 colored.
                tempNameAdd = data.preSaleString.trim() + tempNameAdd;
                nameAdd = new SpanBuilder(tempNameAdd, 0, data.preSaleString.trim().length()).setForegroundColor(R.color.app_color).build();
            }
        }
        return nameAdd;
    }


    /**
     * 获取价格
     */
    public SpannableString getPrice() {

        // If the price text is "12.50", the first "\d+" match is "12". Only the integer part is
        // enlarged and ".50" keeps the normal size.
        String price = ResourceUtils.getString(R.string.rmb_flag) + NumberFormatUtils.format(data.salePrice);
        SpannableString priceSpan = new SpannableString(price);
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(price);
        // When the formatted price has no digits, no size span is set and the whole text keeps the
        // normal size.
        if (matcher.find()) {
            // The large size is read as pixels from a dimension resource, which matches
            // AbsoluteSizeSpan's single-argument constructor, since it takes pixels.
            int bigTextSize = getResources().getDimensionPixelSize(R.dimen.product_detail_sale_price_big);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(bigTextSize);
            priceSpan.setSpan(sizeSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return priceSpan;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_commission:
                // An empty commission note means the tap does nothing.
                if (!TextUtils.isEmpty(data.commissionNote)) {
                    ProductAlertUtils.showAlert(getContext(), data.commissionNote);
                }
                break;
        }
    }
}
