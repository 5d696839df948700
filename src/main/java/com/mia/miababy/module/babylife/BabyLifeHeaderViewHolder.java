/*
 * Holder for the top header row: the avatar and name views are found once in the inflated header
 * layout, and bind loads the avatar URL into the avatar view through ImageLoader and sets the name
 * text.
 */
package com.mia.miababy.module.babylife;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;

public final class BabyLifeHeaderViewHolder extends BabyLifeBaseViewHolder {
    SimpleDraweeView avatarView;

    private final TextView nameView;
    public BabyLifeHeaderViewHolder(BabyLifeAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.avatarView = (SimpleDraweeView) itemView.findViewById(R.id.babyHeader);
        this.nameView = (TextView) itemView.findViewById(R.id.babyName);
    }

    @Override
    public void bind(MYData data) {
        BabyLifeHeaderItem headerItem = (BabyLifeHeaderItem) data;

        ImageLoader.display(headerItem.avatarUrl, this.avatarView);
        this.nameView.setText(headerItem.name);
    }
}
