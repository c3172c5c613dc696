/*
 * Gives typed access to the layout_mkdir_file layout, which holds two text-input containers and
 * the edit fields inside them. inflate creates the view tree, and bind checks the four ids in
 * order. bind returns a binding only when all four are present and otherwise throws, naming the
 * first missing id.
 */
package com.yu.zoucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yu.zoucloud.R;

public final class LayoutMkdirFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText describe;

  @NonNull
  public final TextInputLayout inputDescribe;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final TextInputEditText name;

  private LayoutMkdirFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText describe, @NonNull TextInputLayout inputDescribe,
      @NonNull TextInputLayout inputName, @NonNull TextInputEditText name) {
    this.rootView = rootView;
    this.describe = describe;
    this.inputDescribe = inputDescribe;
    this.inputName = inputName;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMkdirFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMkdirFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same attach pattern as other bindings: parent only supplies layout params during inflation,
    // and addView attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mkdir_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMkdirFileBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // Each container and each edit field is looked up separately, so describe and input_describe
      // must each carry their own id in the layout.
      id = R.id.describe;
      TextInputEditText describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.input_describe;
      TextInputLayout inputDescribe = ViewBindings.findChildViewById(rootView, id);
      if (inputDescribe == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextInputLayout inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, the type getRoot declares.
      return new LayoutMkdirFileBinding((LinearLayout) rootView, describe, inputDescribe, inputName,
          name);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, e.g.
    // com.yu.zoucloud:id/name if only the name field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
