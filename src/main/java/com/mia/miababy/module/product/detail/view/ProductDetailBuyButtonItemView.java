/*
 * Draws one buy button: a main text line above a smaller sub-text line, on a background colour
 * taken from a ProductBuyButtonInfo. setData stores the info and binds it, and bindInfo can be
 * called again to redraw from the stored info. ownByDialog must be set before binding because it
 * chooses the alternate main text.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.ProductBuyButtonInfo;

public class ProductDetailBuyButtonItemView extends LinearLayout {
    private TextView displayText;
    private TextView displaySonText;
    private ProductBuyButtonInfo buttonInfo;
    private boolean ownByDialog;

    public ProductDetailBuyButtonItemView(Context context) {
        this(context, null);
    }

    public ProductDetailBuyButtonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailBuyButtonItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        // App-colour background, shown until bindInfo replaces it with the info's bg_color.
        this.setBackgroundColor(getResources().getColor(R.color.app_color));

        inflate(context, R.layout.product_buy_new_button_view, this);
        this.displayText = (TextView) findViewById(R.id.button_display_text);
        this.displaySonText = (TextView) findViewById(R.id.button_display_son_text);
    }

    public final void bindInfo() {
        if (this.buttonInfo != null) {
            // Toppick buttons that cannot be bought get a fixed non-white main text colour; all
            // others use white.
            displayText.setTextColor(this.buttonInfo.toppickNotBuy() ? 0xff05aaa7 : Color.WHITE);
            setBackgroundColor(this.buttonInfo.bg_color);

            // Inside a dialog, display_main_text2 is used when it is non-empty, and
            // display_main_text otherwise.
            final String displayText = this.ownByDialog && !TextUtils.isEmpty(this.buttonInfo.display_main_text2) ? this.buttonInfo.display_main_text2 : this.buttonInfo.display_main_text;
            this.displayText.setVisibility(TextUtils.isEmpty(displayText) ? GONE : VISIBLE);
            this.displayText.setText(displayText);
            // With no main text, the sub-text is the only line and grows from 12 to 15 sp.
            this.displaySonText.setTextSize(TextUtils.isEmpty(displayText) ? 15 : 12);
            this.displaySonText.setVisibility(TextUtils.isEmpty(this.buttonInfo.display_son_text) ? GONE : VISIBLE);
            this.displaySonText.setText(this.buttonInfo.display_son_text);
        }
    }

    public void setData(ProductBuyButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
        this.bindInfo();
    }

    /**
     * Takes effect only on the next setData or bindInfo call.
     */
    public void setOwnByDialog(boolean ownByDialog) {
        this.ownByDialog = ownByDialog;
    }
}
