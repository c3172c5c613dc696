package app.ui.fragment;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ListBinding;
import app.listeners.StringDecoder;
import app.result.Result2;
import app.util.ViewUtils;

import java.util.List;

public final class FileListObserver implements androidx.lifecycle.y_2 {
    public final SharePostsFragment fragment;

    public final SharePostsFragment.FileListAdapter adapter;


    public FileListObserver(SharePostsFragment fragment, SharePostsFragment.FileListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void d(Object object) {
        SharePostsFragment fragment = this.fragment;
        RecyclerView.e_2 adapter = this.adapter;
        Result2 result = (Result2) object;

        fragment.isLoadingMore = true;

        ListBinding binding = fragment.binding;

        ((SwipeRefreshLayout) binding.secondary).setRefreshing(false);

        Object obj = result.value;
        if (!(obj instanceof Result2.Failure)) {
            List posts = (List) obj;

            if (posts.isEmpty()) {
                fragment.hasReachedEnd = true;
            } else {
                if (fragment.shouldLoad) {
                    fragment.posts.clear();
                }

                int oldSize = fragment.posts.size();

                fragment.posts.addAll(posts);

                if (fragment.shouldLoad) {
                    adapter.f();
                    fragment.shouldLoad = false;
                } else {
                    int newSize = fragment.posts.size();
                    adapter.a.d(oldSize, newSize - oldSize);
                }
            }
        }

        Throwable error = Result2.exceptionOrNull(result.value);
        if (error != null) {
            String tag = StringDecoder.decodeString("AAAA");

            String errorMsg = String.valueOf(error.getMessage());

            Log.e(tag, errorMsg);

            ViewUtils.showToast(error.getMessage(), 0, 1);
        }
    }
}
