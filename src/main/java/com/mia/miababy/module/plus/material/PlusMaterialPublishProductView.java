/*
 * Card for the bought product linked to a material post: its image, its name, a sale price
 * formatted by NumberFormatUtils, and an optional commission line and promotion line. bindRecord
 * can be called again on the same view, and each optional line is shown or hidden on every call,
 * so values from an earlier record don't stay. A null record leaves the views unchanged.
 */
package com.mia.miababy.module.plus.material;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.SecurityUtils;

public class PlusMaterialPublishProductView extends FrameLayout {

    private SimpleDraweeView productImage;
    private TextView productName;
    private TextView rmbFlag;
    private TextView priceText;
    private TextView commissionText;
    private TextView promotionText;

    public PlusMaterialPublishProductView(Context context) {
        this(context, null);
    }

    public PlusMaterialPublishProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusMaterialPublishProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this frame so the lookups below find the product layout's children.
        inflate(this.getContext(), R.layout.plus_material_publish_product, this);

        this.productImage = (SimpleDraweeView) this.findViewById(R.id.productImage);
        this.productName = (TextView) this.findViewById(R.id.productName);
        this.rmbFlag = (TextView) this.findViewById(R.id.rmbFlag);
        this.priceText = (TextView) this.findViewById(R.id.price);
        this.commissionText = (TextView) this.findViewById(R.id.getMoney);
        this.promotionText = (TextView) this.findViewById(R.id.product_discount);
    }

    public final void bindRecord(MYUserBoughtRecord record) {
        if(record != null) {
            ImageLoader.load(record.item_img, this.productImage);
            this.productName.setText(record.item_name);

            this.priceText.setText(NumberFormatUtils.format(record.sale_price));
            // The commission is hidden when empty or null. Otherwise the stored value is passed
            // through SecurityUtils.decodeWithPrefix before display.
            if(TextUtils.isEmpty(record.commission)) {
                this.commissionText.setVisibility(GONE);
            } else {
                this.commissionText.setVisibility(VISIBLE);
                this.commissionText.setText(SecurityUtils.decodeWithPrefix(record.commission));
            }

            // The promotion range is shown as given, and hidden when empty or null.
            if(!TextUtils.isEmpty(record.promotion_range)) {
                this.promotionText.setVisibility(VISIBLE);
                this.promotionText.setText(record.promotion_range);
            } else  {
                this.promotionText.setVisibility(GONE);
            }
        }
    }
}
