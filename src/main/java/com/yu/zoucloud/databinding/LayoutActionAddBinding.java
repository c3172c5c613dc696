/*
 * Wraps the add-actions layout in typed fields. Both inflate overloads inflate it detached and add
 * the root to the parent only when asked. They then pass the root to bind, which finds the two
 * buttons by ID and builds the binding only when both exist.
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

import com.google.android.material.button.MaterialButton;
import com.yu.zoucloud.R;

/**
 * Actions of the add button: upload a file or make a folder.
 */
public final class LayoutActionAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton fileUpload;

  @NonNull
  public final MaterialButton mkdir;

  private LayoutActionAddBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton fileUpload, @NonNull MaterialButton mkdir) {
    this.rootView = rootView;
    this.fileUpload = fileUpload;
    this.mkdir = mkdir;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root. When attachToParent is true the
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_action_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionAddBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the first
    // missing view. That view's resource name then goes into the exception.
    missingId: {
      id = R.id.file_upload;
      MaterialButton fileUpload = ViewBindings.findChildViewById(rootView, id);
      if (fileUpload == null) {
        break missingId;
      }

      id = R.id.mkdir;
      MaterialButton mkdir = ViewBindings.findChildViewById(rootView, id);
      if (mkdir == null) {
        break missingId;
      }

      return new LayoutActionAddBinding((LinearLayout) rootView, fileUpload, mkdir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
