/*
 * Connects the profile layout to twenty typed views, from text inputs and icons to a
 * NestedScrollView and two progress bars. inflate expands R.layout.fragment_profile and passes the
 * root to bind. bind looks each view up by id in a fixed order and, only when all twenty are
 * found, calls the private constructor with the root cast to CoordinatorLayout. A missing id
 * aborts with an exception naming it, so an instance always has every field set. The object holds
 * no state beyond these final references.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.lanlavio.R;

/**
 * References are fixed at construction and refer to the views of one inflation only; re-inflating
 * the layout needs a new binding.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Held as AppCompatTextView, the class used for the lookup in bind; a view of another class
   * under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView buttonProfileChangePassword;

  @NonNull
  public final MaterialButton buttonProfileUpdate;

  /**
   * Each TextInputEditText is looked up by its own id, separately from the TextInputLayout fields;
   * bind does not check how the two sit in the hierarchy.
   */
  @NonNull
  public final TextInputEditText editPhone;

  @NonNull
  public final TextInputEditText editPhoneCountryCode;

  @NonNull
  public final TextInputEditText editProfileEmail;

  @NonNull
  public final TextInputEditText editProfileFirstName;

  @NonNull
  public final TextInputEditText editProfileLastName;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconLastName;

  @NonNull
  public final ImageView iconName;

  @NonNull
  public final ImageView iconPhone;

  /**
   * Plain TextView type, so any TextView subclass under this id passes the lookup.
   */
  @NonNull
  public final TextView textPhoneCaption;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilPhoneCountryCode;

  @NonNull
  public final TextInputLayout tilProfileEmail;

  @NonNull
  public final TextInputLayout tilProfileFirstName;

  @NonNull
  public final TextInputLayout tilProfileLastName;

  /**
   * The NestedScrollView and the two ProgressBar fields are plain references; this class never
   * changes their visibility or state.
   */
  @NonNull
  public final NestedScrollView viewProfileContent;

  @NonNull
  public final ProgressBar viewProfileLoadProgress;

  @NonNull
  public final ProgressBar viewProfileUpdateProgress;

  /**
   * Private and called only from bind after all twenty lookups succeed, so none of the twenty-one
   * arguments is null; it does nothing beyond storing them.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView buttonProfileChangePassword,
      @NonNull MaterialButton buttonProfileUpdate, @NonNull TextInputEditText editPhone,
      @NonNull TextInputEditText editPhoneCountryCode, @NonNull TextInputEditText editProfileEmail,
      @NonNull TextInputEditText editProfileFirstName,
      @NonNull TextInputEditText editProfileLastName, @NonNull ImageView iconEmail,
      @NonNull ImageView iconLastName, @NonNull ImageView iconName, @NonNull ImageView iconPhone,
      @NonNull TextView textPhoneCaption, @NonNull TextInputLayout tilPhone,
      @NonNull TextInputLayout tilPhoneCountryCode, @NonNull TextInputLayout tilProfileEmail,
      @NonNull TextInputLayout tilProfileFirstName, @NonNull TextInputLayout tilProfileLastName,
      @NonNull NestedScrollView viewProfileContent, @NonNull ProgressBar viewProfileLoadProgress,
      @NonNull ProgressBar viewProfileUpdateProgress) {
    this.rootView = rootView;
    this.buttonProfileChangePassword = buttonProfileChangePassword;
    this.buttonProfileUpdate = buttonProfileUpdate;
    this.editPhone = editPhone;
    this.editPhoneCountryCode = editPhoneCountryCode;
    this.editProfileEmail = editProfileEmail;
    this.editProfileFirstName = editProfileFirstName;
    this.editProfileLastName = editProfileLastName;
    this.iconEmail = iconEmail;
    this.iconLastName = iconLastName;
    this.iconName = iconName;
    this.iconPhone = iconPhone;
    this.textPhoneCaption = textPhoneCaption;
    this.tilPhone = tilPhone;
    this.tilPhoneCountryCode = tilPhoneCountryCode;
    this.tilProfileEmail = tilProfileEmail;
    this.tilProfileFirstName = tilProfileFirstName;
    this.tilProfileLastName = tilProfileLastName;
    this.viewProfileContent = viewProfileContent;
    this.viewProfileLoadProgress = viewProfileLoadProgress;
    this.viewProfileUpdateProgress = viewProfileUpdateProgress;
  }

  /**
   * Returns the root given to bind, typed as CoordinatorLayout through a covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from XML are not resolved and the
   * view is not attached anywhere.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so inflate returns the layout root for bind; parent is used only for
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attaching is a separate addView; passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all twenty ids. Lookups follow alphabetical order of
   * the field names, so when several ids are missing the error names the alphabetically first.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id left on the failing id; the only normal
    // exit is the return at its end.
    missingId: {
      id = R.id.buttonProfileChangePassword;
      AppCompatTextView buttonProfileChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfileChangePassword == null) {
        break missingId;
      }

      id = R.id.buttonProfileUpdate;
      MaterialButton buttonProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfileUpdate == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById yields null for an absent id, which takes the break; a
      // present view of the wrong class instead throws ClassCastException on assignment.
      id = R.id.editPhone;
      TextInputEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editPhoneCountryCode;
      TextInputEditText editPhoneCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneCountryCode == null) {
        break missingId;
      }

      id = R.id.editProfileEmail;
      TextInputEditText editProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEmail == null) {
        break missingId;
      }

      id = R.id.editProfileFirstName;
      TextInputEditText editProfileFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFirstName == null) {
        break missingId;
      }

      id = R.id.editProfileLastName;
      TextInputEditText editProfileLastName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLastName == null) {
        break missingId;
      }

      id = R.id.iconEmail;
      ImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.iconLastName;
      ImageView iconLastName = ViewBindings.findChildViewById(rootView, id);
      if (iconLastName == null) {
        break missingId;
      }

      id = R.id.iconName;
      ImageView iconName = ViewBindings.findChildViewById(rootView, id);
      if (iconName == null) {
        break missingId;
      }

      id = R.id.iconPhone;
      ImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.textPhoneCaption;
      TextView textPhoneCaption = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneCaption == null) {
        break missingId;
      }

      // Example: if every view up to textPhoneCaption exists but tilPhone does not, id stays
      // R.id.tilPhone. The seven later lookups, tilPhoneCountryCode through
      // viewProfileUpdateProgress, never run.
      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tilPhoneCountryCode;
      TextInputLayout tilPhoneCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneCountryCode == null) {
        break missingId;
      }

      id = R.id.tilProfileEmail;
      TextInputLayout tilProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileEmail == null) {
        break missingId;
      }

      id = R.id.tilProfileFirstName;
      TextInputLayout tilProfileFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileFirstName == null) {
        break missingId;
      }

      id = R.id.tilProfileLastName;
      TextInputLayout tilProfileLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileLastName == null) {
        break missingId;
      }

      id = R.id.viewProfileContent;
      NestedScrollView viewProfileContent = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileContent == null) {
        break missingId;
      }

      id = R.id.viewProfileLoadProgress;
      ProgressBar viewProfileLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileLoadProgress == null) {
        break missingId;
      }

      id = R.id.viewProfileUpdateProgress;
      ProgressBar viewProfileUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileUpdateProgress == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout, which throws ClassCastException for any other root
      // class even though every child lookup succeeded.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, buttonProfileChangePassword,
          buttonProfileUpdate, editPhone, editPhoneCountryCode, editProfileEmail,
          editProfileFirstName, editProfileLastName, iconEmail, iconLastName, iconName, iconPhone,
          textPhoneCaption, tilPhone, tilPhoneCountryCode, tilProfileEmail, tilProfileFirstName,
          tilProfileLastName, viewProfileContent, viewProfileLoadProgress,
          viewProfileUpdateProgress);
    }
    // getResourceName maps the id to its package:type/entry name, so the failure in the example
    // above produces a message ending in id/tilPhone. The String shares the label's name, which
    // Java permits.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
