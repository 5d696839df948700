/*
 * Builds a shareable card for a subject and turns it into an image. bind fills the card's text
 * parts, QR code and tag labels, and starts loading the pictures or a single cover plus the author
 * icon; the load callbacks receive this view. The save waits until both imagesDone and iconDone
 * are true. tryCreateBitmap then saves the view through AppUtils and hands the resulting string to
 * the UrlCallback. Register that callback before bind: with no pictures, no cover and no icon, the
 * save runs inside bind.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class SubjectShareView extends FrameLayout {

    RatioFrescoImageView headImage;
	private LinearLayout childContainer;
	private LinearLayout nameContainer;
	private LinearLayout imageContainer;
	private FlowLayout tagFlowLayout;
	private TextView genderText;
	private TextView birthText;
	ImageView picView;
	private FrameLayout videoContainer;
    private TextView userNameText;
	private TextView titleText;
	private TextView contentText;
	private ImageView qrImage;
    private ImageView titleImage;

    public SubjectShareView(Context context) {
        this(context, null);
    }

    public SubjectShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(android.R.color.white);

		LayoutInflater.from(getContext()).inflate(R.layout.activity_card_detail_share, this);

        headImage = (RatioFrescoImageView) findViewById(R.id.headImage_share);
		childContainer = (LinearLayout) findViewById(R.id.ll_child_contariner);
		nameContainer = (LinearLayout) findViewById(R.id.ll_name_contariner);
		imageContainer = (LinearLayout) findViewById(R.id.ll_share_imagecontainer);
		tagFlowLayout = (FlowLayout) findViewById(R.id.tagFlowLayout);

		genderText = (TextView) findViewById(R.id.gender);
		birthText = (TextView) findViewById(R.id.birth);
		picView = (ImageView) findViewById(R.id.sd_pic);

		videoContainer = (FrameLayout) findViewById(R.id.fl_video);
		userNameText = (TextView) findViewById(R.id.tv_share_user_name);
		titleText = (TextView) findViewById(R.id.sharetitle);
		contentText = (TextView) findViewById(R.id.sharecontent);
        qrImage = (ImageView) findViewById(R.id.qrImage);
        titleImage = (ImageView) findViewById(R.id.share_title);
	}

	/**
	 * Copies the bitmap into a same-size ARGB_8888 bitmap with 20 px rounded corners. A black
	 * rounded rect is drawn first, then SRC_IN keeps source pixels only inside it. If an Exception
	 * is thrown, the original bitmap is returned.
	 */
	public static Bitmap toRoundedBitmap(Bitmap bitmap) {
		Bitmap rect = null;
		try {
			rect = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(rect);
			Paint paint = new Paint();

			Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect dst = new Rect(0, 0, bitmap.getWidth(),
					bitmap.getHeight());
			RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(),
					bitmap.getHeight()));

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(Color.BLACK);
			canvas.drawRoundRect(rectF, 20, 20, paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, src, dst, paint);

			return rect;
		} catch (Exception e) {
			return bitmap;
		}
	}

	// 裁剪成 size x size 的圆形图片
	static Bitmap toCircleBitmap(Bitmap bitmap, int size) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// The output is size by size, and the source is drawn at the origin without scaling. A
		// larger source keeps only its top-left size by size area, and integer halves mean size
		// 101 gives centre and radius 50.
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.drawCircle(size / 2, size / 2, size / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
		return output;
	}

    /**
     * Receives the saved image's string; while null, the result is dropped.
     */
    private UrlCallback bitmapCreateDoneListener;

    /**
     * Does nothing until both flags are true, so each completion path can call it.
     */
    final void tryCreateBitmap() {
        if (imagesDone && iconDone) {
            String url = AppUtils.saveViewAsImageDefault(this, 360);
            if (bitmapCreateDoneListener != null) {
                bitmapCreateDoneListener.onUrl(url);
            }
        }
	}

    /**
     * ColorStateList matches rows in order, so the pressed row must stay first or the enabled row
     * would always win.
     */
    private static ColorStateList getTextColor() {
		int[][] states = new int[][] {
				new int[] { android.R.attr.state_pressed }, // pressed
				new int[] { android.R.attr.state_enabled }  // enabled
		};

		int[] colors = new int[] {
				0xFFDC0064,
				DensityUtil.getColor(R.color.app_color)
		};

		return new ColorStateList(states, colors);
	}

    /**
     * Reuses existing TextViews by index and creates one only where none exists, then trims extra
     * children. Example: four children and two labels update indexes 0 and 1 and remove two views
     * from index 2.
     */
    private void setLabels(ArrayList<MYLabel> tags) {
        if (tags != null && !tags.isEmpty()) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            final int size = tags.size();
            for (int i = 0; i < size; i++) {
                TextView tagTextView = (TextView) tagFlowLayout.getChildAt(i);
                if (tagTextView == null) {
                    final boolean addMargin =  i > 0;
                    // The click listener is attached only when the view is created and carries the
                    // label id; a null label gives a null id.
                    String title = tags.get(i) == null ? null : tags.get(i).id;
                    tagTextView = new TextView(getContext());
                    tagTextView.setTextSize(13);
                    tagTextView.setTextColor(getTextColor());
                    if (addMargin) {
                        tagTextView.setPadding(DensityUtil.dpToPx(5.0F), 0, 0, 0);
                    }
                    tagTextView.setOnClickListener(new ShareLinkClickListener(this, title));
                    tagFlowLayout.addView(tagTextView);
                }
                // Shows the label title between hashes, such as #abc#; a null label shows ##.
                tagTextView.setText(String.format("#%s#", tags.get(i) == null ? "" : tags.get(i).title));
            }
            tagFlowLayout.removeViews(size, tagFlowLayout.getChildCount() - size);
        } else {
            // With no labels, all tag views are removed and the layout is hidden.
            tagFlowLayout.removeAllViews();
            tagFlowLayout.setVisibility(View.GONE);
        }
	}

	private int loadedCount = 0;
	private ArrayList<MYImage> imageInfos;
	private String imageUrl;
	boolean imagesDone, iconDone;

    /**
     * Synchronized so overlapping calls cannot lose an increment. The save is tried once the count
     * equals the picture count; three pictures need three calls.
     */
    final synchronized void onPicLoaded() {
		loadedCount++;
		if (loadedCount == imageInfos.size()) {
            imagesDone = true;
            tryCreateBitmap();
		}
	}

	/**
	 * With a null subject nothing is bound and neither flag is set, so no image is produced.
	 */
	public final void bind(MYSubject subject, MYShareContent myshareconent, Bitmap qrBitmap) {
		if (subject == null) {
			return;
		}
        if (subject.item_koubei != null && subject.item_koubei.isBetaReport()) {
            titleImage.setImageResource(R.drawable.toppick_subject_share_header);
        } else {
            titleImage.setImageResource(R.drawable.bg_group_subject_share_header);
        }
        if (subject.user_info != null) {
            // 标题
            if (subject.title != null && !TextUtils.isEmpty(subject.title)) {
                nameContainer.setVisibility(View.VISIBLE);
                titleText.setText(subject.title);
            } else {
                nameContainer.setVisibility(View.GONE);
            }
            // 用户昵称
            userNameText.setText(subject.user_info.nickname);

            // 宝宝基础信息
            boolean hasBaby = subject.user_info.user_status != null && (subject.user_info.user_status == 1 || subject.user_info.user_status == 2);
            // Age shows only when user_status is 1 or 2 and getChildAge returns non-empty text.
            String alias = subject.user_info.getChildAge();
            if (!TextUtils.isEmpty(alias) && hasBaby) {
                birthText.setVisibility(VISIBLE);
                birthText.setText(alias);
            } else {
                birthText.setVisibility(GONE);
            }
            String gender = subject.user_info.getChildSexString();

            // Without a gender, GONE is used when the age shows, otherwise INVISIBLE, which keeps
            // the row's space when both are missing.
            if (TextUtils.isEmpty(gender)) {
                if (birthText.getVisibility() == VISIBLE) {
                    genderText.setVisibility(GONE);
                } else {
                    genderText.setVisibility(INVISIBLE);
                }
            } else {
                genderText.setVisibility(VISIBLE);
                genderText.setText(gender);
            }
        }

        if (qrBitmap != null) {
            qrImage.setImageBitmap(qrBitmap);
        }

		// 内容
		contentText.setText(subject.text);

		// 图片列表

		imageInfos = subject.image_infos;
        imageUrl = myshareconent.image;

		// Three cases: a picture list adds and loads one view per picture; no list and no image
		// marks pictures done at once; otherwise the single image is shown in a 16:9 frame.
		if (imageInfos != null && imageInfos.size() > 0) {
			videoContainer.setVisibility(GONE);
			for (MYImage imageInfo : imageInfos) {
				// Each picture view gets a size30px bottom padding as spacing before it is
				// appended.
				SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.miyagroup_share_pic_item,
						null);

				imageView.setPadding(0, 0, 0,
                        (int) getContext().getResources().getDimension(R.dimen.size30px));
				imageContainer.addView(imageView);
				ImageLoader.loadBitmap(imageInfo.getUrl(),
						new SharePicItemCallback(this, imageView));
			}
		} else if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
            // No save is attempted here; the icon step at the end of bind leads to it.
            imagesDone = true;
		} else {
			imageContainer.setVisibility(GONE);
			videoContainer.setVisibility(VISIBLE);

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) picView.getLayoutParams();
			// Example: a 1080 px screen with a 72 px inset gives 1008 × 9 / 16 = 567 px.
			int height = (int) ((DensityUtil.getScreenWidth() - getResources().getDimension(R.dimen.size72px)) * 9 / 16.0f);
			params.height = height;
			picView.setLayoutParams(params);
			ImageLoader.loadBitmap(imageUrl, new ShareBitmapCallback(this));
		}

		setLabels(subject.group_labels);

		// A null or blank icon marks the icon done and tries the save right away.
		if (subject.user_info != null && subject.user_info.icon != null
				&& !TextUtils.isEmpty(subject.user_info.icon.trim())) {
			ImageLoader
					.loadBitmap(subject.user_info.icon,
							new ShareScaledBitmapCallback(this));
		} else {
            iconDone = true;
			tryCreateBitmap();
		}

	}

    /**
     * Replaces any earlier listener; only the latest one receives the result.
     */
    public void setOnBitmapCreateDoneListener(UrlCallback bitmapCreateDoneListener) {
        this.bitmapCreateDoneListener = bitmapCreateDoneListener;
    }
}
