/*
 * Screen for writing a trial report on an ordered product. onCreate reads the order id, product id
 * and size from the intent and loads the form data. ToppickReportInitCallback builds the list once
 * that data arrives. Submitting runs a chain of steps: check the fields, check for sensitive words
 * (ContentCheckCallback), compress the images (ImageCompressTask), upload them (PicUploadCallback)
 * and publish (ReportSubmitCallback). Those helpers read and write the package-private fields
 * reportView, labelGroups, loadingView, listView and the three ids. Back presses and the left
 * header button go through a confirm step when the form has input.
 */
package com.mia.miababy.module.toppick.report;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.KoubeiApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.model.ToppickReportLabelGroup;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.toppick.report.view.ToppickReportCreateView;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ToppickReportCreateActivity extends BaseActivity implements View.OnClickListener {
	private CommonHeader headerView;
	PageLoadingView loadingView;
	ListView listView;
	/**
	 * The form view stays null until the init request succeeds, so code that uses it before then
	 * must check for null.
	 */
	ToppickReportCreateView reportView;
	List<ToppickReportLabelGroup> labelGroups;
	String orderId;
	String productId;
	String productSize;
	private FrameLayout guideLayout;
	private ImageView guideButton;

	/**
	 * Writes the bitmap as a JPEG at quality 80 into a new file with a random UUID name. If
	 * writing fails, the stack trace is printed and the path is still returned.
	 */
	static String saveBitmapToFile(Bitmap bitmap){
		File file = StorageUtils.getImageFile(UUID.randomUUID().toString());
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file.getPath();
	}

	private void loadPublishInit() {
		// Also used as the retry after an error, so each retry sends a new request to the same
		// callback type.
		KoubeiApi.getKoubeiPublishInit(orderId, productId, new ToppickReportInitCallback(this));
	}

	@Override
	protected boolean allowMultiTouch() {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Image-picker results are passed to the form view, which must already exist by the time a
		// result arrives.
		reportView.handleResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_left_btn:
				confirmExit();
				break;
			default:
				// Any other click submits the form, but only once the loaded content is showing.
				// This stops a submit while loading or after an error.
				if (!loadingView.isContentShow()) {
					return;
				}
				int reportContentLength = reportView.getReportContentLength();
				// The text length must be between 50 and 1000 inclusive. For example, 49 is
				// rejected, 50 and 1000 pass, and 1001 is rejected.
				if (reportContentLength < 50) {
					AppUtils.showToastRes(R.string.toppick_report_create_validate_content_less_min);
					return;
				}
				if (reportContentLength > 1000) {
					AppUtils.showToastRes(R.string.toppick_report_create_validate_content_over_max);
					return;
				}
				if (reportView.getReportImageCount() < 3) {
					AppUtils.showToastRes(R.string.toppick_report_create_validate_image_less_min);
					return;
				}
				// every label group needs at least one selected tag
				if (labelGroups != null) {
					for (ToppickReportLabelGroup labelGroup : labelGroups) {
						if (!labelGroup.isAtLeastOneTagSelected()) {
							AppUtils.showToastRes(R.string.toppick_report_create_validate_label_not_select);
							return;
						}
					}
				}
				MYProgressDialog dialog = new MYProgressDialog(this);
				dialog.show();
				// The button is turned off before the request so a second tap can't start a second
				// submit. ContentCheckCallback turns it back on.
				setSubmitEnabled(false);
				List<String> contents = new ArrayList<>();
				contents.add(reportView.getReportContent());
				GroupApi.checkSensitiveWords(contents, new ContentCheckCallback(this, dialog));
				break;
			case R.id.getIt:
				guideLayout.setVisibility(View.GONE);
				// Saving the flag means the guide overlay is not shown again on later visits.
				GenericPrefs.markToppickReportGuideShown();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toppick_report_create);
		headerView = (CommonHeader) this.findViewById(R.id.toppick_report_common_header);
		loadingView = (PageLoadingView) this.findViewById(R.id.toppick_report_loading);
		listView = (ListView) this.findViewById(R.id.toppick_report_list);
        guideLayout = (FrameLayout) this.findViewById(R.id.guideImage);
        guideButton = (ImageView) findViewById(R.id.getIt);
        // The guide's click listener is set only when the overlay is shown.
        if(GenericPrefs.isToppickReportGuideShown()){
            guideLayout.setVisibility(View.GONE);
        } else {
            guideLayout.setVisibility(View.VISIBLE);
            guideButton.setOnClickListener(this);
        }
		loadingView.setContentView(listView);
		// Error-page refreshes call onEventErrorRefresh on this activity.
		loadingView.subscribeRefreshEvent(this);
		headerView.getTitleTextView().setText(R.string.toppick_report_create_title);
		headerView.getRightButton().setText(R.string.toppick_report_create_submit_button);
		headerView.getRightButton().setTextColor(0xff05aaa7);
		headerView.getRightButton().setOnClickListener(this);
		headerView.getLeftButton().setOnClickListener(this);
		// The loading state stays until ToppickReportInitCallback shows content, network error or
		// alert text.
		loadingView.showLoading();
		orderId = getIntent().getStringExtra("order_id");
		productId = getIntent().getStringExtra("product_id");
		productSize = getIntent().getStringExtra("product_size");
		loadPublishInit();
	}

	public void onEventErrorRefresh() {
		loadPublishInit();
	}

	void setSubmitEnabled(boolean b) {
		headerView.getRightButton().setEnabled(b);
	}

	private void confirmExit() {
		// The user is asked before leaving when the form exists and has any text or at least one
		// image. For example, empty text with one image asks; empty text with no images goes on to
		// check the tags.
		boolean stay = reportView != null && !(TextUtils.isEmpty(reportView.getReportContent()) && reportView.getReportImageCount() <= 0);
		if (!stay) {
			// Any selected tag in any group also counts as unsaved input.
			if (labelGroups != null) {
				for (ToppickReportLabelGroup labelGroup : labelGroups) {
					if (labelGroup.isAtLeastOneTagSelected()) {
						stay = true;
						break;
					}
				}
			}
		}
		if (stay) {
			MYAlertDialog dialog = new MYAlertDialog(this, R.string.publish_exit_title);
			dialog.setMessage(R.string.publish_exit_tip);
			dialog.setNegativeButton(getString(R.string.publish_no_exit), null);

			dialog.setPositiveButton(getString(R.string.publish_exit_button), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});

			dialog.show().getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xff0bbfbc);
		} else {
			finish();
		}
	}
}
