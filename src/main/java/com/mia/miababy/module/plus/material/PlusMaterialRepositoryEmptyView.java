/*
 * Builds the empty-state view for a material repository list. It inflates its layout into this
 * vertical LinearLayout and switches the icon, text and bottom image according to the list type.
 */
package com.mia.miababy.module.plus.material;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class PlusMaterialRepositoryEmptyView extends LinearLayout {
    private ImageView typeImage;
    private TextView emptyText;
    private ImageView bottomImage;

    public PlusMaterialRepositoryEmptyView(Context context) {
        // Both shorter constructors chain into the three-argument one, so inflation and view
        // lookup always happen there.
        this(context, null);
    }

    public PlusMaterialRepositoryEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusMaterialRepositoryEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(this.getContext(), R.layout.plus_material_repository_empty, this);
        this.setOrientation(LinearLayout.VERTICAL);

        this.typeImage = (ImageView) this.findViewById(R.id.typeImage);
        this.emptyText = (TextView) this.findViewById(R.id.emptyText);
        this.bottomImage = (ImageView) this.findViewById(R.id.bottomImage);
    }

    public void setType(String type) {
        // Only the exact string "collection" selects the collect icon and text and shows the
        // bottom image. Any other value, including null, selects the mine icon and text and hides
        // the bottom image.
        if ("collection".equals(type)) {
            this.typeImage.setImageResource(R.drawable.plus_material_repository_collect_icon);
            this.emptyText.setText(R.string.plus_material_collect_empty);
            this.bottomImage.setVisibility(View.VISIBLE);
        } else {
            this.typeImage.setImageResource(R.drawable.plus_material_repository_mine_icon);
            this.emptyText.setText(R.string.plus_material_mine_empty);
            this.bottomImage.setVisibility(View.GONE);
        }
    }
}
