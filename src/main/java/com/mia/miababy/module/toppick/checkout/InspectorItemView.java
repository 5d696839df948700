/*
 * Displays one inspector card with avatar, name, role and info text. The constructor inflates the
 * layout and keeps the four child views, and bind fills them from an InspectorInfo, as
 * InspectorListView does for each entry.
 */
package com.mia.miababy.module.toppick.checkout;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.InspectorInfo;

public final class InspectorItemView extends RelativeLayout {
    private SimpleDraweeView headerImage;
    private TextView infoView;
    private TextView nameView;
    private TextView roleView;

    public InspectorItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.toppick_inspector_item, this);
        this.headerImage = (SimpleDraweeView) findViewById(R.id.header_image);
        this.nameView = (TextView) findViewById(R.id.name);
        this.roleView = (TextView) findViewById(R.id.role);
        this.infoView = (TextView) findViewById(R.id.info);
    }

    /**
     * The avatar is loaded only when icon_pic is non-null; the three texts are set on every call.
     */
    public final void bind(InspectorInfo inspector) {
        if (inspector.icon_pic != null) {
            ImageLoader.loadImage(inspector.icon_pic, this.headerImage);
        }
        this.nameView.setText(inspector.name);
        this.roleView.setText(inspector.role);
        this.infoView.setText(inspector.info);
    }
}
