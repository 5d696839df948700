/*
 * Fills a slide item from one cell: a picture with sold-out flag, two mark labels, a group-buy
 * description, title, sale and market prices and a group-price icon. A null cell only resets the
 * image to a 1:1 ratio with no URL and leaves the text views as they were. Empty texts hide their
 * views, and the description and title also hide their parent rows.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeSubModuleCell;

public class HomeModuleImageSlideItemView extends FrameLayout {
    private HomeModuleSoldOutFlagImage soldOutImage;

    private TextView mark1View;
    private TextView mark2View;

    private TextView grouponDescView;

    private TextView titleView;

    private View grouponPriceIcon;
    private TextView salePriceView;
    private TextView marketPriceView;

    public HomeModuleImageSlideItemView(Context context) {
        this(context, null);
    }

    public HomeModuleImageSlideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.outlet_home_module_image_slide_item, this);

        soldOutImage = (HomeModuleSoldOutFlagImage) findViewById(R.id.sold_out_image);

        mark1View = (TextView) findViewById(R.id.mark1);
        mark2View = (TextView) findViewById(R.id.mark2);

        grouponDescView = (TextView) findViewById(R.id.groupon_desc);

        titleView = (TextView) findViewById(R.id.title);

        grouponPriceIcon = findViewById(R.id.icon_groupon_price);
        salePriceView = (TextView) findViewById(R.id.sale_price);
        marketPriceView = (TextView) findViewById(R.id.market_price);
    }

    /**
     * Null or empty text hides the view, so an empty label takes no space.
     */
    private static void setTextOrHide(TextView textView, String text){
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setData(MYHomeSubModuleCell cell){
        // Runs before the null check, so a null cell still clears the picture.
        HomeModuleBaseView.bindImage(cell == null ? null : cell.pic, soldOutImage.getImageView());

        if (cell != null){
            soldOutImage.setSoldOut(cell.showSoldOutFlag());

            setTextOrHide(mark1View, cell.mark1);
            setTextOrHide(mark2View, cell.mark2);

            // The description's parent container then copies the description's visibility, so the
            // whole row disappears with the text.
            setTextOrHide(grouponDescView, cell.getGrouponDesc());
            ((View)grouponDescView.getParent()).setVisibility(grouponDescView.getVisibility());

            titleView.setText(cell.title);

            // The first character is set to 10dp (AbsoluteSizeSpan with dip true), so the price
            // string needs at least one character; in a string like "¥99" only the "¥" is resized.
            SpannableString salePriceSpan = new SpannableString(cell.getSalePrice());
            salePriceSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            salePriceView.setText(salePriceSpan);

            SpannableString marketPriceSpan = new SpannableString(cell.getMarketPrice());
            marketPriceSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            marketPriceView.setText(marketPriceSpan);

            // The icon shows only for group-buy cells; after this the title's parent row is hidden
            // when the title is empty.
            grouponPriceIcon.setVisibility(cell.isGroupon() ? VISIBLE : GONE);

            ((View)titleView.getParent()).setVisibility(TextUtils.isEmpty(cell.title) ? GONE : VISIBLE);
        }
    }
}
