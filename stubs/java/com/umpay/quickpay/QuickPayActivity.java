// Stand-in for the Umpay quick-pay SDK (not served by the registry): its payment screen, which takes no payment and answers
// unpaid, as when the payer backs out.
package com.umpay.quickpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class QuickPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("umpResultCode", "unpaid"));
        finish();
    }
}
