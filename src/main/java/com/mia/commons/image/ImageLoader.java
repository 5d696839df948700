/*
 * Loads images through Fresco, either into a SimpleDraweeView or as a Bitmap passed to a
 * BitmapLoadCallback. A view can be filled in three ways: with the URI alone, with a controller
 * that reports to an ImageLoadListener, or with a request decoded at a given size. loadBitmap
 * copies the decoded bitmap and calls every name of each event on the main thread. The many other
 * public names forward to these methods. toUri maps an empty url to null, which clears a view or
 * reports failure.
 */
package com.mia.commons.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * 图片加载 (Fresco): 显示到 SimpleDraweeView, 或以 Bitmap 形式回调
 */
public class ImageLoader {

	/**
	 * 发布的照片最小的宽高 (px)
	 */
	private static final int MIN_PHOTO_SIZE = 200;

	/**
	 * Protected so ImageHelper can extend this class and expose the same statics.
	 */
	protected ImageLoader() {
	}

	/**
	 * 显示网络图片; url 为空时清空图片
	 */
	public static void display(String url, SimpleDraweeView view) {
		if (view != null) {
			// A null Uri, from an empty url, clears the view's image.
			view.setImageURI(toUri(url));
		}
	}

	public static void displayImage(String url, SimpleDraweeView view) {
		display(url, view);
	}

	public static void load(String url, SimpleDraweeView view) {
		display(url, view);
	}

	public static void loadImage(String url, SimpleDraweeView view) {
		display(url, view);
	}

	public static void displayAvatar(String url, SimpleDraweeView view) {
		display(url, view);
	}

	public static void displayBigImage(String url, SimpleDraweeView view) {
		display(url, view);
	}

	public static void displayImageWithHolder(String url, SimpleDraweeView view) {
		display(url, view);
	}

	public static void displayThumbnail(String url, SimpleDraweeView view) {
		display(url, view);
	}

	public static void loadLocalImage(String url, SimpleDraweeView view) {
		display(url, view);
	}

