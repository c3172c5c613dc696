/*
 * Wraps the login form layout. inflate builds the view tree, looks up each child by id and passes
 * the views to the constructor, which keeps the text fields, their layouts, the two buttons and
 * the progress bar as typed final fields. getRoot hands the ConstraintLayout root to whoever shows
 * the form.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yu.zoucloud.R;

public final class FormBinding implements ViewBinding {
    public final TextInputLayout codeLayout;
    public final TextInputLayout emailLayout;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;
    public final ProgressBar progressBar;
    public final ConstraintLayout root;

    /**
     * textView and secondTextView are accepted but not stored, so callers cannot reach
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
        // Each field is stored as passed, with no null check, so a view missing from the layout
        // leaves its field null.
        this.root = root;
        this.codeLayout = codeLayout;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.progressBar = progressBar;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root unchanged.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FormBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // returned root to a window or container itself.
        View view = inflater.inflate(R.layout.activity_login, null, false);
        // The root is cast to ConstraintLayout, and each findViewById result takes the type of the
        // matching constructor parameter; a view missing from the layout arrives as null rather
        // than raising an error.
        return new FormBinding((ConstraintLayout) view,
                view.findViewById(R.id.positive_button),
                view.findViewById(R.id.negative_button),
                view.findViewById(R.id.code_layout),
                view.findViewById(R.id.email_layout),
                view.findViewById(R.id.email_input),
                view.findViewById(R.id.progress_bar),
                view.findViewById(R.id.text_view),
                view.findViewById(R.id.second_text_view),
                view.findViewById(R.id.password_input));
    }
}
