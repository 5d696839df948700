/*
 * Shows a product-detail section with a quality row and a service row, each hidden when its part
 * of the QualityServiceItem is null. onDataChanged stores the bound item in qualityServiceData,
 * and onClick later reads that field, so a tap acts on whichever item was bound last. Tapping the
 * service row opens a dialog that lists the service's brief entries. Tapping the quality row opens
 * the quality info's url.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.product.detail.data.QualityServiceItem;
import com.mia.miababy.module.product.detail.dialog.BuyInfoListAdapter;
import com.mia.miababy.module.product.detail.dialog.CouponDialog;
import com.mia.miababy.utils.ActivityNavigator;

public final class QualityServiceInfoView extends ProductItemBaseView implements View.OnClickListener{
    private View qualityContainer, serviceContainer;
    private MiaTextView qualityDescView, serviceDescView;
    private QualityServiceItem qualityServiceData;
    private View divisionLine;

    /**
     * Both containers use this view as their click listener, so onClick tells them apart by view
     * id.
     */
    public QualityServiceInfoView(Context context) {
        super(context);
        qualityContainer = findViewById(R.id.quality_container);
        qualityDescView = (MiaTextView) findViewById(R.id.quality_desc);
        qualityContainer.setOnClickListener(this);

        divisionLine = findViewById(R.id.division_line);
        serviceContainer = findViewById(R.id.service_container);
        serviceDescView = (MiaTextView) findViewById(R.id.service_desc);
        serviceContainer.setOnClickListener(this);
    }

    @Override
    protected void onDataChanged() {
        // The cast assumes the bound item is a QualityServiceItem; any other type throws
        // ClassCastException here.
        qualityServiceData = (QualityServiceItem) this.itemData;
        qualityContainer.setVisibility(qualityServiceData.qualityInfo == null ? View.GONE : View.VISIBLE);
        if(qualityServiceData.qualityInfo != null) {
            // A section with no description still shows its container; only the text line is
            // hidden.
            qualityDescView.setVisibility(TextUtils.isEmpty(qualityServiceData.qualityInfo.quality_desc) ? View.GONE : View.VISIBLE);
            qualityDescView.setText(qualityServiceData.qualityInfo.quality_desc);
        }

        serviceContainer.setVisibility(qualityServiceData.serviceInfo == null ? View.GONE : View.VISIBLE);
        if(qualityServiceData.serviceInfo != null) {
            serviceDescView.setVisibility(TextUtils.isEmpty(qualityServiceData.serviceInfo.service_desc) ? View.GONE : View.VISIBLE);
            serviceDescView.setText(qualityServiceData.serviceInfo.service_desc);
        }

        // The divider separates the two rows, so it appears only when both are shown. For example,
        // quality present and service null leaves the quality row on its own with no line.
        boolean showDivisionLine = qualityServiceData.qualityInfo != null && qualityServiceData.serviceInfo != null;
        divisionLine.setVisibility(showDivisionLine ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_service_quality_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_container:
                // The dialog opens only when the brief list holds at least one entry; a null or
                // empty list makes the tap do nothing.
                if(qualityServiceData.serviceInfo != null &&
                        qualityServiceData.serviceInfo.item_brief_list != null &&
                        !qualityServiceData.serviceInfo.item_brief_list.isEmpty()) {
                    CouponDialog couponDialog = new CouponDialog(getContext());
                    BuyInfoListAdapter buyInfoListAdapter = new BuyInfoListAdapter(getContext());
                    buyInfoListAdapter.setInfos(qualityServiceData.serviceInfo.item_brief_list);
                    couponDialog.setAdapter(buyInfoListAdapter);
                    couponDialog.setTitle(R.string.product_detail_product_desc);
                    couponDialog.show();
                }
                break;
            case R.id.quality_container:
                if(qualityServiceData.qualityInfo != null) {
                    ActivityNavigator.openUrlOrScheme(getContext(), qualityServiceData.qualityInfo.url);
                }
                break;
        }
    }
}
