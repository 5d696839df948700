/*
 * Compact chip that shows the child's age and, for a boy or a girl, a gender icon. Tapping it
 * opens KidClothesInfoEditDialog with the current info and the age and sex option lists. The
 * dialog reports back through onConfirm, which keeps the choice, saves it to KidClothesPrefs,
 * redraws the chip and notifies the optional DefaultInfoListener. setInfoAndOptions only stores
 * and redraws; it neither saves nor notifies. Until it runs, a tap passes null info and null lists
 * to the dialog.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KidClothesAgeInfo;
import com.mia.miababy.model.KidClothesDefaultInfo;
import com.mia.miababy.model.KidClothesSexInfo;
import com.mia.miababy.preferences.KidClothesPrefs;

import java.util.ArrayList;

public class KidInfoChooseView extends FrameLayout implements View.OnClickListener,OnInfoConfirmListener {

	private ImageView sexIcon;
	private TextView ageInfo;

	/**
	 * The last supplied or confirmed info. It may be null, in which case the default text is
	 * shown.
	 */
	private KidClothesDefaultInfo defaultInfo;
	private ArrayList<KidClothesAgeInfo> ageInfoList;
	private ArrayList<KidClothesSexInfo> sexInfoList;
	private DefaultInfoListener listener;

	public KidInfoChooseView(Context context) {
		super(context);
		this.initView();
	}

	public KidInfoChooseView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	public KidInfoChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initView();
	}

	private void initView() {
		this.inflate(this.getContext(), R.layout.kid_clothes_info_choose_view, this);
		this.sexIcon = (ImageView) this.findViewById(R.id.sex_icon);
		this.ageInfo = (TextView) this.findViewById(R.id.age_info);
		this.setOnClickListener(this);
	}
	private void updateInfo(KidClothesDefaultInfo info) {
		// Null info or a null age falls back to the default prompt text.
		if (info != null && info.age != null) {
			this.ageInfo.setText(info.age.name);
		} else {
			this.ageInfo.setText(R.string.kid_clothes_info_edit_default);
		}

		// A missing or unisex sex hides the icon and gives the text a 9 dp left margin. Otherwise
		// the boy or girl icon is shown and the margin shrinks to 4 dp, keeping the text close to
		// the icon.
		if (info == null || info.sex == null || info.sex.isUnisex()) {
			this.sexIcon.setVisibility(View.GONE);
			((LinearLayout.LayoutParams) this.ageInfo.getLayoutParams()).leftMargin = DensityUtil.dip2px(9.0F);
		} else {
			this.sexIcon.setImageResource(info.sex.isBoy() ? R.drawable.kid_clothes_boy : R.drawable.kid_clothes_girl);
			this.sexIcon.setVisibility(View.VISIBLE);
			((LinearLayout.LayoutParams) this.ageInfo.getLayoutParams()).leftMargin = DensityUtil.dip2px(4.0F);
		}
	}

	@Override
	public final void onConfirm(KidClothesDefaultInfo info) {
		this.defaultInfo = info;
		// Saved before the listener is told, so a listener that reads KidClothesPrefs sees the new
		// value.
		KidClothesPrefs.saveKidInfo(info);
		this.updateInfo(info);
		if (this.listener != null) this.listener.onDefaultInfo(info);
	}

	public final void setInfoAndOptions(KidClothesDefaultInfo info, ArrayList<KidClothesAgeInfo> ageInfoList, ArrayList<KidClothesSexInfo> sexInfoList) {
		this.defaultInfo = info;
		this.ageInfoList = ageInfoList;
		this.sexInfoList = sexInfoList;
		this.updateInfo(info);
	}

	@Override
	public void onClick(View v) {
		// A new dialog is made for each tap, seeded with the current info and option lists, with
		// this view as its confirm listener.
		KidClothesInfoEditDialog dialog = new KidClothesInfoEditDialog(this.getContext(), this.defaultInfo, this.ageInfoList, this.sexInfoList);
		dialog.setListener(this);
		dialog.show();
	}

	public void setOnKidInfoChangeListener(DefaultInfoListener listener) {
		this.listener = listener;
	}
}
