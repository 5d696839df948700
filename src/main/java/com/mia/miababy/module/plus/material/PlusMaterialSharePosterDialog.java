/*
 * Bottom share sheet for a material subject. bindData renders a share poster off screen, saves it
 * as a JPEG and shows it at its measured aspect ratio. It also shows a commission title when the
 * bought record carries one. Two buttons share the saved image file, one shares a product link
 * built from the record, and any click except a link share without a product closes the sheet.
 */
package com.mia.miababy.module.plus.material;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.SecurityUtils;

import java.util.ArrayList;

public final class PlusMaterialSharePosterDialog extends Dialog implements View.OnClickListener {

	private SimpleDraweeView posterView;
	private TextView titleView;
	private TextView descView;
	private MYSubject subject;
	/**
	 * Path returned by saveViewAsJpeg in bindData; the two image-share buttons send this file.
	 */
	private String posterPath;
	/**
	 * May be null, in which case the link share refuses to run.
	 */
	private MYUserBoughtRecord boughtRecord;

	public PlusMaterialSharePosterDialog(Context context) {
		super(context, R.style.ShareDialog);
	}

	/**
	 * Must be called after onCreate, so after show(), because it writes to titleView and
	 * posterView, which are only looked up there.
	 */
	public final void bindData(MYSubject subject, MYUserBoughtRecord bought) {
		if(null != subject) {
			this.subject = subject;
			this.boughtRecord = bought;
			// The title appears only for a record with a non-empty commission, which is decoded
			// with SecurityUtils before formatting.
			if(null != this.boughtRecord && !TextUtils.isEmpty(this.boughtRecord.commission)) {
				this.titleView.setVisibility(View.VISIBLE);
				String commissionTitle = this.getContext().getString(R.string.sns_share_getMoney, SecurityUtils.decodeWithPrefix(this.boughtRecord.commission));
				this.titleView.setText(commissionTitle);
			} else {
				this.titleView.setVisibility(View.GONE);
			}

			PlusMaterialSharePosterView view = new PlusMaterialSharePosterView(this.getContext());
			view.bindSubject(this.subject, this.boughtRecord);
			// Measured at exactly 375 dp wide with unbounded height so the preview's aspect ratio
			// is known before the image loads. For example, a measure of 750 by 1200 px gives a
			// ratio of 0.625.
			view.measure(View.MeasureSpec.makeMeasureSpec(DensityUtil.dpToPx(375.0F), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			this.posterView.setAspectRatio(((float) view.getMeasuredWidth()) / view.getMeasuredHeight());

			this.posterPath = AppUtils.saveViewAsJpeg(view, 375, StorageUtils.createUniqueFile(".jpg"));
			String url = "file:///" + this.posterPath;
			ImageLoader.display(url, this.posterView);
		}
	}

	@Override
	public final void onClick(View view) {
		switch(view.getId()) {
			case R.id.gotoWx:
				WeixinShareUtils.shareImageFile(this.posterPath, "", false);
				break;
			case R.id.gotoFriends:
				// Same file as gotoWx; only the boolean argument differs.
				WeixinShareUtils.shareImageFile(this.posterPath, "", true);
				break;
			case R.id.gotoLink:
				// A link needs a product. Without a record, the toast shows and return skips
				// dismiss, so the sheet stays open.
				if(this.boughtRecord == null) {
					AppUtils.showToast("没有相关商品，不能分享~");
					return;
				}

				MYShareInfo share = new MYShareInfo();
				share.shareInfo = new ArrayList<MYShareContent>();
				MYShareContent shareContent = new MYShareContent();
				shareContent.platform = MYShareContent.SharePlatform.weixin;
				shareContent.title = this.boughtRecord.item_name;

				// Uses the WeChat nickname from the plus info when that exists, otherwise the
				// account name.
				String name = UserSessionApi.getLoggedInUser().user_plus_info != null ? UserSessionApi.getLoggedInUser().user_plus_info.wechat_nickname : UserSessionApi.getLoggedInUser().getName();
				shareContent.content = String.format("【%s@你】这个很不错呦~", name);
				shareContent.image = this.boughtRecord.item_img;
				shareContent.share_mia_url = this.boughtRecord.item_url;
				share.shareInfo.add(shareContent);

				WeixinShareUtils.shareInfo(share, false);
				break;
		}

		// Reached by every case, including cancelShare.
		this.dismiss();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_plus_material_share);
		this.getWindow().setGravity(Gravity.BOTTOM);

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		this.getContext();
		lp.width = DensityUtil.getScreenWidth();

		this.posterView = (SimpleDraweeView) this.findViewById(R.id.poster);
		this.titleView = (TextView) this.findViewById(R.id.shareTitle);
		this.descView = (TextView) this.findViewById(R.id.shareDesc);
		String string = this.getContext().getString(R.string.sns_share_desc);
		String last = "终身返佣";
		// The builder gets the whole description and the phrase 终身返佣, which it colors.
		SpanBuilder builder = new SpanBuilder(string, last).foregroundColor(0xFFBEA474);
		this.descView.setText(builder.build());

		this.findViewById(R.id.gotoWx).setOnClickListener(this);
		this.findViewById(R.id.gotoFriends).setOnClickListener(this);
		this.findViewById(R.id.gotoLink).setOnClickListener(this);
		this.findViewById(R.id.cancelShare).setOnClickListener(this);

		// The back key cannot close the sheet.
		this.setCancelable(false);

	}
}
