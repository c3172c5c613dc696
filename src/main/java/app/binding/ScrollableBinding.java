/*
 * Keeps typed references to the views of a scrollable screen: three buttons, a progress bar, a
 * title, a footer, a frame and an inner container. The views are passed in by whoever inflates the
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import bind.Binding;

/**
 * Unlike the other bindings here, it has no type tag, because every field has one fixed class.
 */
public final class ScrollableBinding implements Binding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final FrameLayout frame;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final ProgressBar progress;
    public final TextView titleView;
    public final TextView footer;

    /**
     * view and scrollView are accepted but not kept; root and container are two separate
     * LinearLayouts taken from rootLayout and containerLayout.
     */
    public ScrollableBinding(LinearLayout rootLayout,
                              MaterialButton firstButton,
                              MaterialButton secondButton,
                              MaterialButton thirdButton,
                              LinearLayout containerLayout,
                              FrameLayout frameLayout,
                              View view,
                              TextView titleText,
                              ProgressBar progressBar,
                              NestedScrollView scrollView,
                              TextView footerText) {
        // Fields are filled from the parameters one to one, with no null checks; the three buttons
        // keep their argument order as first, second and third.
        this.root = rootLayout;
        this.container = containerLayout;
        this.frame = frameLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.progress = progressBar;
        this.titleView = titleText;
        this.footer = footerText;
    }
}
