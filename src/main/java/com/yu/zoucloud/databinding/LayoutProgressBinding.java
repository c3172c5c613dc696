/*
 * Binds the layout_progress layout and exposes its empty view, error text and progress bar. Its
 * views are inflated straight into a parent the caller supplies. Because inflate attaches the
 * views to that parent, the parent itself becomes the binding's root.
 */
package com.yu.zoucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yu.zoucloud.R;

import java.util.Objects;

public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View empty;

  @NonNull
  public final TextView error;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutProgressBinding(@NonNull View rootView, @NonNull View empty,
      @NonNull TextView error, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.empty = empty;
    this.error = error;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required, because the views are added into it and it is then bound as the root;
    // a null parent is rejected here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent; the returned view is ignored because parent is what bind needs.
    inflater.inflate(R.layout.layout_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutProgressBinding(rootView, empty, error, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
