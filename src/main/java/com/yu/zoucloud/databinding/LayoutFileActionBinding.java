/*
 * Binds the file-actions layout, a LinearLayout holding the fileInfo and share buttons. inflate
 * inflates it detached, adds it to the parent only on request and hands the root to bind. bind
 * looks up both buttons in turn and fails with the first missing ID.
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
 * Actions on a file: its details or sharing.
 */
public final class LayoutFileActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton fileInfo;

  @NonNull
  public final MaterialButton share;

  private LayoutFileActionBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton fileInfo, @NonNull MaterialButton share) {
    this.rootView = rootView;
    this.fileInfo = fileInfo;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and adding later means the returned root is this layout's own root.
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.layout_file_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileActionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to one shared error path. id still holds the
    // ID searched last, for example R.id.share when only share is absent.
    missingId: {
      id = R.id.file_info;
      MaterialButton fileInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileInfo == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      return new LayoutFileActionBinding((LinearLayout) rootView, fileInfo, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
