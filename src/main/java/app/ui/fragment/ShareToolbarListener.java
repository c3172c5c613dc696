package app.ui.fragment;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yu.zoucloud.ui.activity.LanzouFileShareActivity;

public final class ShareToolbarListener implements Toolbar.f_2, SwipeRefreshLayout.h_2 {
    public final SharePostsFragment fragment;

    public ShareToolbarListener(SharePostsFragment fragment, int mode) {
        this.fragment = fragment;
    }

    @Override
    public void c() {
        SharePostsFragment fragment = this.fragment;

        fragment.shouldLoad = true;
        fragment.isLoadingMore = false;
        fragment.hasReachedEnd = false;

        fragment.getViewModel().loadPosts(-1);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Fragment fragment = this.fragment;

        if (item.getItemId() == 2131230788) {
            fragment.i0(new Intent(fragment.a0(), LanzouFileShareActivity.class), null);
        }

        return true;
    }
}
