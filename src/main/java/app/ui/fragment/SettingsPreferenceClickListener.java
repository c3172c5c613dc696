package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.concurrent.CoroutineDispatchers;
import app.coroutines.CoroutineBuilders;
import app.filedialog.coroutines.ShareDialog;
import app.listeners.ActionClickListener;
import app.listeners.StringDecoder;
import app.listeners2.ClickHandler;
import app.util.ViewUtils;

import com.yu.zoucloud.ui.activity.DonationActivity;
import com.yu.zoucloud.ui.activity.LoginActivity;
import com.yu.zoucloud.ui.activity.PermissionActivity;

public final class SettingsPreferenceClickListener implements Preference.d_2 {
    public final SettingsFragment fragment;

    public final int mode;


    public SettingsPreferenceClickListener(SettingsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final boolean a(Preference preference) {
        switch (this.mode) {
            case 0:
                final SettingsFragment fragment = this.fragment;
                final int DEFAULT_FLAG = SettingsFragment.DEFAULT_FLAG;

                final SharedPreferences preferences = fragment.a0().getSharedPreferences("DonationActivity", 0);

                if (preferences.getBoolean(StringDecoder.decodeString(""), true)) {
                    Context context = fragment.a0();

                    ShareDialog dialog = new ShareDialog(context);

                    dialog.setDescription(StringDecoder.decodeString(""));

                    dialog.setMessage(StringDecoder.decodeString(""));

                    ShareDialog.setPositiveButton(dialog, StringDecoder.decodeString(""), false, new ClickHandler(fragment), 2, null);
                    ShareDialog.setNegativeButton(dialog, StringDecoder.decodeString(""), false, new ActionClickListener(preferences, fragment), 2, null);

                    dialog.show();
                } else {
                    Context context2 = fragment.a0();
                    fragment.i0(new Intent(context2, DonationActivity.class), null);
                }
                return true;
            case 1:
                Fragment fragment2 = this.fragment;
                int DEFAULT_FLAG2 = SettingsFragment.DEFAULT_FLAG;

                Context context3 = fragment2.a0();
                fragment2.i0(new Intent(context3, PermissionActivity.class), null);
                return true;
            case 2:
                final SettingsFragment fragment3 = this.fragment;
                final int DEFAULT_FLAG3 = SettingsFragment.DEFAULT_FLAG;

                CoroutineBuilders.launch(androidx.appcompat.widget.j_2.s(fragment3), CoroutineDispatchers.io, null, new ClearCacheTask(fragment3, null), 2, null);

                ViewUtils.showToast(
                    StringDecoder.decodeString(""),
                    0, 1
                );
                return true;
            default:
                Fragment fragment4 = this.fragment;
                int DEFAULT_FLAG4 = SettingsFragment.DEFAULT_FLAG;

                SharedPreferences sharedPreferences = fragment4.a0().getSharedPreferences(StringDecoder.decodeString(""), 0);

                sharedPreferences.edit().clear().apply();

                Context context4 = fragment4.a0();
                fragment4.i0(new Intent(context4, LoginActivity.class), null);

                fragment4.Z().finish();
                return true;
        }
    }
}
