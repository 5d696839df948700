/*
 * A two-level picker inside the buy dialog: a row of option chips, a row of size chips for the
 * selected option, a buy-amount counter and an optional size-table link. showOptions builds the
 * option chips and selects the one whose item_id matches the product id. setCurrentRelative then
 * rebuilds the size chips for that option. setCurrentSpecification records the chosen size and
 * passes its stock to the counter. Each step is reported to the ProductPropertyListener, and
 * getSelectedSpecification packs the current choice into a LabelInfo. setSelectionStyle must run
 * before showOptions for the chips to get the chosen colours.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductSpecification;
import com.mia.miababy.module.product.detail.data.LabelInfo;
import com.mia.miababy.uiwidget.BuyAmountView;
import com.mia.miababy.utils.ActivityNavigator;

public class ProductBuyDialogRelativeSizeView extends FrameLayout implements View.OnClickListener {

    private FlowLayout relativeContainer;
    private TextView sizeTableView;
    private FlowLayout sizeContainer;
    private View buyAmountRow;

    private BuyAmountView buyAmountView;
    private View specificationsView;

    /**
     * selectedSize stays null until a size is picked or auto-picked. getSelectedSpecification
     * returns null until both fields are set.
     */
    private MYProductSpecification.MYOptionInfo selectedOption;
    private MYProductSpecification.MYSizeInfo selectedSize;

    private ProductPropertyListener propertyListener;
    /**
     * Keeps the last non-empty size-table URL. An option without one hides the link but does not
     * clear the stored URL.
     */
    private String sizeTableUrl;

    private int selectionTextColor;
    private int selectionBackgroundRes;

    public ProductBuyDialogRelativeSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.product_buy_dialog_relative_size, this);

        this.relativeContainer = (FlowLayout)this.findViewById(R.id.relative_product_container);

        this.sizeTableView = (TextView)this.findViewById(R.id.product_detail_size_table);
        this.sizeTableView.setOnClickListener(this);

        this.sizeContainer = (FlowLayout)this.findViewById(R.id.specification_container);
        this.specificationsView = this.findViewById(R.id.specifications);
        this.buyAmountRow = this.findViewById(R.id.buy_amount_row);
        this.buyAmountView = (BuyAmountView)this.findViewById(R.id.buy_amount);
        this.buyAmountView.getmText().setClickable(false);
    }

    private void setCurrentRelative(MYProductSpecification.MYOptionInfo optionInfo) {
        this.selectedOption = optionInfo;
        if (!TextUtils.isEmpty(optionInfo.item_size_url)) {
            this.sizeTableUrl = optionInfo.item_size_url;
        }
        this.sizeTableView.setVisibility(TextUtils.isEmpty(optionInfo.item_size_url) ? View.GONE : View.VISIBLE);

        // Reports the option alone first, with a null size, so the dialog updates the image, price
        // and option text even when the option has several sizes.
        if (this.selectedOption != null && this.propertyListener != null) {
            this.propertyListener.onSpecificationSelected(this.selectedOption, null);
        }

        // Size chips from the previous option are removed before the new option's sizes are added.
        this.sizeContainer.removeAllViews();

        this.specificationsView.setVisibility(optionInfo.isShowSpecification()? VISIBLE : GONE);
        if (optionInfo.size_list != null) {
            for (MYProductSpecification.MYSizeInfo sizeInfo : optionInfo.size_list) {
                if (sizeInfo == null) {
                    continue;
                }
                ProductBuySelectionView selectionView = new ProductBuySelectionView(this.getContext());
                // Every size chip carries android.R.id.button2 and every option chip carries
                // button1, so onClick tells them apart by id. The chip's data travels in its view
                // tag.
                selectionView.setId(android.R.id.button2);
                selectionView.setData(sizeInfo.size_name);
                // Sizes with stock 0 or less stay visible but disabled; ProductBuySelectionView
                // draws disabled text in light grey.
                selectionView.setEnabled(sizeInfo.stock > 0);
                selectionView.setTag(sizeInfo);
                selectionView.setOnClickListener(this);
                selectionView.setColors(this.selectionTextColor, this.selectionBackgroundRes);
                this.sizeContainer.addView(selectionView);
            }
        }

        // An option with one size auto-picks it. The chip is marked selected only if it is
        // enabled, but the size is passed to setCurrentSpecification either way.
        if (optionInfo.size_list != null && optionInfo.size_list.size() == 1) {
            View selectionView = this.sizeContainer.getChildAt(0);
            selectionView.setSelected(selectionView.isEnabled());
        }
        this.setCurrentSpecification(optionInfo.size_list != null && optionInfo.size_list.size() == 1 ? optionInfo.size_list.get(0) : null);
    }

    private void setCurrentSpecification(MYProductSpecification.MYSizeInfo sizeInfo) {
        this.selectedSize = sizeInfo;


        // The listener hears about a size only when both the option and the size are set. Clearing
        // the size only resets the counter.
        if (this.selectedOption != null && this.selectedSize != null && this.propertyListener != null) {
            this.propertyListener.onSpecificationSelected(this.selectedOption, this.selectedSize);
        }

        if (sizeInfo == null) {
            this.buyAmountView.reset();
        }else {
            // The size's stock becomes the counter's maximum. For example, with 3 in stock the
            // maximum is 3.
            this.buyAmountView.setMaxAmount(sizeInfo.stock);
        }
    }

    public final void setSelectionStyle(int textColor, int backgroundRes) {
        this.selectionTextColor = textColor;
        this.selectionBackgroundRes = backgroundRes;
    }

    public final void showOptions(String id, MYProductSpecification specification) {
        // strip leading zeros so the id matches item_id
        if (id != null) {
            // For example, "00123" becomes "123".
            id = id.replaceFirst("^0+", "");
        }
        this.relativeContainer.removeAllViews();
        // specification and its option_list must be non-null. Null entries are skipped.
        for (MYProductSpecification.MYOptionInfo optionInfo : specification.option_list) {
            if (optionInfo == null) {
                continue;
            }
            ProductBuySelectionView selectionView = new ProductBuySelectionView(this.getContext());
            selectionView.setId(android.R.id.button1);
            selectionView.setData(optionInfo.option_name);
            selectionView.setColors(this.selectionTextColor, this.selectionBackgroundRes);

            // item_id is called on every non-null option. A matching option is selected and its
            // sizes are shown at once. If no option matches, no sizes are built and selectedOption
            // keeps its earlier value.
            boolean selected = optionInfo.item_id.equals(id);
            selectionView.setSelected(selected);
            if (selected) {
                this.selectedOption = optionInfo;
                this.setCurrentRelative(optionInfo);
            }

            selectionView.setTag(optionInfo);
            selectionView.setOnClickListener(this);
            this.relativeContainer.addView(selectionView);
        }
    }

    public final void setBuyAmountVisible(boolean visible) {
        this.buyAmountRow.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    public int getBuyAmount(){
        return this.buyAmountView.getAmount();
    }

    public LabelInfo getSelectedSpecification() {
        if (this.selectedOption == null || this.selectedSize == null) {
            return null;
        }
        LabelInfo label = new LabelInfo();
        // labelValue is the option's item_id, labelNote is the size's item_size, labelX is its
        // stock and labelY is the chosen amount.
        label.labelValue = this.selectedOption.item_id;
        label.labelName = this.selectedOption.option_name;
        label.labelNote = this.selectedSize.item_size;
        label.labelX = this.selectedSize.stock;
        label.labelY = this.getBuyAmount();
        return label;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case android.R.id.button1:{
                // Tapping another option does not select it here. It asks the listener to switch
                // by item id and type, and tapping the current option does nothing.
                if (!view.isSelected() && this.propertyListener != null) {
                    MYProductSpecification.MYOptionInfo optionInfo = (MYProductSpecification.MYOptionInfo)view.getTag();
                    this.propertyListener.onTypeUrlClick(optionInfo.item_id, optionInfo.item_type);
                }
                break;
            }
            case android.R.id.button2:{
                // Re-tapping the selected size is ignored; disabled sold-out chips receive no
                // taps. Otherwise the size is recorded first, then every chip is cleared and the
                // tapped chip is marked.
                if (!view.isSelected()) {
                    this.setCurrentSpecification((MYProductSpecification.MYSizeInfo) view.getTag());
                    FlowLayout container = this.sizeContainer;

                    for (int i = 0, l = container.getChildCount(); i < l; i++) {
                        container.getChildAt(i).setSelected(false);
                    }

                    view.setSelected(true);
                }
                break;
            }
            case R.id.product_detail_size_table:{
                if (!TextUtils.isEmpty(this.sizeTableUrl)) {
                    ActivityNavigator.openWebViewUrl(this.getContext(), this.sizeTableUrl);
                }
                break;
            }
        }
    }

    public void setOnProductPropertySelectedListener(ProductPropertyListener listener) {
        this.propertyListener = listener;
    }
}
