/*
 * Shows one outlet as a vertical card with an optional title row, an optional image and a name.
 * bind must be called before the view is tapped, because the click handler reads the stored outlet
 * to choose where to navigate.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.utils.ActivityNavigator;

public final class KidClothesOutletView extends LinearLayout implements View.OnClickListener{

    private View titleView;
    private SimpleDraweeView imageView;
    private TextView nameView;
    private MYOutlet outlet;

    public KidClothesOutletView(Context context) {
        super(context);

        this.setOrientation(VERTICAL);
        inflate(this.getContext(), R.layout.kid_clothes_outlet_item, this);
        this.titleView = this.findViewById(R.id.title);
        this.imageView = (SimpleDraweeView) this.findViewById(R.id.outlet_image);
        this.nameView = (TextView) this.findViewById(R.id.outlet_name);

        this.setOnClickListener(this);
    }

    public final void bind(MYOutlet outlet, boolean showTitle) {
        this.outlet = outlet;
        this.titleView.setVisibility(showTitle ? VISIBLE : GONE);
        // With no index image, the image view is removed from the layout. Otherwise it takes the
        // image's aspect ratio before loading, so its height follows the image.
        if (outlet.image_index == null) {
            this.imageView.setVisibility(GONE);
        } else {
            this.imageView.setVisibility(VISIBLE);
            this.imageView.setAspectRatio(outlet.image_index.getAspectRatio());
            ImageLoader.display(outlet.image_index.getUrl(), this.imageView);
        }
        this.nameView.setText(outlet.title);
    }

    @Override
    public final void onClick(View v) {
        // A non-empty app_url takes priority; otherwise the outlet's product list opens using its
        // id and title.
        if (!TextUtils.isEmpty(this.outlet.app_url)) {
            ActivityNavigator.openUrlOrScheme(this.getContext(), this.outlet.app_url);
        } else {
            ActivityNavigator.openOutletProducts(this.getContext(), this.outlet.id, this.outlet.title);
        }
    }
}
