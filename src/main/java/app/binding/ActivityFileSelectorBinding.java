/*
 * Holds a CoordinatorLayout root and seven child views that the caller passes in. Nothing here
 * inflates a layout or looks up views, so the caller decides which view fills each slot and
 * whether any slot is null.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the share-post details screen: the post's author, time, text and images under a toolbar.
 */
public final class ActivityFileSelectorBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final View appBarLayout;
    public final View images;
    public final View avatarImage;
    public final View content;
    public final View createdAt;
    public final View toolbar;
    public final View username;

    /**
     * Stores each argument as given, with no null or type check. Every child is typed View, so
     * callers cast before using any widget-specific method.
     */
    public ActivityFileSelectorBinding(CoordinatorLayout root, View appBarLayout, View images, View avatarImage,
                                       View content, View createdAt, View toolbar, View username) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.images = images;
        this.avatarImage = avatarImage;
        this.content = content;
        this.createdAt = createdAt;
        this.toolbar = toolbar;
        this.username = username;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
