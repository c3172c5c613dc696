/*
 * View binding for the item_lanzou_file row. bind requires an ImageView and three TextViews (icon,
 * info, more, name) under a LinearLayout root. inflate can attach the row to a parent or only
 * borrow the parent for layout params; either path ends in bind.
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
 * A file row: icon, name, size and time, and its more button.
 */
public final class ItemLanzouFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView name;

  private ItemLanzouFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView info, @NonNull TextView more, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.info = info;
    this.more = more;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanzouFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true calls addView here at once. A container that adds its children itself,
   * such as RecyclerView, expects false, with the parent passed only so the row gets its layout
   * params.
   */
  @NonNull
  public static ItemLanzouFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lanzou_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanzouFileBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order icon, info, more, name. The first one missing leaves its ID
    // in id and skips the constructor, so the exception names that view alone.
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

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have succeeded.
      return new ItemLanzouFileBinding((LinearLayout) rootView, icon, info, more, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
