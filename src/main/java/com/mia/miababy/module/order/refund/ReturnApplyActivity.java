/*
 * Runs the return/exchange application screen for one order. onCreate reads the order code, item
 * id, SPU flag and size from the intent, builds the product list with a ReturnApplyFooter below
 * it, and calls requestApplyContent. That request fills the product list and the footer's reason
 * and type choices through bindApplyData. The pictures list is shared by reference with the
 * footer's media grid, so picker and preview results change what the grid shows once refreshMedia
 * runs. Submitting checks the selection and reason, copies them into applyParams, and either runs
 * the picture upload task first or calls submitApply directly.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.RefundApplyParams;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.dto.ReturnApplyContent;
import com.mia.miababy.dto.SubmitReturnApply;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.ReturnApply;
import com.mia.miababy.model.ReturnItemInfo;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ImageUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

@SwipeBackDisabled
public class ReturnApplyActivity extends BaseActivity implements View.OnClickListener, RefundProductSelectListener {
	private Context appContext;
	private CommonHeader header;
	PullToRefreshListView listView;
	PageLoadingView pageLoadingView;
	Button submitButton;
	private String orderCode;
	private String itemId;
	private int isSpu;
	private String itemSize;
	private View contentView;
	ReturnApplyFooter footer;
	TextView warningView;
	RefundProductAdapter productAdapter;
	/**
	 * Same list object that setMedia hands to the footer's grid adapter; it is changed in place by
	 * picker results, preview results and state restore, never replaced.
	 */
	ArrayList<LocalMediaFile> pictures = new ArrayList<LocalMediaFile>();
	/**
	 * Rebuilt by preparePictures on each call and holds the paths of the rotated JPEG copies, one
	 * per picture in the same order.
	 */
	ArrayList<String> imagePaths;
	ArrayList<LocalMediaFile> extraPictures = new ArrayList<LocalMediaFile>();
	/**
	 * One instance is reused for every submit attempt, and onClick only overwrites fields whose
	 * source is set, so contact and description can carry over from an earlier attempt.
	 */
	RefundApplyParams applyParams = new RefundApplyParams();
	/**
	 * Set by submitApply and checked before any request is built, so a second call returns at
	 * once.
	 */
	boolean submitting;

	@Override
	public final void onSelectionChanged(MYOrderProductInfo productInfo, boolean selected) {
		// Deselecting passes null, which makes the footer reset its reason and fall back to the
		// default return type.
		if (!selected){
			productInfo = null;
		}
		footer.setCheckedProduct(productInfo);
	}

	@Override
	public void initTitleBar(){
		super.initTitleBar();
		header.getRightButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.return_help_bg_selector));
		header.getTitleTextView().setText(R.string.order_refund_request_back_goods);
		header.getLeftButton().setOnClickListener(new ReturnApplyBackClickListener(this));
		header.getRightButton().setOnClickListener(new ReturnHelpClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK){
			// Results for 20001 carry an "output" list that is appended, so new picks add to the
			// existing pictures rather than replacing them.
			if (requestCode == 20001) {
				List<LocalMediaFile> fileList = (List<LocalMediaFile>) data.getSerializableExtra("output");
				if (fileList.size() > 0) {
					this.pictures.addAll(fileList);
				}
				footer.refreshMedia();
			} else if(requestCode == 10020)  {        // 预览图片返回
				ArrayList<LocalMediaFile> mediaPathList = (ArrayList<LocalMediaFile>) data.getSerializableExtra("mediaPathList");
				ImagePreviewActivity.PreviewType previewType = (ImagePreviewActivity.PreviewType) data.getSerializableExtra("PreviewType");
				// Only a local photo preview replaces the list with what the preview kept; for
				// other preview types the list stays as it is, but the grid is still refreshed.
				if (previewType == ImagePreviewActivity.PreviewType.LocalPhotoPreview) {
					pictures.clear();
					pictures.addAll(mediaPathList);
				}
				footer.refreshMedia();
			}
		}
	}
	@Override
	public void onBackPressed(){
		exitWithConfirm();
	}
	final void exitWithConfirm(){
		// && binds tighter than ||, so the first clause needs both a reason and a non-empty
		// reason_id. Any one of a reason, typed text or at least one picture triggers the confirm
		// dialog.
		boolean showconfirm = footer.getCurrentReason() != null && !TextUtils.isEmpty(footer.getCurrentReason().reason_id)
				|| !TextUtils.isEmpty(footer.getRefundNotice())
				|| pictures.size() > 0;
		if(showconfirm){
			MYAlertDialog dialog = new MYAlertDialog(this, R.string.publish_exit_title);
			dialog.setMessage(R.string.publish_exit_tip);
			dialog.setNegativeButton(getString(R.string.publish_no_exit), null);
			dialog.setPositiveButton(getString(R.string.publish_exit_button), new DialogFinishListener(this));
			dialog.show();
		}else{
			finish();
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mSubmintApply:
			HashSet<MYOrderProductInfo> checkedProducts = productAdapter.getSelected();
			// Checks run in order: at least one product, then a reason with a non-empty id; only
			// the first failing check shows a toast.
			if(checkedProducts == null || checkedProducts.size() <= 0){
				AppUtils.showToastRes(R.string.order_refund_return_apply_empty_tip);
			}else if(footer.getCurrentReason() == null || TextUtils.isEmpty(footer.getCurrentReason().reason_id)){
				AppUtils.showToastRes(R.string.order_refund_return_apply_reasonNotice_empty_tip);
			}else{
				if(checkedProducts != null && checkedProducts.size() > 0){
					ArrayList<ReturnItemInfo> returnIteminfos = new ArrayList<ReturnItemInfo>();
					// Each selected product becomes one ReturnItemInfo made of its unique key and
					// the count chosen in the list.
					for (MYOrderProductInfo info: checkedProducts){
						ReturnItemInfo returnItemInfo = new ReturnItemInfo();
						returnItemInfo.item_unique_key = info.item_unique_key;
						returnItemInfo.item_num = info.refundChooseCount;
						returnIteminfos.add(returnItemInfo);
					}
					applyParams.returnItems = returnIteminfos;
				}
				applyParams.orderCode = orderCode;
				if(footer.getCurrentReason() != null){
					// reason_id is a string that is parsed here, e.g. "3" becomes 3; a non-numeric
					// id makes Integer.valueOf throw NumberFormatException.
					applyParams.reasonId = Integer.valueOf(footer.getCurrentReason().reason_id);
				}
				if (!TextUtils.isEmpty(footer.getRefundNotice())){
					applyParams.contact = footer.getRefundNotice();
				}
				if(footer.getCurrentReturnType() != null){
					applyParams.description = footer.getCurrentReturnType().return_type_enum;
					
				}
				
				showProgressLoading(false);
				// With pictures present, ReturnApplyUploadTask takes over before submitApply is
				// called; with none, the request goes out at once with whatever
				// applyParams.pictures already holds.
				if (pictures.size() > 0) {
					ReturnApplyUploadTask task = new ReturnApplyUploadTask(this);
					task.execute();
				} else {
					submitApply(applyParams);
				}
			}
			break;

		default:
			break;
		}
	}
	private static String saveBitmapToFile(Bitmap bitmap){
		// A random UUID name gives each saved copy its own file, so repeated submits never
		// overwrite an earlier copy.
		File file = StorageUtils.getImageFile(UUID.randomUUID().toString());
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file.getPath();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.appContext = getApplicationContext();
		this.setContentView(R.layout.activity_returnapply);
		this.orderCode = getIntent().getStringExtra("CODE");
		this.itemId = getIntent().getStringExtra("item_id");
		// -1 is sent as is_spu when the intent has no such extra.
		this.isSpu = getIntent().getIntExtra("is_spu", -1);
		this.itemSize = getIntent().getStringExtra("item_size");
		this.listView = (PullToRefreshListView)this.findViewById(R.id.list);
		this.contentView = findViewById(R.id.content_layout);
		pageLoadingView = (PageLoadingView)findViewById(R.id.page_view);
		warningView = (TextView) this.findViewById(R.id.zhengzhou_return_tips);
		header = (CommonHeader)this.findViewById(R.id.commonHeader);
		pageLoadingView.setContentView(contentView);
		pageLoadingView.subscribeRefreshEvent(this);
		footer = new ReturnApplyFooter(this);
		// The footer is added to the list view before the adapter is set.
		listView.getRefreshableView().addFooterView(footer);
		// Must run before setMedia, because setMedia calls the adapter that this call creates.
		footer.setReturnApplyPicAdapter(this);
		footer.setMedia(this.pictures, this.extraPictures);
		productAdapter = new RefundProductAdapter(this, this);
		listView.setAdapter(productAdapter);
		submitButton = (Button) this.findViewById(R.id.mSubmintApply);
		pageLoadingView.showLoading();
		this.initTitleBar();
		submitButton.setOnClickListener(this);
		listView.getRefreshableView().setOnTouchListener(new ReturnApplyTouchListener(this));
		this.requestApplyContent();
	}
	public void onEventErrorRefresh(){
		this.requestApplyContent();
	}
	public void onEventLogin(){
		if(orderCode != null && !orderCode.equals("")){
			this.requestApplyContent();
		}
	}
	private void requestApplyContent(){
		String orderCode = this.orderCode;
		String itemId = this.itemId;
		int isSpu = this.isSpu;
		String itemSize = this.itemSize;
		ReturnApplyCallback callback = new ReturnApplyCallback(this);
		// With an empty order code no request is sent and the page stays in its loading state.
		if(!TextUtils.isEmpty(orderCode)){
			ApiParam orderCodeParam = new ApiParam("order_code", orderCode);
			ApiParam itemIdParam = new ApiParam("item_id", itemId);
			ApiParam isSpuParam = new ApiParam("is_spu", isSpu);
			// item_size goes into the request only when it is non-empty; the other three
			// parameters are always sent.
			if(!TextUtils.isEmpty(itemSize)){
				ApiParam itemSizeParam = new ApiParam("item_size", itemSize);
				ReturnProductApi.requestWithHost("/returns/apply_return/", ReturnApplyContent.class, callback, orderCodeParam, itemIdParam,isSpuParam,itemSizeParam);
			}else{
				ReturnProductApi.requestWithHost("/returns/apply_return/", ReturnApplyContent.class, callback, orderCodeParam, itemIdParam,isSpuParam);
			}
		}
	}
	void submitApply(RefundApplyParams params){
		if(submitting)
			return;
		submitting = true;
		SubmitReturnCallback callback = new SubmitReturnCallback(this);
		// submitting is already true here, so a null params or empty order code returns without a
		// request and without clearing the flag.
		if(params == null || TextUtils.isEmpty(String.valueOf(params.orderCode))) return;
		ApiParam orderCodeParam = new ApiParam("order_code", params.orderCode);
		ApiParam iteminfosParam = new ApiParam("iteminfos", params.returnItems);
		ApiParam reason_nameParam = new ApiParam("reason_id", params.reasonId);
		ApiParam return_type_nameParam = new ApiParam("return_type_enum", params.description);
		ApiParam desp_reasonparam = new ApiParam("desp_reason",params.contact);
		// certificates takes params.pictures, which onClick never sets.
		ApiParam imageListParam = new ApiParam("certificates", params.pictures);
		ReturnProductApi.requestWithHost("/returns/submit_apply_return/", SubmitReturnApply.class, callback,orderCodeParam,iteminfosParam,reason_nameParam,return_type_nameParam,desp_reasonparam,imageListParam);
	}
	void showMessageDialog(int messageRes, String message){
		MYAlertDialog dialog = new MYAlertDialog(this, null);
		// A non-empty server message takes priority over the fallback string resource.
		if (TextUtils.isEmpty(message)) {
			dialog.setMessage(getString(messageRes));
		} else {
			dialog.setMessage(message);
		}
		dialog.setSingleButton(getString(R.string.I_get_it), new ReturnSuccessDialogListener(this));
		dialog.show();
	}
	void bindApplyData(ReturnApply apply){
		ArrayList<MYOrderProductInfo> itemInfos = apply.item_infos;
		// Binding runs when item_infos is null or non-empty; an empty list skips all of it, so the
		// loading view stays on screen.
		if (itemInfos == null || itemInfos.size() > 0) {
			if (apply.return_reason != null && !apply.return_reason.isEmpty()) {
				footer.setFooterReasonData(apply.return_reason);
			}
			if (apply.change_reason != null && !apply.change_reason.isEmpty()) {
				footer.setFooterChangeReasonData(apply.change_reason);
			}
			if (apply.return_type != null && !apply.return_type.isEmpty()) {
				footer.setFooterTypeData(apply.return_type);
			}
			// Hands the same two lists to the grid again after the response arrives.
			footer.setMedia(this.pictures, this.extraPictures);
			productAdapter.setItems(itemInfos);
			if (!TextUtils.isEmpty(apply.warning_notice)) {
				warningView.setVisibility(View.VISIBLE);
				warningView.setText(apply.warning_notice);
			}
			if (!TextUtils.isEmpty(apply.return_notice)) {
				footer.setReturnText(apply.return_notice);
			}
			// Only show_return_form == 1 shows the input form, and only allow_submit == 1 enables
			// the submit button; any other value hides or disables it.
			footer.setReturnApplyContentVisible(apply.show_return_form == 1 ? View.VISIBLE : View.GONE);
			submitButton.setEnabled(apply.allow_submit == 1);
			if (apply.allow_submit != 1) {
				submitButton.setTextColor(getResources().getColor(R.color.order_detail_input_coupon_hint));
			}
			pageLoadingView.showContent();
		}
	}
	/**
	 * Uploads the rotated copies as user_returns pictures. The result arrives in
	 * ReturnImageUploadListener.
	 */
	void uploadPictures(ArrayList<String> paths){
		new ImageUploader().upload(paths, new ReturnImageUploadListener(this), UploadPicType.user_returns);
	}
	// 按拍摄角度旋转所选图片并重新保存，保存后的路径放入imagePaths
	boolean preparePictures(){
		if (pictures != null && pictures.size() > 0) {
			if (imagePaths == null) {
				imagePaths = new ArrayList<String>();
			} else {
				imagePaths.clear();
			}
			// Each picture is decoded, rotated by its EXIF rotation degree and saved as a new
			// JPEG, so the originals on disk are never changed.
			for (int i = 0; i < pictures.size(); i++) {
				String path = pictures.get(i).path;
				imagePaths.add(saveBitmapToFile(BitmapUtils.rotate(BitmapUtils.decodeFile(path),
						(float) ExifUtils.getRotationDegree(path))));
			}
			if (imagePaths.size() != pictures.size()) {
				return false;
			}
		}
		return true;
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		ArrayList<LocalMediaFile> paths = (ArrayList<LocalMediaFile>) savedInstanceState.getSerializable("PicUrls");
		if (null != paths && paths.size() > 0){
			// Saved pictures go in at index 0, ahead of any already in the list, and the list
			// object itself is kept so the grid adapter still sees it.
			pictures.addAll(0, paths.subList(0, paths.size()));
		}		
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Nothing is stored when there are no pictures, so restore finds no "PicUrls" entry and
		// leaves the list alone.
		if (pictures.size() > 0)
			outState.putSerializable("PicUrls",pictures);
	}
	

}
