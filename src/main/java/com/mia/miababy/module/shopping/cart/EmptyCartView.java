/*
 * Placeholder view for an empty cart, with the layout inflated into itself. Its single button
 * opens the home tab at index 0.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

public final class EmptyCartView extends LinearLayout implements View.OnClickListener {

    public View wholeView;

    public EmptyCartView(Context context) {
        super(context);
        // inflate with a non-null root attaches the layout and returns that root, so wholeView is
        // this view itself.
        this.wholeView = LayoutInflater.from(context).inflate(R.layout.shoppingcart_empty_layout, this);
        ((Button) findViewById(R.id.gohome_button)).setOnClickListener(this);
    }

    public View getWholeView() {
        return this.wholeView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gohome_button) {
            ActivityNavigator.openHomeTab(getContext(), 0);
        }
    }
}
