/*
 * Gives typed access to the views of the fragment_profile_password layout: a CoordinatorLayout
 * root holding three TextInputLayout/TextInputEditText pairs, three ImageViews, a MaterialButton
 * and a ProgressBar. Both inflate overloads create the view tree and pass it to bind, which can
 * also be called directly on a root obtained elsewhere. bind looks up every required view by id,
 * stops at the first one absent and throws naming it. Otherwise it calls the private constructor,
 * so each public field is non-null for the life of the binding.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.lanlavio.R;

public final class FragmentProfilePasswordBinding implements ViewBinding {
  /**
   * Private and read through getRoot, whose return type narrows ViewBinding's View to
   * CoordinatorLayout, so callers can use it without casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonChangePassword;

  @NonNull
  public final TextInputEditText editNewPassword;

  @NonNull
  public final TextInputEditText editNewPasswordConfirm;

  @NonNull
  public final TextInputEditText editOldPassword;

  @NonNull
  public final ImageView iconPassword;

  @NonNull
  public final ImageView iconPasswordConfirm;

  @NonNull
  public final ImageView iconPasswordOld;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilNewPasswordConfirm;

  @NonNull
  public final TextInputLayout tilOldPassword;

  @NonNull
  public final ProgressBar viewProgress;

  /**
   * Only bind calls this, passing views already checked for null, which is what keeps every public
   * final field non-null.
   */
  private FragmentProfilePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonChangePassword, @NonNull TextInputEditText editNewPassword,
      @NonNull TextInputEditText editNewPasswordConfirm, @NonNull TextInputEditText editOldPassword,
      @NonNull ImageView iconPassword, @NonNull ImageView iconPasswordConfirm,
      @NonNull ImageView iconPasswordOld, @NonNull TextInputLayout tilNewPassword,
      @NonNull TextInputLayout tilNewPasswordConfirm, @NonNull TextInputLayout tilOldPassword,
      @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonChangePassword = buttonChangePassword;
    this.editNewPassword = editNewPassword;
    this.editNewPasswordConfirm = editNewPasswordConfirm;
    this.editOldPassword = editOldPassword;
    this.iconPassword = iconPassword;
    this.iconPasswordConfirm = iconPasswordConfirm;
    this.iconPasswordOld = iconPasswordOld;
    this.tilNewPassword = tilNewPassword;
    this.tilNewPasswordConfirm = tilNewPasswordConfirm;
    this.tilOldPassword = tilOldPassword;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the root's layout params from
   * XML are not applied, and the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentProfilePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false so the returned view is the layout root rather
    // than parent; parent is still used to build that root's layout params. Attaching is then done
    // by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilePasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed; if
      // editOldPassword is absent, id is R.id.editOldPassword and the three views already found
      // are dropped.
      id = R.id.buttonChangePassword;
      MaterialButton buttonChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangePassword == null) {
        break missingId;
      }

      id = R.id.editNewPassword;
      TextInputEditText editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.editNewPasswordConfirm;
      TextInputEditText editNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.editOldPassword;
      TextInputEditText editOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (editOldPassword == null) {
        break missingId;
      }

      id = R.id.iconPassword;
      ImageView iconPassword = ViewBindings.findChildViewById(rootView, id);
      if (iconPassword == null) {
        break missingId;
      }

      id = R.id.iconPasswordConfirm;
      ImageView iconPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (iconPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.iconPasswordOld;
      ImageView iconPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (iconPasswordOld == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tilNewPasswordConfirm;
      TextInputLayout tilNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.tilOldPassword;
      TextInputLayout tilOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilOldPassword == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the passed root to be a
      // CoordinatorLayout, else it throws ClassCastException.
      return new FragmentProfilePasswordBinding((CoordinatorLayout) rootView, buttonChangePassword,
          editNewPassword, editNewPasswordConfirm, editOldPassword, iconPassword,
          iconPasswordConfirm, iconPasswordOld, tilNewPassword, tilNewPasswordConfirm, tilOldPassword,
          viewProgress);
    }
    // Converts the failed id into its full resource name in package:id/entry form, e.g. ending in
    // id/tilOldPassword, for the exception message; getResourceName itself throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
