/*
 * Inflates activity_app_select and wraps its LinearLayout root with five children found by ID: the
 * app bar, the toolbar, the search field, the list and the progress bar. inflate is the only
 * builder here that looks views up; the public constructor takes views as they are.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.yu.zoucloud.R;

/**
 * Binding of the app picker: toolbar and search field in the app bar, the app list and its progress.
 */
public final class AppSelectBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppBarLayout appBar;
    public final MaterialToolbar toolbar;
    public final EditText searchInput;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public AppSelectBinding(LinearLayout root, AppBarLayout appBar, MaterialToolbar toolbar, EditText searchInput,
                            RecyclerView recyclerView, ProgressBar progressBar) {
        this.root = root;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given layout params from a
     * container; the caller installs it. An ID that is absent from the layout leaves its field
     * null instead of failing here. A root that is not a LinearLayout throws ClassCastException at
     * the cast.
     */
    public static AppSelectBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_app_select, null, false);
        return new AppSelectBinding((LinearLayout) view, view.findViewById(R.id.app_bar), view.findViewById(R.id.toolbar),
                view.findViewById(R.id.search_input), view.findViewById(R.id.recycler_view), view.findViewById(R.id.progress_bar));
    }
}
