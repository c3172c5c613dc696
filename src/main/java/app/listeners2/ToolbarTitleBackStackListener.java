package app.listeners2;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.listeners.StringDecoder;
import com.yu.zoucloud.R;
import com.yu.zoucloud.ui.activity.SettingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarTitleBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final SettingActivity activity;

    /**
     * 回退栈为空时恢复工具栏标题
     */
    public ToolbarTitleBackStackListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onBackStackChanged() {
        SettingActivity settingActivity = activity;
        Intrinsics.checkNotNullParameter(settingActivity, StringDecoder.decodeString(""));
        if (settingActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            Toolbar toolbar = settingActivity.toolbar;
            if (toolbar == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decodeString(""));
                throw null;
            }
            toolbar.setTitle(settingActivity.getString(R.string.title_settings));
        }
    }
}
