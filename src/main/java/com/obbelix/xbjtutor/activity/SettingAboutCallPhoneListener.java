package com.obbelix.xbjtutor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obbelix.student_lib.log.UserEvent;

import org.ebookdroid.R;

/**
 * Calls the service phone number from resources. ACTION_DIAL opens the dialer with the number and
 * needs no permission.
 */
final class SettingAboutCallPhoneListener implements DialogInterface.OnClickListener {
    final SettingAboutActivity activity;

    SettingAboutCallPhoneListener(SettingAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserEvent.addEvent("mine_set_aboutxuebajun_servicephone_call_click");
        dialog.dismiss();
        String number = activity.getString(R.string.setting_kefu_phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }
}
