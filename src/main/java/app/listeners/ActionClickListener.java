package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.yu.zoucloud.data.LanzouRepository;
import com.yu.zoucloud.data.app.AppInfo;
import com.yu.zoucloud.ui.activity.DonationActivity;
import com.yu.zoucloud.ui.activity.LoginActivity;
import com.yu.zoucloud.utils.ToastUtilsKt;

import app.adapter.AppInfoAdapter;
import app.ui.fragment.SettingsFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by several screens; {@code kind} selects which action runs.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(ClipboardManager clipboard, String text) {
        this.kind = 1;
        this.target = clipboard;
        this.payload = text;
    }

    public ActionClickListener(LoginActivity activity, LanzouRepository repository) {
        this.kind = 3;
        this.target = activity;
        this.payload = repository;
    }

    public ActionClickListener(AppInfoAdapter.AppViewHolder viewHolder, AppInfoAdapter adapter) {
        this.kind = 4;
        this.target = viewHolder;
        this.payload = adapter;
    }

    public ActionClickListener(SharedPreferences preferences, SettingsFragment fragment) {
        this.kind = 14;
        this.target = preferences;
        this.payload = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ClipboardManager clipboard = (ClipboardManager) this.target;
                String text = (String) this.payload;
                Intrinsics.checkNotNullParameter(clipboard, StringDecoder.decodeString(""));
                Intrinsics.checkNotNullParameter(text, StringDecoder.decodeString(""));
                clipboard.setPrimaryClip(ClipData.newPlainText(StringDecoder.decodeString(""), text));
                ToastUtilsKt.showToast(StringDecoder.decodeString(""), Toast.LENGTH_SHORT);
                break;
            case 3:
                LoginActivity loginActivity = (LoginActivity) this.target;
                LanzouRepository repository = (LanzouRepository) this.payload;
                Intrinsics.checkNotNullParameter(loginActivity, StringDecoder.decodeString(""));
                Intrinsics.checkNotNullParameter(repository, StringDecoder.decodeString(""));
                loginActivity.loginLanzou(repository);
                break;
            case 4:
                RecyclerView.ViewHolder holder = (AppInfoAdapter.AppViewHolder) this.target;
                AppInfoAdapter appInfoAdapter = (AppInfoAdapter) this.payload;
                Intrinsics.checkNotNullParameter(holder, StringDecoder.decodeString(""));
                Intrinsics.checkNotNullParameter(appInfoAdapter, StringDecoder.decodeString(""));
                int itemPosition = holder.getAdapterPosition();
                if (itemPosition == RecyclerView.NO_POSITION) break;
                AppInfo appInfo = appInfoAdapter.getApps().get(itemPosition);
                appInfo.setSelected(!appInfo.isSelected());
                appInfoAdapter.notifyItemChanged(itemPosition);
                break;
            case 14:
                SharedPreferences preferences = (SharedPreferences) this.target;
                SettingsFragment settingsFragment = (SettingsFragment) this.payload;
                Intrinsics.checkNotNullParameter(settingsFragment, StringDecoder.decodeString(""));
                preferences.edit().putBoolean(StringDecoder.decodeString(""), false).apply();
                settingsFragment.startActivity(new Intent(settingsFragment.requireContext(), DonationActivity.class), null);
                break;
        }
    }
}
