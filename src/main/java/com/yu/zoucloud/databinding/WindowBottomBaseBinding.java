/*
 * Binds the bottom window layout to ten typed child views plus its LinearLayout root: title and
 * message texts, a container FrameLayout, a progress bar, the btnLinear LinearLayout, three
 * buttons (cancel, done, more) and two spaces. inflate inflates detached, adds the root to the
 * parent only on request and passes it to bind. bind looks every view up in a fixed order and
 * throws, naming the first one that is absent.
 */
package com.yu.zoucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.yu.zoucloud.R;

/**
 * Bottom window: title, message, content container, progress and up to three buttons.
 */
public final class WindowBottomBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnLinear and the two Space views are looked up like any other child, so removing any of them
   * from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout btnLinear;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton more;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView title;

  private WindowBottomBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLinear, @NonNull MaterialButton cancel, @NonNull FrameLayout container, @NonNull MaterialButton done, @NonNull TextView message, @NonNull MaterialButton more, @NonNull ProgressBar progressView, @NonNull Space space1, @NonNull Space space2, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnLinear = btnLinear;
    this.cancel = cancel;
    this.container = container;
    this.done = done;
    this.message = message;
    this.more = more;
    this.progressView = progressView;
    this.space1 = space1;
    this.space2 = space2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the XML root are not resolved against any
   * parent.
   */
  @NonNull
  public static WindowBottomBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowBottomBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps root the layout's own view. With attachToParent true the parent
    // must not be null.
    View root = inflater.inflate(R.layout.window_bottom_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowBottomBaseBinding bind(@NonNull View rootView) {
    int id;
    // All ten lookups share one error path because id is updated before each search. If message is
    // missing after btn_linear, cancel, container and done were found, id is R.id.message and the
    // exception names that resource.
    missingId: {
      id = R.id.btn_linear;
      LinearLayout btnLinear = ViewBindings.findChildViewById(rootView, id);
      if (btnLinear == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.more;
      MaterialButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new WindowBottomBaseBinding((LinearLayout) rootView, btnLinear, cancel, container, done, message, more, progressView, space1, space2, title);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows the
    // layout's ID by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
