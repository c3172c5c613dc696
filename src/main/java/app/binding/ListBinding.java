/*
 * Holds the views of seven list-style layouts in four untyped fields, and type tells which
 * constructor filled them and so what each field really is. Only the activity_junk layout is built
 * here: inflate finds its progress indicator, recycler and refresh layout by id and returns a
 * type-1 holder, or throws naming the first missing view. getRoot, getSwipeRefresh and getCard
 * each cast root to one fixed class whatever the type, so callers pick the accessor that matches
 * their holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.StringDecoder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.yu.zoucloud.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holder for seven layouts with root, header, content and secondary; the field types depend on
 * type (0 to 6).
 */
public final class ListBinding implements ViewBinding {
    /**
     * root is the layout's top view; header, content and secondary hold the other three views,
     * whose classes vary per constructor.
     */
    public final Object root;
    public final Object header;
    public final Object content;
    public final Object secondary;

    public final int type;

    /**
     * Type 1: a FrameLayout root over a SwipeRefreshLayout header, a RecyclerView content and a
     * circular progress indicator as secondary.
     */
    public ListBinding(FrameLayout root, CircularProgressIndicator secondary, RecyclerView content, SwipeRefreshLayout header) {
        this.type = 1;
        this.root = root;
        this.secondary = secondary;
        this.content = content;
        this.header = header;
    }

    public static ListBinding inflate(LayoutInflater layoutInflater,
                                     ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but attaching is left to
        // the addView below, so it happens only when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.activity_junk, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // missingId always holds the id currently being looked up, so the error below names the first view
        // that was missing.
        int missingId = R.id.id_junk_bar;
        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.id_junk_bar);
        // Lookups are nested so each runs only if the one before found its view. For example, if
        // id_junk_bar exists but id_junk_view does not, missingId stays id_junk_view and the
        // parent lookup is never tried.
        if (circularProgressIndicator != null) {
            missingId = R.id.id_junk_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.id_junk_view);
            if (recyclerView != null) {
                missingId = R.id.id_junk_parent;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.id_junk_parent);
                if (swipeRefreshLayout != null) {
                    return new ListBinding((FrameLayout) view, circularProgressIndicator, recyclerView, swipeRefreshLayout);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reports the missing view by its full resource name, prefixed by a message taken from
        // StringDecoder.
        throw new NullPointerException(StringDecoder.decodeString("Jw0KQVleVRVHDxUMW0JVVhVDAwEOEkdZRl0VIyBDEg==").concat(resourceName));
    }

    /**
     * Casts root to LinearLayout for any type; roots of that class come from the type-0 and type-4
     * constructors.
     */
    public LinearLayout getRoot() {
        switch (type) {
            default:
                return (LinearLayout) root;
            case 0:
                return (LinearLayout) root;
        }
    }

    public ListBinding(LinearLayout root, ProgressBar secondary, RecyclerView content, MaterialToolbar header) {
        this.type = 0;
        this.root = root;
        this.secondary = secondary;
        this.content = content;
        this.header = header;
    }

    /**
     * Valid for types 2 and 3, whose roots are SwipeRefreshLayouts; for any other type the cast
     * fails.
     */
    public SwipeRefreshLayout getSwipeRefresh() {
        switch(type) {
            default:
                return (SwipeRefreshLayout) this.root;
            case 2:
                return (SwipeRefreshLayout) this.root;
        }
    }

    public ListBinding(SwipeRefreshLayout root, ProgressBar secondary, RecyclerView content, TextView header) {
        this.type = 2;
        this.root = root;
        this.secondary = secondary;
        this.content = content;
        this.header = header;
    }

    public ListBinding(SwipeRefreshLayout root, AppBarLayout secondary, RecyclerView content, MaterialToolbar header) {
        this.type = 3;
        this.root = root;
        this.secondary = secondary;
        this.content = content;
        this.header = header;
    }

    /**
     * Type 4 takes content before secondary, unlike the other constructors, and its secondary is a
     * SwipeRefreshLayout rather than a progress view.
     */
    public ListBinding(LinearLayout root, RecyclerView content, SwipeRefreshLayout secondary, MaterialToolbar header) {
        this.type = 4;
        this.root = root;
        this.content = content;
        this.secondary = secondary;
        this.header = header;
    }

    /**
     * Valid for types 5 and 6, the two constructors with MaterialCardView roots.
     */
    public MaterialCardView getCard() {
        switch (type) {
            default:
                return (MaterialCardView) root;
            case 5:
                return (MaterialCardView) root;
        }
    }

    public ListBinding(MaterialCardView root, TextView secondary, ImageView content, TextView header) {
        this.type = 5;
        this.root = root;
        this.secondary = secondary;
        this.content = content;
        this.header = header;
    }

    /**
     * Type 6 differs from type 5 only in that content is a TextView instead of an ImageView.
     */
    public ListBinding(MaterialCardView root, TextView secondary, TextView content, TextView header) {
        this.type = 6;
        this.root = root;
        this.secondary = secondary;
        this.content = content;
        this.header = header;
    }
}
