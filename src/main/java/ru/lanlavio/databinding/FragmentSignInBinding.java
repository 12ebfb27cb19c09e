/*
 * Binds fragment_sign_in to typed references under a CoordinatorLayout root: two text fields, each
 * wrapped in a TextInputLayout with an icon, a recovery text view, sign-in and sign-up buttons,
 * and a progress bar. inflate builds the tree and hands it to bind, which checks ten required ids
 * in order and throws a NullPointerException naming the first one absent. Several ids, such as
 * editSignInEmail and viewSignInProgress, also appear in FragmentSettingsBinding. The two bindings
 * share no instances; each holds the views of the tree it was bound to.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.lanlavio.R;

/**
 * Built only through bind; every field is final and checked non-null before construction.
 */
public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView buttonRecovery;

  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final MaterialButton buttonSignUp;

  @NonNull
  public final TextInputEditText editSignInEmail;

  @NonNull
  public final TextInputEditText editSignInPassword;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconPassword;

  @NonNull
  public final TextInputLayout tilSignInEmail;

  @NonNull
  public final TextInputLayout tilSignInPassword;

  @NonNull
  public final ProgressBar viewSignInProgress;

  /**
   * Positional parameters in the order bind passes them; the two TextInputEditText and two
   * TextInputLayout arguments could be swapped without a compile error.
   */
  private FragmentSignInBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView buttonRecovery, @NonNull MaterialButton buttonSignIn,
      @NonNull MaterialButton buttonSignUp, @NonNull TextInputEditText editSignInEmail,
      @NonNull TextInputEditText editSignInPassword, @NonNull ImageView iconEmail,
      @NonNull ImageView iconPassword, @NonNull TextInputLayout tilSignInEmail,
      @NonNull TextInputLayout tilSignInPassword, @NonNull ProgressBar viewSignInProgress) {
    this.rootView = rootView;
    this.buttonRecovery = buttonRecovery;
    this.buttonSignIn = buttonSignIn;
    this.buttonSignUp = buttonSignUp;
    this.editSignInEmail = editSignInEmail;
    this.editSignInPassword = editSignInPassword;
    this.iconEmail = iconEmail;
    this.iconPassword = iconPassword;
    this.tilSignInEmail = tilSignInEmail;
    this.tilSignInPassword = tilSignInPassword;
    this.viewSignInProgress = viewSignInProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied until the caller adds
    // the view with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so root is the layout's own CoordinatorLayout and parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout; otherwise the cast before construction throws a
   * ClassCastException after all ten lookups pass.
   */
  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking from this block skips the return and lands on the throw, with id naming the lookup
    // that failed.
    missingId: {
      id = R.id.buttonRecovery;
      // The generic result takes the declared type, so a view with this id of another class fails
      // with a ClassCastException instead.
      AppCompatTextView buttonRecovery = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecovery == null) {
        break missingId;
      }

      id = R.id.buttonSignIn;
      MaterialButton buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.buttonSignUp;
      MaterialButton buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.editSignInEmail;
      TextInputEditText editSignInEmail = ViewBindings.findChildViewById(rootView, id);
      if (editSignInEmail == null) {
        break missingId;
      }

      id = R.id.editSignInPassword;
      TextInputEditText editSignInPassword = ViewBindings.findChildViewById(rootView, id);
      if (editSignInPassword == null) {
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

      id = R.id.tilSignInEmail;
      TextInputLayout tilSignInEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilSignInEmail == null) {
        break missingId;
      }

      id = R.id.tilSignInPassword;
      TextInputLayout tilSignInPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilSignInPassword == null) {
        break missingId;
      }

      id = R.id.viewSignInProgress;
      ProgressBar viewSignInProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewSignInProgress == null) {
        break missingId;
      }

      // Reached only when all ten views were found.
      return new FragmentSignInBinding((CoordinatorLayout) rootView, buttonRecovery, buttonSignIn,
          buttonSignUp, editSignInEmail, editSignInPassword, iconEmail, iconPassword, tilSignInEmail,
          tilSignInPassword, viewSignInProgress);
    }
    // For example, if tilSignInPassword is absent, the search stops there and the message ends
    // with "id/tilSignInPassword".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
