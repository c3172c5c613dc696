package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import bind.Binding;

/**
 * Binding for a form layout; only the views listed as fields are kept.
 */
public final class FormBinding implements Binding {
    public final TextInputLayout emailLayout;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;
    public final ProgressBar progressBar;
    public final ConstraintLayout root;

    /**
     * codeLayout, textView and secondTextView are accepted but not stored, so callers cannot reach
     * them through this binding.
     */
    public FormBinding(ConstraintLayout root,
                        MaterialButton positiveButton,
                        MaterialButton negativeButton,
                        TextInputLayout codeLayout,
                        TextInputLayout emailLayout,
                        TextInputEditText emailInput,
                        ProgressBar progressBar,
                        TextView textView,
                        TextView secondTextView,
                        TextInputEditText passwordInput) {
        this.root = root;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.progressBar = progressBar;
    }
}
