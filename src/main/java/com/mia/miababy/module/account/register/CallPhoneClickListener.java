package com.mia.miababy.module.account.register;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with the hotline number filled in; the user places the call.
 */
final class CallPhoneClickListener implements DialogInterface.OnClickListener {
    final String phoneNumber;
    final Context context;

    CallPhoneClickListener(String phoneNumber, Context context) {
        this.phoneNumber = phoneNumber;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phoneNumber)));
    }
}
