package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.commons.image.ImageLoader;

/**
 * The picture a store is shared with as a mini program: the store's picture above its name, drawn
 * off screen into a 5:4 bitmap once the picture has loaded.
 */
public final class StoreShareImageView extends LinearLayout {

	private static final int WIDTH = 500;
	private static final int HEIGHT = 400;

	private ImageView imageView;
	private TextView nameView;

	public StoreShareImageView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		nameView = new TextView(context);
		nameView.setGravity(Gravity.CENTER);
		nameView.setTextColor(0xff333333);
		nameView.setTextSize(24.0f);
		nameView.setSingleLine();
		addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, HEIGHT / 5));
	}

	/**
	 * Loads the picture, then hands the drawn bitmap to the callback; a picture that fails to load
	 * fails the whole image.
	 */
	public final void load(String name, String imageUrl, final StoreImageCallback callback) {
		nameView.setText(name);
		ImageLoader.loadBitmap(imageUrl, new BitmapLoadCallback() {
			@Override
			public void onSuccess(Bitmap bitmap) {
				imageView.setImageBitmap(bitmap);
				callback.onSuccess(draw());
			}

			@Override
			public void onFailure() {
				callback.onFailure();
			}
		});
	}

	private Bitmap draw() {
		measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
		layout(0, 0, WIDTH, HEIGHT);
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		super.draw(new Canvas(bitmap));
		return bitmap;
	}
}
