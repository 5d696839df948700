/*
 * Renders one entry of the factory checkout history: header image, location, product image and
 * details, description, and a row of certification images. Tapping the entry opens the factory's
 * detail screen. The constructor inflates the layout and looks up every child once. bind fills
 * them from a FactoryInfo and stores the factory id as the view's tag, which onClick reads back.
 * Because the adapter reuses these views, bind sets the visibility of the divider and of the
 * certification parts on every call.
 */
package com.mia.miababy.module.toppick.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.FactoryInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public final class FactoryCheckoutHistoryItemView extends LinearLayout implements View.OnClickListener {
    private TextView addressText;
    private FlowLayout authenticationList;
    private TextView authenticationTitle;
    private View divider;
    private TextView factoryDesc;
    private SimpleDraweeView headerImage;
    private SimpleDraweeView productImage;
    private TextView productMaterial;
    private TextView productName;
    private TextView productTechnics;
    private TextView proudctExperience;

    public FactoryCheckoutHistoryItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.toppick_factory_checkout_history_item, this);
        this.headerImage = (SimpleDraweeView) findViewById(R.id.factory_header_image);
        this.addressText = (TextView) findViewById(R.id.factory_address);
        this.productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        this.productName = (TextView) findViewById(R.id.product_name);
        this.productMaterial = (TextView) findViewById(R.id.product_material);
        this.productTechnics = (TextView) findViewById(R.id.product_technics);
        this.proudctExperience = (TextView) findViewById(R.id.product_experience);
        this.factoryDesc = (TextView) findViewById(R.id.factory_desc);
        this.authenticationList = (FlowLayout) findViewById(R.id.authentication_list);
        this.authenticationTitle = (TextView) findViewById(R.id.authentication_title);
        this.divider = findViewById(R.id.divider);
        // The whole row is the click target; the factory id it navigates to is set in bind through
        // setTag.
        setOnClickListener(this);
    }

    /**
     * Reuses the FlowLayout's existing children by index and creates one only where the list is
     * longer than the children present, so rebinding a recycled row adds no duplicates. Each
     * image's aspect ratio is set before its load so the fixed-height child takes the right width.
     */
    private void setAuthenticationInfo(ArrayList<MYImage> info) {
        if (info == null || info.isEmpty()) {
            this.authenticationList.removeAllViews();
            this.authenticationList.setVisibility(View.GONE);
            return;
        }
        this.authenticationList.setVisibility(View.VISIBLE);
        // size is also the count of children kept at the end: a list of 3 bound to a view holding
        // 5 children removes 2, starting at index 3.
        int size = info.size();
        for (int i = 0; i < size; i++) {
            SimpleDraweeView child = (SimpleDraweeView) this.authenticationList.getChildAt(i);
            if (child == null) {
                child = new SimpleDraweeView(getContext());
                child.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
                // Width wraps the content and height is fixed at 40dp. The width follows the
                // aspect ratio set per image: a ratio of 2.0 gives 80dp.
                child.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(40.0f)));
                this.authenticationList.addView(child);
            }
            MYImage image = info.get(i);
            child.setAspectRatio(image.getAspectRatio());
            ImageLoader.loadImage(image.getUrl(), child);
        }
        // drop leftover children from a previous, longer list
        this.authenticationList.removeViews(size, this.authenticationList.getChildCount() - size);
    }

    public final void bind(FactoryInfo info, boolean isFirst) {
        int i;
        // Only the top row drops its divider.
        if (isFirst) {
            i = View.GONE;
        } else {
            i = View.VISIBLE;
        }
        this.divider.setVisibility(i);
        if (info.coverimg_pic != null) {
            ImageLoader.loadImage(info.coverimg_pic.getUrl(), this.headerImage);
        }
        this.addressText.setText(info.location);
        if (info.item_img != null) {
            ImageLoader.loadImage(info.item_img.getUrl(), this.productImage);
        }
        this.productName.setText(info.item_name);
        this.productMaterial.setText(info.material);
        this.productTechnics.setText(info.technics);
        this.proudctExperience.setText(info.experience);
        this.factoryDesc.setText(info.content);
        // An empty or missing list hides the title and the list but leaves their children
        // attached; setAuthenticationInfo reuses them on the next non-empty bind.
        if (info.authinfo == null || info.authinfo.isEmpty()) {
            this.authenticationTitle.setVisibility(View.GONE);
            this.authenticationList.setVisibility(View.GONE);
        } else {
            this.authenticationTitle.setVisibility(View.VISIBLE);
            setAuthenticationInfo(info.authinfo);
        }
        // onClick casts this tag to String, so the id stored here has to be a String or the click
        // throws ClassCastException.
        setTag(info.id);
    }

    public final void onClick(View v) {
        // A null or empty tag, such as before the first bind, skips navigation.
        String factoryId = (String) getTag();
        if (!TextUtils.isEmpty(factoryId)) {
            ActivityNavigator.openFactoryCheckoutDetail(getContext(), factoryId);
        }
    }
}
