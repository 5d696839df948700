/*
 * Inflates one product row of the seckill list and fills it from a SecondListItemInfo. The
 * constructor looks up every child view once and makes the row its own click handler. bind stores
 * the item, activity and list mode, then sets the image, sold-out tag, texts, tag colour, one of
 * two price layouts, progress bar and row button. onClick later reads the stored item, so bind has
 * to run before the row can be tapped. The item's isSecondKilling value, together with the
 * reminder-list flag, chooses which price layout is shown.
 */
package com.mia.miababy.module.secondkill.list;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.App;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.module.secondkill.customview.CustomProgressBar;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

public final class SecondKillItemView implements View.OnClickListener {

    private Context context;
    /**
     * Inflated with a null parent, so the row carries no layout params until its list attaches it.
     */
    private View rootView;

    private SimpleDraweeView productImage;
    private ImageView selloutTag;

    private TextView titleView;
    private TextView summaryView;
    private SimpleDraweeView countryIcon;
    private TextView businessModeTag;

    /**
     * Price block for a running sale, also used for upcoming items in the reminder list.
     */
    private LinearLayout secondingLayout;
    private DeleteLineTextView secondingOriginalPrice;
    private TextView secondingPayPrice;

    /**
     * Price block for upcoming items outside the reminder list, where the price starts with a text
     * prefix instead of the currency sign.
     */
    private LinearLayout reminderLayout;
    private DeleteLineTextView reminderOriginalPrice;
    private TextView reminderPayPrice;

    // 进度条
    private CustomProgressBar progressBar;

    private SecondKillItemButton button;

    private TextView reminderCount;
    private TextView myReminderDesc;

    private Activity activity;
    /**
     * Set by bind and read by onClick, so it stays null until the first bind.
     */
    private SecondListItemInfo itemInfo;
    /**
     * With isSecondKilling == 0 this mode picks between the two price layouts.
     */
    private boolean isReminder;

