/*
 * View binding for fragment_home. bind looks up six required children of the CoordinatorLayout
 * root, from the extended FAB to the toolbar, and stores them in final fields. inflate inflates
 * the layout and delegates to bind. Callers reach the widgets through the fields and the root
 * through getRoot.
 */
package com.yu.zoucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.yu.zoucloud.R;
import com.yu.zoucloud.ui.widget.HorizontalProgressView;

/**
 * Home tab: toolbar, upload progress, folder tabs and the container of the folder pages.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final FrameLayout fileFrameLayout;

  /**
   * This is the app's own widget class from its ui.widget package. The binding only holds the
   * reference.
   */
  @NonNull
  public final HorizontalProgressView progressView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolBar;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ExtendedFloatingActionButton fab, @NonNull FrameLayout fileFrameLayout, @NonNull HorizontalProgressView progressView, @NonNull TextView subTitle, @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.fab = fab;
    this.fileFrameLayout = fileFrameLayout;
    this.progressView = progressView;
    this.subTitle = subTitle;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id set to the view that was
    // not found. With fab present but fileFrameLayout absent, the message names fileFrameLayout.
    missingId: {
      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fileFrameLayout;
      FrameLayout fileFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileFrameLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      HorizontalProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // This line is reached only when all six views were found. The cast assumes the layout's
      // root is a CoordinatorLayout and throws ClassCastException otherwise.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, fab, fileFrameLayout, progressView, subTitle, tabLayout, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying its resource name, so no
    // binding ever holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
