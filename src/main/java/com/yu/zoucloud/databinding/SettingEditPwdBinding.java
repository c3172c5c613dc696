/*
 * Binds the setting_edit_pwd layout into a given parent and exposes its card, the password field
 * with its input container, and the save button. inflate adds the views to the parent and calls
 * bind on that parent. As a result, getRoot returns the parent rather than a view of this layout.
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

public final class SettingEditPwdBinding implements ViewBinding {
  /**
   * A plain View rather than a layout class, because the root is whatever parent the views were
   * inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final MaterialButton savePwd;

  private SettingEditPwdBinding(@NonNull View rootView, @NonNull MaterialCardView card1,
      @NonNull TextInputLayout inputPassword, @NonNull TextInputEditText password,
      @NonNull MaterialButton savePwd) {
    this.rootView = rootView;
    this.card1 = card1;
    this.inputPassword = inputPassword;
    this.password = password;
    this.savePwd = savePwd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingEditPwdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, which both receives the inflated views and is bound as the
    // root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.setting_edit_pwd, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingEditPwdBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // Lookups walk the parent's children in order, so if several layouts share one parent, an id
      // that appears in more than one of them resolves to the first match found.
      id = R.id.card1;
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputLayout inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.save_pwd;
      MaterialButton savePwd = ViewBindings.findChildViewById(rootView, id);
      if (savePwd == null) {
        break missingId;
      }

      return new SettingEditPwdBinding(rootView, card1, inputPassword, password, savePwd);
    }
    // Reached only by a break; the message carries the resolved name of the id that was not found,
    // for example com.yu.zoucloud:id/save_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
