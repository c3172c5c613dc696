/*
 * Binds a layout whose root is itself the EditText. inflate inflates it detached and adds it to
 * the parent only when asked; bind wraps the root after a null check, with no child lookups.
 */
package com.yu.zoucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yu.zoucloud.R;

/**
 * The layout is a single EditText, so the root is the only view bound and no child lookups are
 * needed.
 */
public final class LayoutBaseEditBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  private LayoutBaseEditBinding(@NonNull EditText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_base_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseEditBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException even though the parameter is marked
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not an EditText, so bind only suits
    // this layout's root.
    return new LayoutBaseEditBinding((EditText) rootView);
  }
}
