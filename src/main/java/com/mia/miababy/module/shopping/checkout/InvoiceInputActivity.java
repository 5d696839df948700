/*
 * Screen where the user types an invoice title and returns it to the caller. onCreate sets up a
 * labelled edit field, prefilled from the invoiceTitle extra. It also attaches
 * InvoiceInputTextWatcher and fetches the invoice description. The header's save button starts
 * disabled, and its listener receives this activity. saveInvoice returns the trimmed text as the
 * invoice extra with RESULT_OK and closes the screen.
 */
package com.mia.miababy.module.shopping.checkout;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.AppUtils;

public class InvoiceInputActivity extends BaseActivity {

    private final int maxInputLength = 20;

    EditText inputEditText;
    TextView descriptionTextView;

    /**
     * Shows a one-button tip dialog titled with the max-input message; no listener is passed for
     * the button.
     */
    static void showMaxInputTips(InvoiceInputActivity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.shopping_checkout_invoice_max_input_tips);
        dialog.setSingleButton(R.string.I_get_it, null);
        dialog.show();
    }

    // 保存发票抬头并返回上一页
    static void saveInvoice(InvoiceInputActivity activity) {
        // Input is trimmed first, so whitespace-only input such as "   " counts as empty and shows
        // the input tip instead of saving.
        String invoice = activity.inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(invoice)) {
            AppUtils.showToastRes(R.string.shopping_checkout_invoice_input_tips);
        } else {
            // The launch intent is reused as the result data, with the trimmed title added under
            // invoice.
            activity.setResult(RESULT_OK, activity.getIntent().putExtra("invoice", invoice));
            activity.finish();
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (null != mHeader){
            mHeader.getRightButton().setText(getString(R.string.save));
            mHeader.getTitleTextView().setText(getString(R.string.shopping_checkout_invoice));
            // Disabled before the click listener is attached, so save cannot be pressed until
            // something enables it.
            mHeader.getRightButton().setEnabled(false);
            mHeader.getRightButton().setOnClickListener(new InvoiceInputClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoiceinput);
        this.initTitleBar();

        MYDeleteEditText myEditText = (MYDeleteEditText)this.findViewById(R.id.invoice_edittext);
        myEditText.setLabelName(R.string.shopping_checkout_invoice_title);
        // The label uses 15 dp directly. The input size below comes from getDimension, which
        // already returns pixels, so it is passed as COMPLEX_UNIT_PX to avoid scaling it twice.
        myEditText.getLabeName().setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        myEditText.setTextWatcher(true, false);

        this.inputEditText = myEditText.getEditText();
        this.inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.sp30));
        this.inputEditText.setTextColor(this.getResources().getColor(R.color.shopping_checkout_input_coupon_hint));
        this.descriptionTextView = (TextView)this.findViewById(R.id.invoice_description);

        // The watcher is attached before setText below, so filling in the prefilled title also
        // runs it.
        this.inputEditText.addTextChangedListener(new InvoiceInputTextWatcher(this));
        this.inputEditText.setHint(R.string.shopping_checkout_invoice_hint);

        this.showProgressLoading();

        // The request is handed a callback holding this activity; loading is shown just before it.
        ShoppingApi.getInvoiceDesc(new InvoiceInputDescriptionCallback(this));

        String text = this.getIntent().getStringExtra("invoiceTitle");

        // A missing extra yields null, which the EditText shows as empty text.
        this.inputEditText.setText(text);
        if (!TextUtils.isEmpty(text)){
            // Puts the cursor after the last character, e.g. at 4 for a four-character title.
            this.inputEditText.setSelection(text.length());
        }
    }
}
