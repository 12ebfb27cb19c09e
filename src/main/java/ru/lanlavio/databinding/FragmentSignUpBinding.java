/*
 * Wraps the sign-up layout's view tree in one object whose final fields point at its button, five
 * text entry fields, four icons, a caption, five input layouts and a progress bar. Callers either
 * inflate the layout through one of the inflate overloads or hand an existing root to bind. Both
 * paths end in bind, which looks up every child by id and only then calls the private constructor.
 * An instance therefore exists only when all seventeen child views were found, and getRoot hands
 * back the CoordinatorLayout that holds them.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.lanlavio.R;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed through getRoot with its concrete
   * CoordinatorLayout type.
   */
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  /**
   * Each public view field is set once in the constructor. Since bind refuses to build an instance
   * with any view missing, none of them ever holds null.
   */
  @NonNull
  public final MaterialButton buttonSignUp;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputEditText editPasswordConfirm;

  @NonNull
  public final TextInputEditText editPhone;

  @NonNull
  public final TextInputEditText editPhoneCountryCode;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconPassword;

  @NonNull
  public final ImageView iconPasswordConfirm;

  @NonNull
  public final ImageView iconPhone;

  @NonNull
  public final TextView textPhoneCaption;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPasswordConfirm;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilPhoneCountryCode;

  @NonNull
  public final ProgressBar viewProgress;

  /**
   * Private so that bind is the only way in; it stores the references as given without further
   * checks, relying on bind's lookups.
   */
  private FragmentSignUpBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @NonNull MaterialButton buttonSignUp, @NonNull TextInputEditText editEmail,
      @NonNull TextInputEditText editPassword, @NonNull TextInputEditText editPasswordConfirm,
      @NonNull TextInputEditText editPhone, @NonNull TextInputEditText editPhoneCountryCode,
      @NonNull ImageView iconEmail, @NonNull ImageView iconPassword,
      @NonNull ImageView iconPasswordConfirm, @NonNull ImageView iconPhone,
      @NonNull TextView textPhoneCaption, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilPasswordConfirm,
      @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilPhoneCountryCode,
      @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonSignUp = buttonSignUp;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.editPasswordConfirm = editPasswordConfirm;
    this.editPhone = editPhone;
    this.editPhoneCountryCode = editPhoneCountryCode;
    this.iconEmail = iconEmail;
    this.iconPassword = iconPassword;
    this.iconPasswordConfirm = iconPasswordConfirm;
    this.iconPhone = iconPhone;
    this.textPhoneCaption = textPhoneCaption;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tilPasswordConfirm = tilPasswordConfirm;
    this.tilPhone = tilPhone;
    this.tilPhoneCountryCode = tilPhoneCountryCode;
    this.viewProgress = viewProgress;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller adds it wherever needed.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params that fit that
    // container, while false keeps the inflater from attaching it; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root whose layout was already inflated and checks the seventeen children in a fixed
   * order. The first one not found decides the error, so if both editEmail and iconPhone are
   * absent only editEmail is reported.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // ViewBindings.findChildViewById searches beneath rootView by id and yields null when nothing
    // matches, which is what each null check below reacts to.
    missingId: {
      id = R.id.buttonSignUp;
      MaterialButton buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.editEmail;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPassword;
      TextInputEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editPasswordConfirm;
      TextInputEditText editPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordConfirm == null) {
        break missingId;
      }

      // The phone number and its country code are looked up as two separate entry fields, so both
      // must be present in the layout.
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

      id = R.id.iconEmail;
      ImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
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

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilPasswordConfirm;
      TextInputLayout tilPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilPasswordConfirm == null) {
        break missingId;
      }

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

      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the layout's root element to
      // be a CoordinatorLayout; otherwise a ClassCastException is thrown here instead of the
      // missing-view error.
      return new FragmentSignUpBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
          buttonSignUp, editEmail, editPassword, editPasswordConfirm, editPhone,
          editPhoneCountryCode, iconEmail, iconPassword, iconPasswordConfirm, iconPhone,
          textPhoneCaption, tilEmail, tilPassword, tilPasswordConfirm, tilPhone,
          tilPhoneCountryCode, viewProgress);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
