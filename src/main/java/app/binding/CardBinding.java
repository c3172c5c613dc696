/*
 * Inflates activity_permission and keeps its LinearLayout root together with the next, skip and
 * later buttons, each found by ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.yu.zoucloud.R;

/**
 * Binding of the permission wizard: its pages go into R.id.fragment_container above the buttons.
 */
public final class CardBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton nextButton;
    public final MaterialButton skipButton;
    public final MaterialButton laterButton;

    public CardBinding(LinearLayout root, MaterialButton nextButton, MaterialButton skipButton, MaterialButton laterButton) {
        this.root = root;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.laterButton = laterButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated without a parent. If any of the three IDs is missing from it, that
     * field is null. The cast throws ClassCastException if the root is not a LinearLayout.
     */
    public static CardBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_permission, null, false);
        return new CardBinding((LinearLayout) view, view.findViewById(R.id.next_button),
                view.findViewById(R.id.skip_button), view.findViewById(R.id.later_button));
    }
}
