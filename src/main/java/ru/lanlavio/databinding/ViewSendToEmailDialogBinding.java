/*
 * Binds the send-to-email dialog layout: positive and negative buttons, the email text field and
 * its wrapping TextInputLayout. inflate builds the view tree and hands the root to bind. bind
 * confirms that all four children exist before it constructs the binding, and a missing one aborts
 * with an exception that names it.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.lanlavio.R;

public final class ViewSendToEmailDialogBinding implements ViewBinding {
  /**
   * Declared as LinearLayout to match the cast in bind; a root of another class throws
   * ClassCastException once all children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonNegative;

  @NonNull
  public final MaterialButton buttonPositive;

  @NonNull
  public final TextInputEditText editSendToEmail;

  @NonNull
  public final TextInputLayout tilSendToEmail;

  private ViewSendToEmailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonNegative, @NonNull MaterialButton buttonPositive,
      @NonNull TextInputEditText editSendToEmail, @NonNull TextInputLayout tilSendToEmail) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.editSendToEmail = editSendToEmail;
    this.tilSendToEmail = tilSendToEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendToEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSendToEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. If attachToParent is true, addView below does the
    // attaching and needs a non-null parent; otherwise it throws NullPointerException.
    View root = inflater.inflate(R.layout.view_send_to_email_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendToEmailDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that failed. For
    // example, a layout lacking only tilSendToEmail passes three checks, then exits with id set to
    // R.id.tilSendToEmail.
    missingId: {
      id = R.id.buttonNegative;
      MaterialButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      MaterialButton buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.editSendToEmail;
      TextInputEditText editSendToEmail = ViewBindings.findChildViewById(rootView, id);
      if (editSendToEmail == null) {
        break missingId;
      }

      id = R.id.tilSendToEmail;
      TextInputLayout tilSendToEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilSendToEmail == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets the fields be
      // declared @NonNull.
      return new ViewSendToEmailDialogBinding((LinearLayout) rootView, buttonNegative,
          buttonPositive, editSendToEmail, tilSendToEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
