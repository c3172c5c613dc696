/*
 * Holds typed references to the views of the layout_lanzou_file layout, so callers can reach its
 * check box, buttons, text fields, image and labels without their own id lookups. Both inflate
 * methods inflate the layout and pass its root to bind. bind is the one place that resolves every
 * child id and builds the object through the private constructor. It looks the ids up in a fixed
 * order and throws on the first one absent, so a returned binding always has all eighteen child
 * fields set.
 */
package com.yu.zoucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.yu.zoucloud.R;

public final class LayoutLanzouFileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as LinearLayout because bind casts to that type; getRoot
   * returns it to whoever places the layout on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final MaterialButton copy;

  @NonNull
  public final MaterialButton copy2;

  @NonNull
  public final MaterialButton copyPwd;

  @NonNull
  public final TextView dongyu;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final MaterialButton imageSave;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView name;

  @NonNull
  public final MaterialButton saveAll;

  @NonNull
  public final MaterialButton setPwd;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title0;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private so that instances come only from bind, after every view has been checked to be
   * non-null; it only stores the references.
   */
  private LayoutLanzouFileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull MaterialButton copy,
      @NonNull MaterialButton copy2, @NonNull MaterialButton copyPwd, @NonNull TextView dongyu,
      @NonNull EditText editText, @NonNull EditText editText2, @NonNull MaterialButton imageSave,
      @NonNull ImageView imageView, @NonNull TextView name, @NonNull MaterialButton saveAll,
      @NonNull MaterialButton setPwd, @NonNull TextView tips, @NonNull TextView title0,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.copy = copy;
    this.copy2 = copy2;
    this.copyPwd = copyPwd;
    this.dongyu = dongyu;
    this.editText = editText;
    this.editText2 = editText2;
    this.imageSave = imageSave;
    this.imageView = imageView;
    this.name = name;
    this.saveAll = saveAll;
    this.setPwd = setPwd;
    this.tips = tips;
    this.title0 = title0;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and stays detached, so the caller must
   * add getRoot() to a view tree itself.
   */
  @NonNull
  public static LayoutLanzouFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanzouFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets LayoutInflater build the root's layout
    // params for the parent's type, while the addView below decides attachment; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_lanzou_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanzouFileBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the message names the
      // earliest one; with both checkbox and tv_msg missing, it reports checkbox.
      id = R.id.checkbox;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // on no match; a view of another class under this id fails with ClassCastException at this
      // assignment instead of taking the null path.
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.copy;
      MaterialButton copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copy2;
      MaterialButton copy2 = ViewBindings.findChildViewById(rootView, id);
      if (copy2 == null) {
        break missingId;
      }

      id = R.id.copy_pwd;
      MaterialButton copyPwd = ViewBindings.findChildViewById(rootView, id);
      if (copyPwd == null) {
        break missingId;
      }

      id = R.id.dongyu;
      TextView dongyu = ViewBindings.findChildViewById(rootView, id);
      if (dongyu == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.image_save;
      MaterialButton imageSave = ViewBindings.findChildViewById(rootView, id);
      if (imageSave == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save_all;
      MaterialButton saveAll = ViewBindings.findChildViewById(rootView, id);
      if (saveAll == null) {
        break missingId;
      }

      id = R.id.set_pwd;
      MaterialButton setPwd = ViewBindings.findChildViewById(rootView, id);
      if (setPwd == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title0;
      TextView title0 = ViewBindings.findChildViewById(rootView, id);
      if (title0 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, for example if the
      // root of a different layout is passed in.
      return new LayoutLanzouFileBinding((LinearLayout) rootView, checkbox, copy, copy2, copyPwd,
          dongyu, editText, editText2, imageSave, imageView, name, saveAll, setPwd, tips, title0,
          title1, title2, title3, tvMsg);
    }
    // Reached only through a break, so id holds the failing lookup; getResourceName turns it into
    // a full name such as com.yu.zoucloud:id/tv_msg for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
