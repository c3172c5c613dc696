/*
 * Holds three untyped views, root, content and bar, for eight layouts; only the type-3 text page
 * is inflated here. Each constructor fixes type and the real classes: 0 is a RecyclerView with a
 * MaterialToolbar, 1 a FrameLayout with a BottomNavigationView, 2 a TabLayout with a ViewPager2, 3
 * two TextViews, 4 and 5 have card roots, 6 and 7 an ImageView with a TextView. getRoot and
 * getCard cast root without checking type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.yu.zoucloud.R;

/**
 * Holder for eight layouts that share root, content and bar; type (0 to 7) tells which
 * constructor was used and so the real view types.
 */
public final class NavigationBinding implements ViewBinding {
    public final Object root;
    public final Object bar;
    public final Object content;

    public final int type;

    public NavigationBinding(LinearLayout root, TextView content, TextView bar) {
        this.type = 3;
        this.root = root;
        this.content = content;
        this.bar = bar;
    }

    /**
     * Types 0, 1, 2, 3 and 6 have LinearLayout roots, and type 6 reaches the same cast through
     * default. Types 4, 5 and 7 do not hold a LinearLayout root, so the cast fails for them.
     */
    public LinearLayout getRoot() {
        switch (type) {
            default:
                return (LinearLayout) root;
            case 0:
                return (LinearLayout) root;
            case 1:
                return (LinearLayout) root;
            case 2:
                return (LinearLayout) root;
            case 3:
                return (LinearLayout) root;
        }
    }

    /**
     * Types 4 and 6 take an ImageView or TextView content; callers must cast content according to
     * type.
     */
    public NavigationBinding(MaterialCardView root, TextView content, TextView bar) {
        this.type = 4;
        this.root = root;
        this.content = content;
        this.bar = bar;
    }

    /**
     * Card roots belong to types 4 and 5; type 5 reaches the cast through default.
     */
    public MaterialCardView getCard() {
        switch (type) {
            default:
                return (MaterialCardView) root;
            case 4:
                return (MaterialCardView) root;
        }
    }

    public NavigationBinding(LinearLayout root, RecyclerView content, MaterialToolbar bar) {
        this.type = 0;
        this.root = root;
        this.content = content;
        this.bar = bar;
    }

    public NavigationBinding(LinearLayout root, TabLayout content, ViewPager2 bar) {
        this.type = 2;
        this.root = root;
        this.content = content;
        this.bar = bar;
    }

    public NavigationBinding(LinearLayout root, FrameLayout content, BottomNavigationView bar) {
        this.type = 1;
        this.root = root;
        this.content = content;
        this.bar = bar;
    }

    /**
     * Type 5 is the card form of type 6: the same ImageView content and TextView bar under a
     * MaterialCardView.
     */
    public NavigationBinding(MaterialCardView root, ImageView content, TextView bar) {
        this.type = 5;
        this.root = root;
        this.content = content;
        this.bar = bar;
    }

    public NavigationBinding(LinearLayout root, ImageView content, TextView bar) {
        this.type = 6;
        this.root = root;
        this.content = content;
        this.bar = bar;
    }

    /**
     * Type 7 matches type 6 except that its root is a RelativeLayout, which neither getRoot nor
     * getCard can return.
     */
    public NavigationBinding(RelativeLayout root, ImageView content, TextView bar) {
        this.type = 7;
        this.root = root;
        this.content = content;
        this.bar = bar;
    }

    /**
     * Type 3: a page of the permission wizard, its text (content) under its title (bar).
     */
    public static NavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, while adding the view to it is left to the
        // attachToParent check below.
        View view = inflater.inflate(R.layout.fragment_empty_state, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Both lookups are cast without a null check, so a layout lacking either id yields a
        // holder with that field null.
        return new NavigationBinding((LinearLayout) view, (TextView) view.findViewById(R.id.content), (TextView) view.findViewById(R.id.bar));
    }
}