    public SecondKillItemView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.second_kill_list_item, null);

        productImage = (SimpleDraweeView) rootView.findViewById(R.id.skuImage);
        selloutTag = (ImageView) rootView.findViewById(R.id.sellout_tag);

        titleView = (TextView) rootView.findViewById(R.id.title_textView);
        summaryView = (TextView) rootView.findViewById(R.id.summary_textview);
        countryIcon = (SimpleDraweeView) rootView.findViewById(R.id.country_icon);
        businessModeTag = (TextView) rootView.findViewById(R.id.business_mode_tag);

        secondingLayout = (LinearLayout) rootView.findViewById(R.id.seconding_layout);
        secondingOriginalPrice = (DeleteLineTextView) rootView.findViewById(R.id.seconding_orignal_price);
        secondingPayPrice = (TextView) rootView.findViewById(R.id.seconding_pay_price);

        reminderLayout = (LinearLayout) rootView.findViewById(R.id.reminder_layout);
        reminderOriginalPrice = (DeleteLineTextView) rootView.findViewById(R.id.reminder_orignal_price);
        reminderPayPrice = (TextView) rootView.findViewById(R.id.reminder_pay_price);

        progressBar = (CustomProgressBar) rootView.findViewById(R.id.item_progressbar);
        button = (SecondKillItemButton) rootView.findViewById(R.id.item_button);

        reminderCount = (TextView) rootView.findViewById(R.id.reminder_count);
        myReminderDesc = (TextView) rootView.findViewById(R.id.my_reminder_desc);

        rootView.setOnClickListener(this);
    }

    private void bindSecondingPrice() {
        secondingLayout.setVisibility(View.VISIBLE);
        reminderLayout.setVisibility(View.GONE);

        String priceText = "\u00A5".concat(NumberFormatUtils.format(itemInfo.productActivePrice));
        // Java turns the escape into the character before compiling the regex, so the pattern
        // matches one or more of that sign and is handed to SpanBuilder with the sp28 size
        // resource.
        String regFormate = "\\\u00A5+";
        SpannableString priceSpan = new SpanBuilder(priceText,regFormate).setTextSizeRes(R.dimen.sp28).build();
        secondingPayPrice.setText(priceSpan);

        String originalPriceText = "\u00A5".concat(NumberFormatUtils.format(itemInfo.productMarketPrice));
        secondingOriginalPrice.setText(originalPriceText);
    }

    public View getView() {
        return rootView;
    }

    public void bind(SecondListItemInfo mSecondListItemInfo, Activity activity, boolean isReminderList) {
        this.isReminder = isReminderList;
        this.activity = activity;
        this.itemInfo = mSecondListItemInfo;

        ImageLoader.loadImage(itemInfo.productPic, productImage);

        // isSecondKilling 1 shows the tag only when stock is 0, 2 always shows it, and any other
        // value, including 0, hides it.
        if (itemInfo.isSecondKilling == 1) {
            selloutTag.setVisibility(itemInfo.productStock == 0 ? View.VISIBLE : View.GONE);
        } else if (itemInfo.isSecondKilling == 2){
            selloutTag.setVisibility(View.VISIBLE);
        } else {
            selloutTag.setVisibility(View.GONE);
        }

        // Each field sets visibility in both branches, so a holder bound a second time keeps
        // nothing from its earlier item.
        if (!TextUtils.isEmpty(itemInfo.productTitle)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(itemInfo.productTitle);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(itemInfo.productDesp)) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(itemInfo.productDesp);
        } else {
            summaryView.setVisibility(View.GONE);
        }

        // The flag icon appears only when there is no activity text and an icon URL exists; for
        // example, a non-empty activityString hides it whatever countryIconUrl holds.
        if (TextUtils.isEmpty(itemInfo.activityString) && !TextUtils.isEmpty(itemInfo.countryIconUrl)) {
            countryIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(itemInfo.countryIconUrl, countryIcon);
        } else {
            countryIcon.setVisibility(View.GONE);
        }

        // One tag view shows either the activity text in the selected colour or, without it, the
        // business mode in the country colour.
        if (!TextUtils.isEmpty(itemInfo.activityString)) {
            businessModeTag.setTextColor(DensityUtil.getColor(R.color.second_kill_list_top_bar_selected));
            businessModeTag.setText(itemInfo.activityString);
        } else {
            businessModeTag.setTextColor(DensityUtil.getColor(R.color.second_kill_list_item_county_color));
            businessModeTag.setText(itemInfo.bussinessMode);
        }

        // Value 0 with the reminder flag uses the running-sale block plus remind count and
        // start-time text, and 0 without the flag uses the reminder block; any other value uses
        // the running-sale block and hides the start-time text.
        if (itemInfo.isSecondKilling == 0) {
            if(this.isReminder){
                bindSecondingPrice();
                reminderCount.setText(itemInfo.remindCount);

                if(!TextUtils.isEmpty(itemInfo.startTimeDesc)){
                    myReminderDesc.setVisibility(View.VISIBLE);
                    myReminderDesc.setText(itemInfo.startTimeDesc);
                    
                }else{
                    myReminderDesc.setVisibility(View.GONE);
                }
            }else{
                secondingLayout.setVisibility(View.GONE);
                reminderLayout.setVisibility(View.VISIBLE);

                String prePriceText = App.getInstance().getResources().getString(R.string.second_kill_price_pre_text);
                String priceText = prePriceText + NumberFormatUtils.format(itemInfo.productActivePrice);
                // Only the range 0 to the prefix length gets the 12dp size; for example, a
                // 3-character prefix spans 0..3 and the number after it keeps the default size.
                SpannableString priceSpan = new SpanBuilder(priceText,0,prePriceText.length()).setTextSize(DensityUtil.dpToPx(12.0F)).build();

                reminderPayPrice.setText(priceSpan);

                String originalPriceText = "\u00A5".concat(NumberFormatUtils.format(itemInfo.productMarketPrice));
                reminderOriginalPrice.setText(originalPriceText);

                reminderCount.setText(itemInfo.remindCount);
                myReminderDesc.setVisibility(View.GONE);
            }

        } else {
            bindSecondingPrice();
            myReminderDesc.setVisibility(View.GONE);
        }

        // The bar is hidden when there is no sale-percent info, but setData still receives the
        // value, null included.
        progressBar.setVisibility(itemInfo.salePercentBarInfo == null ? View.GONE : View.VISIBLE);
        progressBar.setData(itemInfo.salePercentBarInfo);

        // The button gets the same item, activity and mode, so its state follows this bind.
        button.bind(itemInfo, activity, isReminderList);
    }

    @Override
    public void onClick(View view) {
        // Opens product detail with the item id of the most recently bound item.
        ActivityNavigator.openProductDetail(context, itemInfo.itemId);
    }
}
