/*
 * Holds one promotion image row: the layout is inflated once on first request, bindData loads the
 * promotion's picture into it, and a tap on the image opens the promotion's url or scheme.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYPromote;
import com.mia.miababy.utils.ActivityNavigator;

public final class ShopImageHolder implements View.OnClickListener, ShopItemView {

    protected Context context;
    private View view;
    private MYPromote promote;
    private SimpleDraweeView imageView;

    public ShopImageHolder(Context context) {
        this.context = context;
    }

    @Override
    public final View getItemView() {
        // Inflates and finds the image view only once, so repeated calls return the same view;
        // bindData needs this to have run first, since imageView stays null until then.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_cshop_imageitem, null);
            imageView = (SimpleDraweeView) view.findViewById(R.id.imageView);
            imageView.setOnClickListener(this);
        }

        return view;
    }

    @Override
    public final void bindData(MYData data) {
        promote = (MYPromote) data;
        ImageLoader.displayImageWithHolder(promote.pic, imageView);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView:
                ActivityNavigator.openUrlOrScheme(context, promote.url);
                break;
        }
    }
}