	/**
	 * 显示本地文件
	 */
	public static void displayFile(String path, SimpleDraweeView view) {
		if (view != null) {
			view.setImageURI(TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path)));
		}
	}

	/**
	 * 显示图片, 图片设置完成后回调 listener (可得到图片宽高)
	 */
	public static void display(String url, SimpleDraweeView view, ImageLoadListener listener) {
		if (view == null) {
			return;
		}
		// setOldController lets Fresco reuse the controller the view already has;
		// setAutoPlayAnimations starts animated images once they are set.
		DraweeController controller = Fresco.newDraweeControllerBuilder()
				.setOldController(view.getController())
				.setUri(toUri(url))
				.setControllerListener(listener)
				.setAutoPlayAnimations(true)
				.build();
		view.setController(controller);
	}

	public static void displayImage(String url, SimpleDraweeView view, ImageLoadListener listener) {
		display(url, view, listener);
	}

	public static void displayWithListener(String url, SimpleDraweeView view, ImageLoadListener listener) {
		display(url, view, listener);
	}

	public static void loadImageWithListener(String url, SimpleDraweeView view, ImageLoadListener listener) {
		display(url, view, listener);
	}

	/**
	 * 按指定宽高 (px) 解码后显示, 用于大图缩小显示
	 */
	public static void display(String url, SimpleDraweeView view, int width, int height) {
		if (view == null) {
			return;
		}
		Uri uri = toUri(url);
		// A missing size falls back to a plain load without resizing, as in display(url, view).
		if (uri == null || width <= 0 || height <= 0) {
			view.setImageURI(uri);
			return;
		}
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
				.setResizeOptions(new ResizeOptions(width, height))
				.build();
		DraweeController controller = Fresco.newDraweeControllerBuilder()
				.setOldController(view.getController())
				.setImageRequest(request)
				.build();
		view.setController(controller);
	}

	public static void loadImage(String url, SimpleDraweeView view, int width, int height) {
		display(url, view, width, height);
	}

	public static void loadSized(String url, SimpleDraweeView view, int width, int height) {
		display(url, view, width, height);
	}

	public static void loadImageWithSize(String url, SimpleDraweeView view, int width, int height) {
		display(url, view, width, height);
	}

	public static void displayResized(String url, SimpleDraweeView view, int width, int height) {
		display(url, view, width, height);
	}

	public static void displayResizedImage(String url, SimpleDraweeView view, int width, int height) {
		display(url, view, width, height);
	}

	public static void loadResizedImage(String url, SimpleDraweeView view, int width, int height) {
		display(url, view, width, height);
	}

	public static void loadWithSize(String url, SimpleDraweeView view, int width, int height) {
		display(url, view, width, height);
	}

	/**
	 * 本地照片的宽和高是否都不小于 {@link #MIN_PHOTO_SIZE}; 不能解码的文件返回 false
	 */
	public static boolean isPhotoBigEnough(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds, only the size is read and no pixels are loaded; a file that
		// cannot be decoded leaves outWidth and outHeight at -1, giving false. For example,
		// 300x150 gives false because its height is under 200.
		BitmapFactory.decodeFile(path, options);
		return options.outWidth >= MIN_PHOTO_SIZE && options.outHeight >= MIN_PHOTO_SIZE;
	}

	/**
	 * 以 Bitmap 形式加载图片, 在主线程回调. 回调得到的 Bitmap 是副本, 可以保留使用.
	 */
	public static void loadBitmap(String url, final BitmapLoadCallback callback) {
		if (callback == null) {
			return;
		}
		// Start is reported before the url is checked, so an empty url gives a start and then a
		// failure right away, on the caller's thread.
		notifyStart(callback);
		Uri uri = toUri(url);
		if (uri == null) {
			notifyFailure(callback);
			return;
		}
		DataSource<CloseableReference<CloseableImage>> dataSource =
				Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), null);
		// UiThreadImmediateExecutorService delivers the results on the main thread, right away if
		// the result arrives there.
		dataSource.subscribe(new BaseBitmapDataSubscriber() {
			@Override
			protected void onNewResultImpl(Bitmap bitmap) {
				// The pipeline recycles its bitmap once this returns, so the callback gets a copy.
				Bitmap copy = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
				// copy is null when the pipeline gave no bitmap or the copy could not be made, and
				// that is reported as a failure.
				if (copy == null) {
					notifyFailure(callback);
				} else {
					notifySuccess(callback, copy);
				}
			}

			@Override
			protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
				notifyFailure(callback);
			}
		}, UiThreadImmediateExecutorService.getInstance());
	}

	public static void loadImage(String url, BitmapLoadCallback callback) {
		loadBitmap(url, callback);
	}

	public static void load(String url, BitmapLoadCallback callback) {
		loadBitmap(url, callback);
	}

	public static void fetchImage(String url, BitmapLoadCallback callback) {
		loadBitmap(url, callback);
	}

	public static void downloadImage(String url, BitmapLoadCallback callback) {
		loadBitmap(url, callback);
	}

	/**
	 * 预先下载到磁盘缓存
	 */
	public static void prefetch(String url) {
		Uri uri = toUri(url);
		if (uri != null) {
			// Fills only the disk cache; nothing is decoded and no result is reported.
			Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(uri), null);
		}
	}

	public static void preload(String url) {
		prefetch(url);
	}

	private static Uri toUri(String url) {
		// Parses without checking the text, so a malformed url gives a Uri that simply fails to
		// load.
		return TextUtils.isEmpty(url) ? null : Uri.parse(url);
	}

	// The callbacks implement one of these names each; the others are empty defaults.
	private static void notifyStart(BitmapLoadCallback callback) {
		callback.onLoadStart();
		callback.onLoadStarted();
		callback.onStart();
	}

	private static void notifySuccess(BitmapLoadCallback callback, Bitmap bitmap) {
		// Every success name gets the same copy in this fixed order.
		callback.onLoadSuccess(bitmap);
		callback.onLoaded(bitmap);
		callback.onBitmapLoaded(bitmap);
		callback.onImageLoaded(bitmap);
		callback.onFinishSuccess(bitmap);
		callback.onSuccess(bitmap);
	}

	private static void notifyFailure(BitmapLoadCallback callback) {
		callback.onLoadFailed();
		callback.onFailure();
		callback.onFailed();
		callback.onFinishFailure();
	}
}
