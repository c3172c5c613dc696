package app.ui.fragment;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.coroutines.CoroutineBuilders;

import com.yu.zoucloud.ui.activity.SettingActivity;

public final class ToolbarRefreshListener implements Toolbar.f_2, SwipeRefreshLayout.h_2 {
    public final ProfileFragment fragment;

    public ToolbarRefreshListener(ProfileFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void c() {
        ProfileFragment fragment = this.fragment;

        CoroutineBuilders.launch(androidx.appcompat.widget.j_2.s(fragment), null, null, new GetUserDataContinuation(fragment, null), 3, null);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Fragment fragment = this.fragment;

        if (item.getItemId() == 2131231139) {
            fragment.i0(new Intent(fragment.a0(), SettingActivity.class), null);
        }

        return true;
    }
}
