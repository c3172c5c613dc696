package app.listeners2;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.listeners.StringDecoder;
import com.yu.zoucloud.ui.activity.SettingActivity;
import intrinsics.Checks;

import java.util.ArrayList;

public final class ToolbarTitleBackStackListener implements FragmentManager.k_2 {
    public final SettingActivity activity;

    /**
     * 回退栈为空时恢复工具栏标题
     */
    public ToolbarTitleBackStackListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void a() {
        SettingActivity settingActivity = activity;
        int defaultFlags = SettingActivity.DEFAULT_FLAGS;
        Checks.checkNotNullParameter(settingActivity, StringDecoder.decodeString(""));
        ArrayList<androidx.fragment.app.a_2> arrayList = settingActivity.t().d;
        if ((arrayList != null ? arrayList.size() : 0) == 0) {
            Toolbar toolbar = settingActivity.toolbar;
            if (toolbar == null) {
                Checks.throwUninitializedPropertyAccessException(StringDecoder.decodeString(""));
                throw null;
            }
            toolbar.setTitle(settingActivity.getString(2131689600));
        }
    }
}
