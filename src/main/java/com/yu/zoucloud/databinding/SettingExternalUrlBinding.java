/*
 * Binds the setting_external_url layout into a parent the caller gives, with typed access to its
 * card, two text-input containers with their edit fields, and a save button. inflate attaches the
 * views to the parent and then binds the parent, so the parent also serves as the root. bind
 * requires all six views. It reports the first absent id in the order card2, describe,
 * input_describe, input_title, save_describe, title.
 */
package com.yu.zoucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yu.zoucloud.R;

import java.util.Objects;

public final class SettingExternalUrlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final TextInputEditText describe;

  @NonNull
  public final TextInputLayout inputDescribe;

  @NonNull
  public final TextInputLayout inputTitle;

  @NonNull
  public final MaterialButton saveDescribe;

  @NonNull
  public final TextInputEditText title;

  /**
   * Private; its only caller is bind, after every argument has passed its null check.
   */
  private SettingExternalUrlBinding(@NonNull View rootView, @NonNull MaterialCardView card2,
      @NonNull TextInputEditText describe, @NonNull TextInputLayout inputDescribe,
      @NonNull TextInputLayout inputTitle, @NonNull MaterialButton saveDescribe,
      @NonNull TextInputEditText title) {
    this.rootView = rootView;
    this.card2 = card2;
    this.describe = describe;
    this.inputDescribe = inputDescribe;
    this.inputTitle = inputTitle;
    this.saveDescribe = saveDescribe;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingExternalUrlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null, because the inflated views are placed in it and it is handed to bind.
    Objects.requireNonNull(parent, "parent");
    // Passing a root without an attach flag attaches the inflated views to parent, so nothing else
    // needs adding here.
    inflater.inflate(R.layout.setting_external_url, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingExternalUrlBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.card2;
      // Returns null when no child view tree of rootView has this id, and bind stops at the first
      // such null.
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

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

      id = R.id.input_title;
      TextInputLayout inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.save_describe;
      MaterialButton saveDescribe = ViewBindings.findChildViewById(rootView, id);
      if (saveDescribe == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SettingExternalUrlBinding(rootView, card2, describe, inputDescribe, inputTitle,
          saveDescribe, title);
    }
    // id holds the failing lookup; for example, a missing title field yields "Missing required
    // view with ID: com.yu.zoucloud:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
