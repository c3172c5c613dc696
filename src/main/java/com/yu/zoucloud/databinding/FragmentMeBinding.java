/*
 * View binding for fragment_me. bind requires six children under a ConstraintLayout root: a
 * progress Group, the settings ListView, a toggle button and three TextViews. inflate runs bind
 * right after inflating. Missing any child stops creation with an exception, so every public field
 * is non-null once a binding exists.
 */
package com.yu.zoucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.yu.zoucloud.R;

/**
 * Me tab: the account header, its loading cover (layout_progress) and the settings list.
 */
public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to each view it
   * references, so those views show or hide together.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final ListView listView;

  @NonNull
  public final MaterialButton toggle;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvUsername;

  private FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupProgress, @NonNull ListView listView, @NonNull MaterialButton toggle, @NonNull TextView tvIntegral, @NonNull TextView tvNumber, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.groupProgress = groupProgress;
    this.listView = listView;
    this.toggle = toggle;
    this.tvIntegral = tvIntegral;
    this.tvNumber = tvNumber;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes the parent's layout params but is added to the parent only when attachToParent
   * is true. That path needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run top to bottom, and the first null breaks out with id still naming that
    // view. With list_view absent, the message names list_view even if later views are also
    // missing.
    missingId: {
      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toggle;
      MaterialButton toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root is another type throws
      // ClassCastException here.
      return new FragmentMeBinding((ConstraintLayout) rootView, groupProgress, listView, toggle, tvIntegral, tvNumber, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
