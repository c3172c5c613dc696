/*
 * Binds the setting_post_name layout inside a parent the caller supplies and holds its card, name
 * field with its input container, save button and a label. inflate puts the views into the parent
 * and then binds the parent, so callers get the parent back from getRoot. bind throws if any of
 * the five ids is absent, naming the first one in lookup order.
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

public final class SettingPostNameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final TextInputLayout inputName;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final MaterialButton saveName;

  @NonNull
  public final TextView title3;

  private SettingPostNameBinding(@NonNull View rootView, @NonNull MaterialCardView card3,
      @NonNull TextInputLayout inputName, @NonNull TextInputEditText name,
      @NonNull MaterialButton saveName, @NonNull TextView title3) {
    this.rootView = rootView;
    this.card3 = card3;
    this.inputName = inputName;
    this.name = name;
    this.saveName = saveName;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPostNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since without one there is nowhere to inflate into and
    // nothing to bind.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so its return value is not needed.
    inflater.inflate(R.layout.setting_post_name, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingPostNameBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // If both card3 and save_name were absent, the message would name card3, because it is
      // checked first and the break skips the rest.
      id = R.id.card3;
      MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextInputLayout inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save_name;
      MaterialButton saveName = ViewBindings.findChildViewById(rootView, id);
      if (saveName == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      return new SettingPostNameBinding(rootView, card3, inputName, name, saveName, title3);
    }
    // getResourceName expands the int id into package, type and entry, which makes the message
    // readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
