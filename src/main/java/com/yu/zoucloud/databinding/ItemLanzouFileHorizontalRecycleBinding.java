/*
 * View binding for the item_lanzou_file_horizontal_recycle row. bind requires an ImageView and two
 * TextViews (icon, info, name) under a LinearLayout root and builds the binding only when all
 * three exist. inflate inflates the layout and then calls bind.
 */
package com.yu.zoucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yu.zoucloud.R;

/**
 * A row of the recycle bin: icon, name, size and time.
 */
public final class ItemLanzouFileHorizontalRecycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView name;

  private ItemLanzouFileHorizontalRecycleBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView info, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.info = info;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanzouFileHorizontalRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent for layout params but is added to it only when
   * attachToParent is true. Passing true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ItemLanzouFileHorizontalRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lanzou_file_horizontal_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanzouFileHorizontalRecycleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go icon, info, name, and each overwrites id first. A failed lookup therefore leaves
    // id on the missing view: with icon found and info absent, the exception names info.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This is the single exit that yields a binding. A root other than a LinearLayout throws
      // ClassCastException here.
      return new ItemLanzouFileHorizontalRecycleBinding((LinearLayout) rootView, icon, info, name);
    }
    // Resources.getResourceName turns the numeric ID back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
