/*
 * Binds the setting_share_url layout inside a parent the caller supplies. It exposes the card, two
 * text-input containers with their url and url_pwd edit fields, the save and show_code buttons,
 * and a label. inflate places the views into the parent and binds the parent, which then serves as
 * the root that getRoot returns. bind resolves all eight ids in order and throws naming the first
 * one absent, so a returned binding has every field set.
 */
package com.yu.zoucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yu.zoucloud.R;

import java.util.Objects;

public final class SettingShareUrlBinding implements ViewBinding {
  /**
   * Typed as View because it is the parent passed to inflate, or whatever view a caller passes to
   * bind directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView card4;

  @NonNull
  public final TextInputLayout inputUrl;

  @NonNull
  public final TextInputLayout inputUrlPwd;

  @NonNull
  public final MaterialButton saveUrl;

  @NonNull
  public final MaterialButton showCode;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextInputEditText url;

  @NonNull
  public final TextInputEditText urlPwd;

  /**
   * Stores references only; all checking happens in bind before this runs.
   */
  private SettingShareUrlBinding(@NonNull View rootView, @NonNull MaterialCardView card4,
      @NonNull TextInputLayout inputUrl, @NonNull TextInputLayout inputUrlPwd,
      @NonNull MaterialButton saveUrl, @NonNull MaterialButton showCode, @NonNull TextView title4,
      @NonNull TextInputEditText url, @NonNull TextInputEditText urlPwd) {
    this.rootView = rootView;
    this.card4 = card4;
    this.inputUrl = inputUrl;
    this.inputUrlPwd = inputUrlPwd;
    this.saveUrl = saveUrl;
    this.showCode = showCode;
    this.title4 = title4;
    this.url = url;
    this.urlPwd = urlPwd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingShareUrlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parent, which both receives the inflated children and becomes the binding's root.
    Objects.requireNonNull(parent, "parent");
    // Attaches at once, because a root is given and no attach flag is passed.
    inflater.inflate(R.layout.setting_share_url, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingShareUrlBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.card4;
      MaterialCardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.input_url;
      TextInputLayout inputUrl = ViewBindings.findChildViewById(rootView, id);
      if (inputUrl == null) {
        break missingId;
      }

      // Each container and each edit field is checked on its own, so the layout must give every
      // one of them an id.
      id = R.id.input_url_pwd;
      TextInputLayout inputUrlPwd = ViewBindings.findChildViewById(rootView, id);
      if (inputUrlPwd == null) {
        break missingId;
      }

      id = R.id.save_url;
      MaterialButton saveUrl = ViewBindings.findChildViewById(rootView, id);
      if (saveUrl == null) {
        break missingId;
      }

      id = R.id.show_code;
      MaterialButton showCode = ViewBindings.findChildViewById(rootView, id);
      if (showCode == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.url;
      TextInputEditText url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.url_pwd;
      TextInputEditText urlPwd = ViewBindings.findChildViewById(rootView, id);
      if (urlPwd == null) {
        break missingId;
      }

      return new SettingShareUrlBinding(rootView, card4, inputUrl, inputUrlPwd, saveUrl, showCode,
          title4, url, urlPwd);
    }
    // Reached only after a break, with id set to the lookup that failed, for example
    // com.yu.zoucloud:id/url_pwd when only that field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
