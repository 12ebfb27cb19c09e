/*
 * Binds fragment_sign_in_recovery to its five required views under a CoordinatorLayout root: a
 * text field with its TextInputLayout and icon, a MaterialButton, and a progress bar. inflate
 * creates the tree and passes it to bind, which checks each id in order and throws a
 * NullPointerException naming the first one absent. Here buttonRecovery is a MaterialButton, while
 * the same field name in the sign-in bindings is an AppCompatTextView. Code handling both can rely
 * only on their common type, TextView.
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

public final class FragmentSignInRecoveryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonRecovery;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final ProgressBar viewProgress;

  /**
   * Called only from bind, with arguments in the order bind found them.
   */
  private FragmentSignInRecoveryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonRecovery, @NonNull TextInputEditText editEmail,
      @NonNull ImageView iconEmail, @NonNull TextInputLayout tilEmail,
      @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonRecovery = buttonRecovery;
    this.editEmail = editEmail;
    this.iconEmail = iconEmail;
    this.tilEmail = tilEmail;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is this layout's own root; attaching, if asked, happens
    // below.
    View root = inflater.inflate(R.layout.fragment_sign_in_recovery, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInRecoveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out here, skipping construction; id then identifies the failed view
    // for the message.
    missingId: {
      id = R.id.buttonRecovery;
      MaterialButton buttonRecovery = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecovery == null) {
        break missingId;
      }

      id = R.id.editEmail;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.iconEmail;
      ImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast needs a CoordinatorLayout root and throws a ClassCastException otherwise.
      return new FragmentSignInRecoveryBinding((CoordinatorLayout) rootView, buttonRecovery,
          editEmail, iconEmail, tilEmail, viewProgress);
    }
    // For example, a missing viewProgress leaves id at R.id.viewProgress, so the message ends with
    // "id/viewProgress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
