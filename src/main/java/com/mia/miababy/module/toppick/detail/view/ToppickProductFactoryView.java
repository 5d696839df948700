/*
 * A one-line block showing a factory's short text. Tapping anywhere on it opens the factory URL or
 * scheme through ActivityNavigator.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.toppick.detail.blocks.ToppickFactoryData;
import com.mia.miababy.utils.ActivityNavigator;

public final class ToppickProductFactoryView extends ToppickProductItemBaseView implements View.OnClickListener {

    private TextView factoryNameView;
    private ToppickFactoryData product;

    public ToppickProductFactoryView(Context context) {
        super(context);
        factoryNameView = (TextView)this.findViewById(R.id.toppick_product_factory_name);
        this.setOnClickListener(this);
    }

    @Override
    protected void onDataChanged() {
        // Stored so the click handler can read factoryUrl.
        product = (ToppickFactoryData) this.itemData;
        factoryNameView.setText(product.shortContent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_product_factory_info_item_view;
    }

    @Override
    public void onClick(View v) {
        // Before any data is bound, a tap does nothing.
        if(product != null) {
            ActivityNavigator.openUrlOrScheme(getContext(), product.factoryUrl);
        }
    }
}
