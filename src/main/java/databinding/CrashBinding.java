/*
 * Holds the crash screen's views. inflate inflates activity_crash with no parent and fills each
 * field with findViewById on that root; getRoot returns the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.yu.zoucloud.R;

/**
 * Binding of the crash screen: the report text and its three buttons under a toolbar.
 */
public final class CrashBinding implements ViewBinding {
    /**
     * The fields are public and set once in the constructor. Nothing here checks for absent views,
     * so an ID not found in the layout leaves its field null rather than failing at inflate.
     */
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final TextView textView;
    public final MaterialButton copyButton;
    public final MaterialButton restartButton;
    public final MaterialButton restartWithNoSettingsButton;

    public CrashBinding(LinearLayout root, MaterialToolbar toolbar, TextView textView, MaterialButton copyButton,
                        MaterialButton restartButton, MaterialButton restartWithNoSettingsButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.textView = textView;
        this.copyButton = copyButton;
        this.restartButton = restartButton;
        this.restartWithNoSettingsButton = restartWithNoSettingsButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CrashBinding inflate(LayoutInflater inflater) {
        // The null parent leaves the root detached until the caller uses it, and the cast throws
        // if the root is not a LinearLayout.
        View view = inflater.inflate(R.layout.activity_crash, null, false);
        return new CrashBinding((LinearLayout) view, view.findViewById(R.id.toolbar), view.findViewById(R.id.text_view),
                view.findViewById(R.id.copy_button), view.findViewById(R.id.restart_button),
                view.findViewById(R.id.restart_with_no_settings_button));
    }
}
