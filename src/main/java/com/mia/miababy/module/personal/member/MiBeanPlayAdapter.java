/*
 * Adapter for the play fragment's list, reading the fragment's shared items directly. Coupon
 * entries map to coupon views and image entries map to aspect-ratio image views; anything else
 * becomes a centred empty message. The switch statements use the literals 0, 1 and 2, which match
 * the coupon, empty and image constants.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MemberMiBeanCouponList;

final class MiBeanPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final MiBeanPlayFragment fragment;
	private final int viewTypeCoupon = 0;
	private final int viewTypeEmpty = 1;
	private final int viewTypeImage = 2;

    MiBeanPlayAdapter(MiBeanPlayFragment miBeanPlayFragment) {
        this.fragment = miBeanPlayFragment;
    }

    @Override
    public final int getItemViewType(int i) {
        // Coupon is checked first, then image; everything else, including the empty-page
        // placeholder, gets the empty type.
        if (this.fragment.items.get(i) instanceof MemberMiBeanCouponList) {
            return this.viewTypeCoupon;
        }
        if (this.fragment.items.get(i) instanceof MYImage) {
            return this.viewTypeImage;
        }
        return this.viewTypeEmpty;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The empty type binds nothing; its text is set when the view is created.
        switch (getItemViewType(i)) {
            case 0:
                ((MemberMibeanCouponView) viewHolder.itemView).bind((MemberMiBeanCouponList) this.fragment.items.get(i));
                return;
            case 2:
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) viewHolder.itemView;
                MYImage image = (MYImage) this.fragment.items.get(i);
                // The aspect ratio is set before loading so the full-width, wrap-content row gets
                // its height from the image's width.
                simpleDraweeView.setAspectRatio(image.getAspectRatio());
                ImageLoader.load(image.getUrl(), simpleDraweeView);
                return;
            default:
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        FrameLayout.LayoutParams layoutParams;
        switch (i) {
            case 0:
                viewHolder = new PlayItemViewHolder(this, new MemberMibeanCouponView(this.fragment.getActivity()));
                break;
            case 1:
            	// Read at creation time, the list's measured height sizes the message text; before
            	// layout it can be 0.
            	int measuredHeight = this.fragment.recyclerView.getMeasuredHeight();
            	FrameLayout frameLayout = new FrameLayout(this.fragment.getActivity());
                // The outer frame fills the parent, and the inner text view is full width at the
                // list's height.
                frameLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                TextView textView = new TextView(this.fragment.getActivity());
                frameLayout.addView(textView);
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, measuredHeight);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                textView.setText(R.string.mibean_empty);
                viewHolder = new PlayEmptyViewHolder(this, frameLayout);
                break;
            case 2:
            	// Image rows span the list width with wrap-content height, leaving the height to
            	// the aspect ratio set during binding.
            	RecyclerView.LayoutParams layoutParam = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this.fragment.getActivity());
                simpleDraweeView.setLayoutParams(layoutParam);
                viewHolder = new PlayImageViewHolder(this, simpleDraweeView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.items.size();
    }
}
