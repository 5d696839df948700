/*
 * Shows the logged-in user as pretty-printed Gson JSON in a dialog, or a toast when nobody is
 * logged in.
 */
package com.mia.miababy.module.developer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.model.MYUser;

final class UserInfoClickListener implements View.OnClickListener {

    final DeveloperActivity activity;

    UserInfoClickListener(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!UserSessionApi.isLoggedIn()) {
            Toast.makeText(activity,"用户未登录~", Toast.LENGTH_SHORT).show();
            return;
        }

        // Any exception while reading the user, serializing it or showing the dialog is dropped,
        // so the click then shows nothing.
        try {
            MYUser user = UserSessionApi.getLoggedInUser();
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String json = gson.toJson(user);
            new AlertDialog.Builder(activity)
                    .setTitle("User Json")
                    .setMessage(json)
                    .setPositiveButton("OK", null)
                    .show();
        } catch (Exception e) {
        }
    }
}
