/*
 * Bottom-anchored dialog as wide as the screen that shows a title, a list filled by the caller's
 * adapter, a close button and an optional button leading to a promotion. The constructor inflates
 * the layout and finds every view, so the setters can be called straight after construction and in
 * any order before the dialog is shown. setPromotion stores the promotion that onClick later reads
 * to choose where the go button navigates. The close button dismisses the dialog.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.App;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

public final class CouponDialog extends Dialog implements View.OnClickListener{
    /**
     * Kept for the navigation calls in onClick.
     */
    private Context context;
    private TextView titleView;
    private TextView goButton;
    private ListView listView;
    private TextView closeButton;
    /**
     * Stays null until setPromotion gets a non-null value, and while it is null a tap on the go
     * button does nothing.
     */
    private MYPromotion promotion;

    public CouponDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
        getWindow().setGravity(Gravity.BOTTOM);
        super.setContentView(R.layout.product_detail_receive_coupon);
        this.setCanceledOnTouchOutside(true);
        // Edits the window's layout params in place so the dialog spans the full screen width.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = DensityUtil.getScreenWidth();

        titleView = (TextView) findViewById(R.id.dialog_title);
        goButton = (TextView) findViewById(R.id.go_discount);
        listView = (ListView) findViewById(R.id.listview);
        closeButton = (TextView) findViewById(R.id.product_detail_coupon_dialog_close);

        goButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public final void setTitle(int titleId) {
        this.setTitleAndCloseText(titleId, 0);
    }

    /**
     * Both ids are string resources, and a closeTextId of 0 keeps the close text that the layout
     * already shows.
     */
    public final void setTitleAndCloseText(int titleId, int closeTextId) {
        titleView.setText(this.getContext().getString(titleId));
        if (closeTextId != 0) {
            closeButton.setText(closeTextId);
        }
    }

    public final void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
        // Makes the list redraw from the adapter's current data.
        adapter.notifyDataSetChanged();
    }

    public final void setPromotion(MYPromotion promotion) {
        // A null promotion is ignored, which leaves the button visibility and any promotion stored
        // earlier unchanged.
        if (promotion != null) {
            goButton.setVisibility(View.VISIBLE);
            this.promotion = promotion;
        }
    }

    public final void applyTheme(CouponTheme theme) {
        if (theme != null) {
            // The theme treats a color of 0 as unset, so the close bar and the go text then fall
            // back to a fixed color.
            closeButton.setBackgroundColor(theme.lineColor == 0 ? 0xfffa4b9b : theme.lineColor);
            goButton.setTextColor(theme.textColor == 0 ? 0xfffa4b9b : theme.textColor);
            // mutate() gives this drawable its own state, so tinting it does not recolor the same
            // arrow drawn elsewhere.
            Drawable arrow_drawable = App.getInstance().getResources().getDrawable(R.drawable.promotion_ladder_full_gift_arrow).mutate();
            // With no theme text color the arrow keeps its own colors, even though the text uses
            // the fallback color.
            if (theme.textColor != 0) {
                arrow_drawable = AppUtils.tintDrawable(arrow_drawable, theme.textColor);
            }
            goButton.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow_drawable, null);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()){
            case R.id.go_discount:
                if (promotion != null) {
                    // With no URL it opens the product list by the promotion's id and title, and
                    // otherwise it opens the URL or scheme. The dialog stays open in both cases.
                    if (TextUtils.isEmpty(promotion.promotionUrl)) {
                        ActivityNavigator.openActivityProductListByName(context, promotion.id, promotion.getPromotionShowTitle());
                    } else {
                        ActivityNavigator.openUrlOrScheme(context, promotion.promotionUrl);
                    }
                }
                break;
            case R.id.product_detail_coupon_dialog_close:
                dismiss();
                break;
        }
    }

}
