package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;

import app.listeners.ActionClickListener;
import app.listeners.StringDecoder;
import app.listeners2.ClickHandler;

import com.yu.zoucloud.ui.activity.DonationActivity;
import com.yu.zoucloud.ui.activity.LoginActivity;
import com.yu.zoucloud.ui.activity.PermissionActivity;
import com.yu.zoucloud.ui.dialog.BasePopupWindow;
import com.yu.zoucloud.utils.ToastUtilsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public final int mode;


    public SettingsPreferenceClickListener(SettingsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.mode) {
            case 0:
                final SettingsFragment fragment = this.fragment;

                final SharedPreferences preferences = fragment.requireContext().getSharedPreferences("DonationActivity", Context.MODE_PRIVATE);

                if (preferences.getBoolean(StringDecoder.decodeString(""), true)) {
                    Context context = fragment.requireContext();

                    BasePopupWindow dialog = new BasePopupWindow(context, false, false).defaultSet();

                    dialog.setTitle(StringDecoder.decodeString(""));

                    dialog.setMessage(StringDecoder.decodeString(""));

                    dialog.setPrimaryButton(StringDecoder.decodeString(""), true, new ClickHandler(fragment));
                    dialog.setNormalButton(StringDecoder.decodeString(""), true, new ActionClickListener(preferences, fragment));

                    dialog.show(fragment.requireView());
                } else {
                    Context context2 = fragment.requireContext();
                    fragment.startActivity(new Intent(context2, DonationActivity.class), null);
                }
                return true;
            case 1:
                Fragment fragment2 = this.fragment;

                Context context3 = fragment2.requireContext();
                fragment2.startActivity(new Intent(context3, PermissionActivity.class), null);
                return true;
            case 2:
                final SettingsFragment fragment3 = this.fragment;

                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment3), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ClearCacheTask(fragment3));

                ToastUtilsKt.showToast(
                    StringDecoder.decodeString(""),
                    Toast.LENGTH_SHORT
                );
                return true;
            default:
                Fragment fragment4 = this.fragment;

                SharedPreferences sharedPreferences = fragment4.requireContext().getSharedPreferences(StringDecoder.decodeString(""), Context.MODE_PRIVATE);

                sharedPreferences.edit().clear().apply();

                Context context4 = fragment4.requireContext();
                fragment4.startActivity(new Intent(context4, LoginActivity.class), null);

                fragment4.requireActivity().finish();
                return true;
        }
    }
}
