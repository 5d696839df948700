/*
 * Bottom sheet that copies a subject's text to the clipboard and saves its material to local
 * storage. setSubject starts image preloading with this dialog as the listener. When loading
 * succeeds, onAllLoaded downloads every image URL and renders one poster per bought item. When
 * loading fails, onLoadFailed shows a toast and closes the sheet. The buttons either launch WeChat
 * or just close the sheet.
 */
package com.mia.miababy.module.plus.material;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.AppUtils;

import java.io.File;

public final class PlusMaterialDownloadDialog extends Dialog implements View.OnClickListener, PosterLoadListener {

	/**
	 * Set only by setSubject, before preloading starts, so onAllLoaded and savePosterForRecord see
	 * it; it stays null if setSubject got null.
	 */
	private MYSubject subject;

	/**
	 * Lays out a share poster for the subject and the given record, or for no product when the
	 * record is null. It writes the poster as a JPEG to a new unique file and passes the path to
	 * BitmapUtils.scanFile.
	 */
	private void savePosterForRecord(final MYUserBoughtRecord record) {
		final PlusMaterialSharePosterView posterView = new PlusMaterialSharePosterView(this.getContext());
		posterView.bindSubject(subject, record);
		File file = StorageUtils.createUniqueFile(".jpg");
		AppUtils.saveViewAsJpeg(posterView, 375, file);
		BitmapUtils.scanFile(file.getAbsolutePath());
	}

	@Override
	public final void onAllLoaded() {
		// Each image URL gets its own new .jpg file.
		for (String imageUrl : subject.image_url) {
			final File imageFile = StorageUtils.createUniqueFile(".jpg");
			BitmapUtils.downloadImage(imageUrl, imageFile, null);
		}
		// Saves one poster per bought item; with a null or empty list, a single poster without a
		// product is still saved.
		if (subject.items != null && !subject.items.isEmpty()) {
			for (MYUserBoughtRecord item : subject.items) {
				this.savePosterForRecord(item);
			}
		} else {
			this.savePosterForRecord(null);
		}
	}

	public PlusMaterialDownloadDialog(Context context) {
		super(context, R.style.ShareDialog);
	}

	public final void setSubject(MYSubject subject) {
		// A null subject is ignored, so no clipboard copy, preload or download happens.
		if (null != subject) {
			this.subject = subject;
			String string = subject.getContentDesc();

			//复制文案到剪切板
			ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

			cmb.setPrimaryClip(ClipData.newPlainText(null, string));

			// Success leads to onAllLoaded and failure to onLoadFailed, both on this dialog.
			PlusMaterialSharePosterView.preloadImages(subject.image_url, this);
		}
	}

	@Override
	public final void onLoadFailed() {
		AppUtils.showToastRes(R.string.sns_share_download_failed);
		this.dismiss();
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.gotoWx: {
				//跳转到微信
				Intent intent = new Intent();
				// Opens WeChat's launcher activity as a new task. The block has no break, so
				// control falls into cancelShare and the sheet closes as well.
				ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				getContext().startActivity(intent);
			}
			case R.id.cancelShare:
				this.dismiss();
				break;
		}
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_plus_material_download);
		this.getWindow().setGravity(Gravity.BOTTOM);

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		this.getContext();
		lp.width = DensityUtil.getScreenWidth();

		this.findViewById(R.id.gotoWx).setOnClickListener(this);
		this.findViewById(R.id.cancelShare).setOnClickListener(this);

		// Neither the back key nor an outside tap closes it; only the buttons or onLoadFailed
		// dismiss it.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);

	}
}
