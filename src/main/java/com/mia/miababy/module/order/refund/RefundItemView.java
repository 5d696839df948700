/*
 * Renders one order product in the refund form as a checkbox, a product row and a quantity footer.
 * bind fills the views from an MYOrderProductInfo and attaches click listeners that read this
 * view's package-private checkBox, productInfo and callback, so bind must run before any tap.
 * Force-returned products are locked. The quantity footer shows only for returnable, checked
 * items. The static helpers build quantity choices, show the quantity dialog and pass check
 * changes to the callback.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品项
 */
public final class RefundItemView extends LinearLayout {

    /**
     * Left package-private so the listener classes in this package can read the check state and
     * product and reach the callback.
     */
    CheckBox checkBox;
    private RefundProductItem productView;
    TextView countText;

    MYOrderProductInfo productInfo;
    Context context;

    private FrameLayout checkBoxLayout;
    private RelativeLayout footerCountLayout; //购买数量组件

    /**
     * Receives each check change as (product, checked). It is set once in the constructor.
     */
    ProductUpdateListener callback;

    private View lastLine;
    private View bottomLine;
    private LinearLayout contentView;

    public RefundItemView(Context context, ProductUpdateListener cb) {
        super(context);
        this.context = context;
        this.callback = cb;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.return_apply_item, this);

        checkBox = (CheckBox) findViewById(R.id.btn_check);
        checkBoxLayout = (FrameLayout) findViewById(R.id.checkBox_layout);

        productView = (RefundProductItem) findViewById(R.id.return_product);
        countText = (TextView) findViewById(R.id.return_count);
        footerCountLayout = (RelativeLayout) findViewById(R.id.footer_count_layout);

        bottomLine = findViewById(R.id.bottom_line);
        lastLine = findViewById(R.id.last_line);
        contentView = (LinearLayout) findViewById(R.id.return_content_view);
    }

    //生成1到count的数量选项，count不大于0时返回null
    static List<String> buildCountList(int count) {
        List<String> counts;
        if (count > 0) {
            counts = new ArrayList<>();
            // For count 3 this yields "1", "2", "3", one entry for each selectable quantity.
            for (int i = 1; i <= count; i++) {
                counts.add(String.valueOf(i));
            }
        } else {
            counts = null;
        }
        return counts;
    }

    static void notifyCheckChanged(RefundItemView itemView) {
        // Reads the checkbox state at the moment of the call, so it reports whatever state the
        // click has left.
        if (itemView.checkBox.isChecked()) {
            itemView.callback.onProductUpdatedWithFlag(itemView.productInfo, true);
        } else {
            itemView.callback.onProductUpdatedWithFlag(itemView.productInfo, false);
        }
    }

    //选择退货数量
    static void showCountDialog(RefundItemView itemView, String[] counts, MYOrderProductInfo info) {
        MYAlertDialog dialog = new MYAlertDialog(itemView.context, R.string.order_refund_type_footer_count);
        // There is no positive button, so picking an item is the only way to choose.
        // QuantityChoiceListener receives the same counts array that the dialog lists.
        dialog.setHidePositiveButton().setItems(counts, new QuantityChoiceListener(itemView, counts, info));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void bind(boolean checked, MYOrderProductInfo product) {
        // Stored first because the listeners attached below read productInfo when they are
        // clicked, not when they are created.
        productInfo = product;

        //product
        productView.hideBottomLine();
        productView.setProduct(productInfo);
        productView.setRturnProductPrice(true);
        productView.setAllProductClickable(false);

        checkBoxLayout.setOnClickListener(new RefundItemClickListener(this));
        checkBox.setOnClickListener(new RefundCheckBoxClickListener(this));
        footerCountLayout.setOnClickListener(new QuantityClickListener(this));

        //勾选框
        if (productInfo.force_return == 1) {  //强制退货商品，不可编辑
            checkBox.setEnabled(false);
            checkBoxLayout.setEnabled(false);
            footerCountLayout.setVisibility(View.GONE);
            if (product.isCanReturn() && checked)
                checkBox.setBackgroundResource(R.drawable.order_refund_select_unpressed_); //置灰后，选中状态
            else
                checkBox.setBackgroundResource(R.drawable.order_refund_select_normal_); //置灰后，未选中
        } else {
            // Example: returnable and checked shows the footer. Returnable but unchecked hides it.
            // Not returnable hides it and also disables the checkbox.
            footerCountLayout.setVisibility(product.isCanReturn() && checked ? View.VISIBLE : View.GONE);  //是否可以退货
            checkBox.setEnabled(productInfo.isCanReturn()); //是否可以退货
            checkBoxLayout.setEnabled(productInfo.isCanReturn());
            checkBox.setChecked(checked);
        }

        // Shows the quantity stored on the product rather than one held by this view, so a rebind
        // shows the product's current choice.
        countText.setText(String.valueOf(productInfo.refundChooseCount));
    }

    public View getView() {
        return this;
    }


    public void setLastLayout(boolean isLast) {
        // Exactly one of the two divider lines is visible.
        lastLine.setVisibility(isLast ? VISIBLE : GONE);
        bottomLine.setVisibility(!isLast ? VISIBLE : GONE);
    }

    public void setLastPadding(boolean hideBottomLine) {
        // Only ever adds 10dp of bottom padding. Passing true leaves whatever padding the content
        // view already has.
        if (!hideBottomLine) {
            contentView.setPadding(0, 0, 0, DensityUtil.dp2px(10.0F));
        }
    }
}
