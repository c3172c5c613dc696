/*
 * Holds the views of one of two layouts in untyped Object fields. The int type says which
 * constructor filled them: 1 for the LinearLayout-rooted form with buttons, edit texts and a
 * toolbar, 2 for the ConstraintLayout-rooted layout with images and texts. Callers check type
 * before casting a field.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.yu.zoucloud.ui.widget.GridImageView;

import bind.Binding;

/**
 * One holder shared by two layouts; type records which constructor built it, and the fields hold
 * different view types per layout.
 */
public final class ConstraintViewsBinding implements Binding {
    public final Object root;
    public final Object avatar;
    public final Object image;
    public final Object space;
    public final Object subtitle;
    public final Object title;
    public final Object toolbar;

    public final int type;

    /**
     * Type 2 does not store arguments under matching names: avatar gets the Space, image gets
     * avatarView, space gets imageView, subtitle gets titleView, title gets the toolbar TextView
     * and toolbar gets subtitleView.
     */
    public ConstraintViewsBinding(ConstraintLayout root, ImageView avatarView, Space space, ImageView imageView, TextView subtitleView, TextView titleView, TextView toolbar) {
        this.type = 2;
        this.root = root;
        this.avatar = space;
        this.image = avatarView;
        this.space = imageView;
        this.subtitle = titleView;
        this.title = toolbar;
        this.toolbar = subtitleView;
    }

    /**
     * Casts root to LinearLayout for every type, so it only succeeds on a holder built by the
     * type-1 constructor.
     */
    public LinearLayout getRoot() {
        switch (type) {
            default:
                return (LinearLayout) root;
            case 0:
                return (LinearLayout) root;
        }
    }

    public ConstraintViewsBinding(LinearLayout root, MaterialButton avatar, GridImageView image, MaterialButton space, EditText subtitle, MaterialToolbar title, EditText toolbar) {
        this.type = 1;
        this.root = root;
        this.avatar = avatar;
        this.image = image;
        this.space = space;
        this.subtitle = subtitle;
        this.title = title;
        this.toolbar = toolbar;
    }
}
