/*
 * Bottom-anchored purchase dialog for a service product that turns its spec rows, SKU list,
 * appointment date and quantity into a checkout request. setupSpecs, run from onCreate, builds one
 * row of tappable options per spec and shows the price range. Each tap goes through
 * SpecClickListener into updateSelectedSku, which finds the SKU matching the chosen options, and
 * then into updateSpecEnableState, which highlights choices and greys out options with no stocked
 * SKU. refreshStockState then sets the amount view's limits. The date picker's result must be
 * passed to onDateSelected, and the confirm button checks for a SKU and any needed date before
 * submitOrder hands them to ServiceOrderCallback.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.api.ShareImageApi;
import com.mia.miababy.dto.ServiceProductFormatInfo;
import com.mia.miababy.dto.ServiceProductSkuInfo;
import com.mia.miababy.dto.ServiceProductSkuInfo.SpecRules;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;
import com.mia.miababy.model.ServiceOrderCheckOutInfoContent.MYPayProductInfo;
import com.mia.miababy.model.ServiceProductSpecInfo;
import com.mia.miababy.module.virtualservice.buy.SelectDateActivity;
import com.mia.miababy.uiwidget.BuyAmountView;
import com.mia.miababy.uiwidget.BuyAmountView.BuyAmountClickListener;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ServiceBuyDialog extends Dialog implements View.OnClickListener, BuyAmountClickListener, BuyAmountView.NumCallback {

    /**
     * Must be an Activity: the date picker is started from it and ServiceOrderCallback casts it
     * when opening checkout.
     */
    final Context context;

    private TextView closeView;
    private TextView dateResultView;
    private Button confirmButton;
    BuyAmountView amountView;
    private RelativeLayout dateSelectLayout;
    /**
     * Written as year-month-day by onDateSelected; stays null when no appointment is needed, and
     * an emptiness check on it gates ordering.
     */
    private String selectedDate;
    LinearLayout formatContainer;
    TextView totalPriceView;
    private RelativeLayout purchaseLayout;

    final ServiceProductFormatInfo productInfo;
    /**
     * SKU the order is placed for: preset to the first SKU for single-spec products, otherwise set
     * by updateSelectedSku when the chosen options match a SKU.
     */
    MYPayProductInfo selectedSku;
    /**
     * Scratch list that updateSelectedSku refills with one SKU's rule values at a time.
     */
    List<String> selectedValues;
    /**
     * Every row's latest choice keyed by spec row key; unlike specCache nothing is evicted, so SKU
     * matching sees all rows chosen so far.
     */
    HashMap<String, ServiceProductSpecInfo> selectedSpecs;
    /**
     * Option ids copied from selectedSpecs and sorted in place while matching.
     */
    List<String> selectedKeys;
    List<String> selectionBuffer;
    /**
     * Once setupSpecs sizes it to the row count, it holds one entry fewer than there are rows; the
     * row left out is the one chosen longest ago.
     */
    final SpecLruCache specCache = new SpecLruCache(this);
    /**
     * Set by ServiceOrderCallback on success, before the checkout screen opens.
     */
    ServiceOrderCheckOutInfoContent checkoutContent;

    public ServiceBuyDialog(Context context, ServiceProductFormatInfo info) {
        super(context, R.style.BottomDialog);
        this.productInfo = info;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog);
        // Anchors the window to the bottom at full width and content height.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        this.closeView = (TextView) this.findViewById(R.id.close_dialog);
        this.dateResultView = (TextView) this.findViewById(R.id.tv_select_date_result);
        this.confirmButton = (Button) this.findViewById(R.id.btn_select_format);
        this.amountView = (BuyAmountView) this.findViewById(R.id.addsubtractView);
        this.dateSelectLayout = (RelativeLayout) this.findViewById(R.id.rl_select);
        this.formatContainer = (LinearLayout) this.findViewById(R.id.ll_format_select);
        this.totalPriceView = (TextView) this.findViewById(R.id.tv_select_title);
        this.purchaseLayout = (RelativeLayout) this.findViewById(R.id.rl_purchase);
        // These lists must exist before setupSpecs and before any spec click, since both clear and
        // fill them.
        this.selectedValues = new ArrayList<String>();
        this.selectedSpecs = new HashMap<String, ServiceProductSpecInfo>();
        this.selectedKeys = new ArrayList<String>();
        this.selectionBuffer = new ArrayList<String>();
        this.closeView.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.dateSelectLayout.setOnClickListener(this);
        this.amountView.setBuyAmountListener(this);
        this.amountView.ignoreStock(false);
        this.amountView.getmText().setClickable(false);
        // Runs last because it uses every view found above.
        setupSpecs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.close_dialog:
            this.dismiss();
            break;
        case R.id.rl_select:
            Intent it = new Intent(this.context, SelectDateActivity.class);
            // The picker gets the item info; its result comes back to the host activity, which
            // passes it to onDateSelected.
            it.putExtra("serviceProductInfo", this.productInfo.item_info);
            ((Activity)this.context).startActivityForResult(it, ActivityNavigator.REQUEST_CODE_RESERVED_2);
            break;
        case R.id.btn_select_format:
            // Validation order: with spec rows shown a SKU must be chosen first, then a non-empty
            // date if the date row is shown; with spec rows hidden only the date check applies,
            // since setupSpecs preset the SKU.
            if(this.formatContainer.getVisibility() == View.VISIBLE) {
                if(this.selectedSku == null) {
                    AppUtils.showToastRes(R.string.virtualservice_detail_select_format);
                    return;
                } else if(this.dateSelectLayout.getVisibility() == View.VISIBLE) {
                    if(!TextUtils.isEmpty(this.selectedDate)) {
                        this.submitOrder();
                    } else {
                        AppUtils.showToastRes(R.string.virtualservice_detail_select_days_tips);
                    }
                } else {
                    this.submitOrder();
                }
            } else {
                if(this.dateSelectLayout.getVisibility() == View.VISIBLE) {
                    if(!TextUtils.isEmpty(this.selectedDate)) {
                        this.submitOrder();
                    } else {
                        AppUtils.showToastRes(R.string.virtualservice_detail_select_days_tips);
                    }
                } else {
                    this.submitOrder();
                }
            }
            break;
        }
    }

    private void submitOrder() {
        // Sends the SKU id, the quantity as text and the date, which is null when no appointment
        // is needed.
        ShareImageApi.getCheckoutInfo(this.selectedSku.sku_id, String.valueOf(this.amountView.getAmount()), this.selectedDate, new ServiceOrderCallback(this));
    }

    public final void onDateSelected(Intent data) {
        // Missing extras read as 0.
        int day = data.getIntExtra("day", 0);
        int month = data.getIntExtra("month", 0);
        int year = data.getIntExtra("year", 0);
        // The month extra is zero-based, so month + 1 is used both here and in selectedDate.
        this.dateResultView.setText(new StringBuilder()
                .append(year).append(context.getString(R.string.date_year))
                .append(month + 1).append(context.getString(R.string.date_month))
                .append(day).append(context.getString(R.string.date_day)));
        // The fixed locale keeps the digits the same on any device; %02d pads, so a month extra of
        // 0 and a day of 7 become -01-07.
        this.selectedDate = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day);
        // The stock state is refreshed here only when spec rows are shown; for single-spec
        // products the amount view keeps the state setupSpecs gave it.
        if(this.formatContainer.getVisibility() == View.VISIBLE) {
            this.refreshStockState();
        }
    }

    @Override
    public final void setAmount(int count) {
        // Called with the new quantity and needs selectedSku set; the total is sale price times
        // count, for example 12.5 and 3 give 37.5, formatted and followed by the total_balance
        // text.
        this.totalPriceView.setText(NumberFormatUtils.format(selectedSku.sale_price * count) + context.getString(R.string.total_balance));
    }
    @Override
    public final void onBuyAmountClicked(int stock) {
    }

    @Override
    public final void dismiss() {
        // Also turns off the date tip that refreshStockState may have switched on.
        super.dismiss();
        this.amountView.setDateTips(false);
    }

    private void setupSpecs() {
        // Registers this dialog as the quantity callback so that setAmount updates the total.
        this.amountView.setCallback(this);
        if(this.productInfo != null) {
            if(this.productInfo.item_info != null) {
                // With is_single "1" the first SKU is preselected and the spec rows are hidden; an
                // empty or null sku_lists leaves no SKU chosen.
                if(this.productInfo.item_info.is_single.equals("1")) {
                    if(this.productInfo.sku_lists != null && this.productInfo.sku_lists.size() > 0) {
                        this.selectedSku = this.productInfo.sku_lists.get(0).sku_info;
                        this.formatContainer.setVisibility(View.GONE);
                    }
                } else {
                    this.formatContainer.setVisibility(View.VISIBLE);
                    if(this.productInfo.specs_lists != null && this.productInfo.specs_lists.size() > 0) {
                        for(int i = 0; i < this.productInfo.specs_lists.size(); i++) {
                            ServiceProductSpecInfo specsRule = this.productInfo.specs_lists.get(i);
                            LinearLayout layout = (LinearLayout) View.inflate(this.context, R.layout.service_product_select_specification, null);
                            ((TextView) layout.findViewById(R.id.per_type)).setText(specsRule.name);
                            // The row and its FlowLayout are both tagged with the spec key_id;
                            // updateSpecEnableState reads the row tag to look up choices in
                            // specCache.
                            layout.setTag(specsRule.key_id);
                            FlowLayout specContainer = (FlowLayout)layout.findViewById(R.id.specification_container);
                            specContainer.setTag(specsRule.key_id);
                            specContainer.removeAllViews();
                            this.formatContainer.addView(layout);
                            for(int j = 0; j < specsRule.info.size(); j++) {
                                ServiceProductSpecInfo detail = specsRule.info.get(j);
                                String key_id = specsRule.key_id;
                                SpecSelection specSelection = new SpecSelection(this);
                                specSelection.key = key_id;
                                specSelection.info = detail;
                                TextView itemView = (TextView) View.inflate(this.context, R.layout.product_detail_specification, null);
                                itemView.setText(detail.name);
                                // Each option view is tagged with its own key_id, the value that
                                // SKU spec rules refer to; its text is matched against cached
                                // names for highlighting.
                                itemView.setTag(detail.key_id);
                                // With a single spec row, stock is judged per option up front: the
                                // first SKU whose first rule value equals this option decides, and
                                // stock 0 disables it; options with no SKU keep their default
                                // state.
                                if(this.productInfo.specs_lists.size() == 1) {
                                    int skuSize = this.productInfo.sku_lists.size();
                                    for(int k = 0; k < skuSize; k++) {
                                        if(this.productInfo.sku_lists.get(k).spec_rules.get(0).value.equals(detail.key_id)) {
                                            if(this.productInfo.sku_lists.get(k).sku_info.stock_quantity == 0) {
                                                itemView.setEnabled(false);
                                            } else {
                                                itemView.setEnabled(true);
                                            }
                                            break;
                                        }
                                    }
                                }
                                // Each option gets its own listener carrying its row key and
                                // option.
                                itemView.setOnClickListener(new SpecClickListener(this, key_id, detail));
                                specContainer.addView(itemView);
                            }
                        }
                    }
                }
                // is_need_appointment "0" hides the date row and clears selectedDate, so no date
                // is sent and the date checks are skipped.
                if(this.productInfo.item_info.is_need_appointment.equals("0")) {
                    this.dateSelectLayout.setVisibility(View.GONE);
                    this.selectedDate = null;
                } else {
                    this.dateSelectLayout.setVisibility(View.VISIBLE);
                }
                // is_more_than "0" hides purchaseLayout; any other value shows it.
                if(this.productInfo.item_info.is_more_than.equals("0")) {
                    this.purchaseLayout.setVisibility(View.GONE);
                } else {
                    this.purchaseLayout.setVisibility(View.VISIBLE);
                }
            }
            // The title shows the sale-price range over all SKUs: prices 10, 25 and 10 give min 10
            // and max 25, shown as "10~25" plus the total_balance text; when all prices are equal
            // one value is shown.
            if(this.productInfo.sku_lists != null && this.productInfo.sku_lists.size() > 0) {
                String originString;
                float min = this.productInfo.sku_lists.get(0).sku_info.sale_price;
                float max = this.productInfo.sku_lists.get(0).sku_info.sale_price;
                for(int i = 0; i < this.productInfo.sku_lists.size(); i++) {
                    if(min > this.productInfo.sku_lists.get(i).sku_info.sale_price) {
                        min = this.productInfo.sku_lists.get(i).sku_info.sale_price;
                    }
                    if(max < this.productInfo.sku_lists.get(i).sku_info.sale_price) {
                        max = this.productInfo.sku_lists.get(i).sku_info.sale_price;
                    }
                }
                if(min != max) {
                    originString = new StringBuilder().append(NumberFormatUtils.formatString(String.valueOf(min)))
                            .append("~").append(NumberFormatUtils.formatString(String.valueOf(max)))
                            .append(this.context.getString(R.string.total_balance)).toString();
                } else {
                    originString = new StringBuilder().append(NumberFormatUtils.formatString(String.valueOf(min)))
                            .append(this.context.getString(R.string.total_balance)).toString();
                }
                this.totalPriceView.setText(originString);
                if(this.productInfo.specs_lists != null) {
                    // Sizing the cache to the row count makes it keep one row fewer than there are
                    // rows; without this, the default of 10 applies.
                    this.specCache.setMaxSize(this.productInfo.specs_lists.size());
                }
            }
        }
        // With spec rows shown no SKU is chosen yet, so the stock flag starts false; otherwise it
        // starts true.
        if(this.formatContainer.getVisibility() == View.VISIBLE) {
            this.amountView.setmStockSeted(false);
        } else {
            this.amountView.setmStockSeted(true);
        }
    }

    /**
     * Finds the SKU whose spec rule values equal the chosen option ids in any order, then resets
     * quantity and price and refreshes stock. If several SKUs match, the last one wins; with no
     * match, selectedSku is left unchanged.
     */
    static void updateSelectedSku(ServiceBuyDialog dialog, Map<String, ServiceProductSpecInfo> specs) {
        boolean isEqual = false;
        if(dialog.selectedKeys != null) {
            dialog.selectedKeys.clear();
        }
        if(dialog.selectionBuffer != null) {
            dialog.selectionBuffer.clear();
        }
        for(Map.Entry<String, ServiceProductSpecInfo> entry: specs.entrySet()) {
            ServiceProductSpecInfo detail = entry.getValue();
            // Collects the option key_id values, not the row keys, because SKU rules are compared
            // by value.
            dialog.selectedKeys.add(String.valueOf(detail.key_id));
        }
        List<String> keys = dialog.selectedKeys;
        for(int i = 0; i < dialog.productInfo.sku_lists.size(); i++) {
            ServiceProductSkuInfo skuInfo = dialog.productInfo.sku_lists.get(i);
            if(dialog.selectedValues != null) {
                dialog.selectedValues.clear();
            }
            for(int j = 0; j < skuInfo.spec_rules.size(); j++) {
                SpecRules specValue = skuInfo.spec_rules.get(j);
                dialog.selectedValues.add(specValue.value);
            }
            List<String> values = dialog.selectedValues;
            // A SKU with a different number of rules than the choices made so far is skipped
            // without comparing.
            if(values.size() == keys.size()) {
                // Both lists are sorted as strings before the pairwise check: choices 7 and 12 and
                // rules 12 and 7 both sort to "12", "7" and match.
                Collections.sort(values);
                Collections.sort(keys);
                isEqual = true;
                for(int j = 0; j < values.size(); j++) {
                    if(!values.get(j).equals(keys.get(j))) {
                        isEqual = false;
                        break;
                    }
                }
            } else {
                isEqual = false;
            }
            if(isEqual) {
                dialog.selectedSku = skuInfo.sku_info;
            }
        }
        if(dialog.selectedSku != null) {
            // A newly matched SKU resets the quantity to 1; the price text is replaced only when
            // that SKU has stock, otherwise the previous text stays.
            dialog.amountView.setAmount(1);
            if(dialog.selectedSku.stock_quantity != 0) {
                dialog.totalPriceView.setText(new StringBuilder().append(NumberFormatUtils.format(dialog.selectedSku.sale_price)).append(dialog.context.getString(R.string.total_balance)).toString());
            }
        }
        dialog.refreshStockState();
    }

    /**
     * Sets the amount view from selectedSku: stock 0 or less disables it, positive stock enables
     * it capped at that stock. When a date is needed, this waits until dateResultView has text and
     * shows the date tip meanwhile; without a SKU the stock flag is cleared.
     */
    final void refreshStockState() {
        if(this.selectedSku != null) {
            if(this.dateSelectLayout.getVisibility() != View.VISIBLE) {
                if(this.selectedSku.stock_quantity <= 0) {
                    this.amountView.setEnableStatus(false);
                } else {
                    this.amountView.setEnableStatus(true);
                    this.amountView.setMaxAmount(this.selectedSku.stock_quantity);
                }
                this.amountView.setmStockSeted(true);
            } else {
                if(!TextUtils.isEmpty(this.dateResultView.getText().toString())) {
                    this.amountView.setmStockSeted(true);
                    if(this.selectedSku.stock_quantity <= 0) {
                        this.amountView.setEnableStatus(false);
                    } else {
                        this.amountView.setEnableStatus(true);
                        this.amountView.setMaxAmount(this.selectedSku.stock_quantity);
                    }
                } else {
                    this.amountView.setmStockSeted(false);
                    this.amountView.setDateTips(true);
                }
            }
        } else {
            this.amountView.setmStockSeted(false);
        }
    }

    /**
     * Repaints option highlighting and enabled state from specCache; the branch is chosen by how
     * full the cache is compared with the row count.
     */
    static void updateSpecEnableState(ServiceBuyDialog dialog) {
        int count = dialog.formatContainer.getChildCount();
        int specSize = dialog.specCache.size();
        // Full cache: every row except the one chosen longest ago has a cached choice. Example
        // with rows Size and Time: picking Size S1 then Time T1 makes the cache drop Size, leaving
        // Time=T1; T1 is highlighted, and each Size option is enabled only if a SKU with that Size
        // and T1 has nonzero stock.
        if(specSize + 1 == count) {
            for(int i = 0; i < count; i++) {
                LinearLayout rowLayout = (LinearLayout) dialog.formatContainer.getChildAt(i);
                String key = (String) rowLayout.getTag();
                ServiceProductSpecInfo specDetail = dialog.specCache.get(key);
                // Rows in the cache only get their highlight redone, matched by display name
                // rather than by tag.
                if(specDetail != null) {
                    FlowLayout rowContainer = (FlowLayout) rowLayout.findViewById(R.id.specification_container);
                    for(int j = 0; j < rowContainer.getChildCount(); j++) {
                        TextView specItemView = (TextView) rowContainer.getChildAt(j);
                        if(String.valueOf(specItemView.getText()).equals(specDetail.name)) {
                            specItemView.setSelected(true);
                        } else {
                            specItemView.setSelected(false);
                        }
                    }
                } else {
                    FlowLayout specContainer = (FlowLayout) rowLayout.findViewById(R.id.specification_container);
                    for(int k = 0; k < specContainer.getChildCount(); k++) {
                        TextView childView = (TextView) specContainer.getChildAt(k);
                        String value = (String) childView.getTag();
                        boolean item_has_spec = false;
                        ServiceProductSkuInfo skuInfo = null;
                        // A SKU fits when its rule for this row equals the option's tag and each
                        // of its other rules equals the key_id cached for that row; the first
                        // fitting SKU decides.
                        for(ServiceProductSkuInfo sizeInfo: dialog.productInfo.sku_lists) {
                            boolean hasSpec = true;
                            for(SpecRules specRule: sizeInfo.spec_rules) {
                                String currentKey = specRule.key;
                                String currentValue = specRule.value;
                                if(currentKey.equals(key)) {
                                    if(!String.valueOf(value).equals(currentValue)) {
                                        hasSpec = false;
                                        break;
                                    }
                                } else {
                                    if(!currentValue.equals(String.valueOf(dialog.specCache.get(currentKey).key_id))) {
                                        hasSpec = false;
                                        break;
                                    }
                                }
                            }
                            if(hasSpec) {
                                item_has_spec = true;
                                skuInfo = sizeInfo;
                                break;
                            }
                        }
                        if(!item_has_spec) {//此规格不存在
                            childView.setEnabled(false);
                        } else { //存在的情况下
                            if(skuInfo.sku_info.stock_quantity == 0) {//并且是没有库存的则置灰
                                childView.setEnabled(false);
                            } else {
                                childView.setEnabled(true);
                            }
                        }
                    }
                }
            }
        } else if(count > 1) {
            // Cache not yet full: rows with a cached choice get all their options enabled again
            // and the choice highlighted; rows without a choice are left as they are.
            for(int i = 0; i < count; i++) {
                LinearLayout layout = (LinearLayout) dialog.formatContainer.getChildAt(i);
                String key = (String) layout.getTag();
                ServiceProductSpecInfo detail = dialog.specCache.get(key);
                if(detail != null) {
                    FlowLayout skt = (FlowLayout) layout.findViewById(R.id.specification_container);
                    for(int j = 0; j < skt.getChildCount(); j++) {
                        TextView view = (TextView) skt.getChildAt(j);
                        view.setEnabled(true);
                        if(String.valueOf(view.getText()).equals(detail.name)) {
                            view.setSelected(true);
                        } else {
                            view.setSelected(false);
                        }
                    }
                }
            }
        } else if(count == 1) {
            // Single-row case: the cached choice is highlighted only if its view is clickable, and
            // every other option is unhighlighted.
            LinearLayout layout = (LinearLayout) dialog.formatContainer.getChildAt(0);
            String key = (String)layout.getTag();
            ServiceProductSpecInfo detail = dialog.specCache.get(key);
            if(detail != null) {
                FlowLayout skt = (FlowLayout) layout.findViewById(R.id.specification_container);
                for(int i = 0; i < skt.getChildCount(); i++) {
                    TextView view = (TextView) skt.getChildAt(i);
                    if(String.valueOf(view.getText()).equals(detail.name) && view.isClickable()) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                }
            }
        }
    }
}
