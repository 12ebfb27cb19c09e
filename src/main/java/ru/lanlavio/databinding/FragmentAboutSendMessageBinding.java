/*
 * Holds typed references to the views of the fragment_about_send_message layout: four
 * TextInputEditTexts with their TextInputLayouts, three ImageViews, a TextView, a
 * NestedScrollView, a FrameLayout, a MaterialButton and a ProgressBar under a ConstraintLayout
 * root. Both inflate methods build the tree and end in bind, and bind can also be called directly
 * on a tree that is already inflated. bind looks up sixteen children by ID in a fixed order. It
 * then either returns a binding holding all of them or throws, naming the first absent ID, so a
 * returned binding never has a null field.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.lanlavio.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding always refers to the one view tree it was made from.
 */
public final class FragmentAboutSendMessageBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed root to that class; it is reachable
   * from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAboutSendMessage;

  @NonNull
  public final FrameLayout buttonView;

  @NonNull
  public final TextInputEditText editAboutSendMessageEmail;

  @NonNull
  public final TextInputEditText editAboutSendMessageText;

  @NonNull
  public final TextInputEditText editPhone;

  @NonNull
  public final TextInputEditText editPhoneCountryCode;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconMessage;

  @NonNull
  public final ImageView iconPhone;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textPhoneCaption;

  @NonNull
  public final TextInputLayout tilAboutSendMessageEmail;

  @NonNull
  public final TextInputLayout tilAboutSendMessageText;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilPhoneCountryCode;

  @NonNull
  public final ProgressBar viewAboutSendMessageProgress;

  private FragmentAboutSendMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAboutSendMessage, @NonNull FrameLayout buttonView,
      @NonNull TextInputEditText editAboutSendMessageEmail,
      @NonNull TextInputEditText editAboutSendMessageText, @NonNull TextInputEditText editPhone,
      @NonNull TextInputEditText editPhoneCountryCode, @NonNull ImageView iconEmail,
      @NonNull ImageView iconMessage, @NonNull ImageView iconPhone,
      @NonNull NestedScrollView scrollView, @NonNull TextView textPhoneCaption,
      @NonNull TextInputLayout tilAboutSendMessageEmail,
      @NonNull TextInputLayout tilAboutSendMessageText, @NonNull TextInputLayout tilPhone,
      @NonNull TextInputLayout tilPhoneCountryCode,
      @NonNull ProgressBar viewAboutSendMessageProgress) {
    this.rootView = rootView;
    this.buttonAboutSendMessage = buttonAboutSendMessage;
    this.buttonView = buttonView;
    this.editAboutSendMessageEmail = editAboutSendMessageEmail;
    this.editAboutSendMessageText = editAboutSendMessageText;
    this.editPhone = editPhone;
    this.editPhoneCountryCode = editPhoneCountryCode;
    this.iconEmail = iconEmail;
    this.iconMessage = iconMessage;
    this.iconPhone = iconPhone;
    this.scrollView = scrollView;
    this.textPhoneCaption = textPhoneCaption;
    this.tilAboutSendMessageEmail = tilAboutSendMessageEmail;
    this.tilAboutSendMessageText = tilAboutSendMessageText;
    this.tilPhone = tilPhone;
    this.tilPhoneCountryCode = tilPhoneCountryCode;
    this.viewAboutSendMessageProgress = viewAboutSendMessageProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than the plain View that ViewBinding declares, so
    // callers can use layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentAboutSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root, which bind needs;
    // parent, when given, only supplies that root's layout params.
    View root = inflater.inflate(R.layout.fragment_about_send_message, parent, false);
    // Attaching here instead of through the inflater keeps root as the value passed to bind;
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutSendMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // below, with id still holding the ID that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one in
      // the sequence is named.
      id = R.id.buttonAboutSendMessage;
      // A null result means no view with this ID was found; a view with the ID but of another
      // class fails instead with ClassCastException on this assignment, because the result type is
      // inferred.
      MaterialButton buttonAboutSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonAboutSendMessage == null) {
        break missingId;
      }

      id = R.id.buttonView;
      FrameLayout buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.editAboutSendMessageEmail;
      TextInputEditText editAboutSendMessageEmail = ViewBindings.findChildViewById(rootView, id);
      if (editAboutSendMessageEmail == null) {
        break missingId;
      }

      id = R.id.editAboutSendMessageText;
      TextInputEditText editAboutSendMessageText = ViewBindings.findChildViewById(rootView, id);
      if (editAboutSendMessageText == null) {
        break missingId;
      }

      // Example: if only editPhone is absent, the four lookups before it succeed, id becomes
      // R.id.editPhone and the break skips the rest, so the message ends with that ID's resource
      // name in the form package:id/editPhone.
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

      id = R.id.iconMessage;
      ImageView iconMessage = ViewBindings.findChildViewById(rootView, id);
      if (iconMessage == null) {
        break missingId;
      }

      id = R.id.iconPhone;
      ImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textPhoneCaption;
      TextView textPhoneCaption = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneCaption == null) {
        break missingId;
      }

      id = R.id.tilAboutSendMessageEmail;
      TextInputLayout tilAboutSendMessageEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilAboutSendMessageEmail == null) {
        break missingId;
      }

      id = R.id.tilAboutSendMessageText;
      TextInputLayout tilAboutSendMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tilAboutSendMessageText == null) {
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

      id = R.id.viewAboutSendMessageProgress;
      ProgressBar viewAboutSendMessageProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutSendMessageProgress == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new FragmentAboutSendMessageBinding((ConstraintLayout) rootView,
          buttonAboutSendMessage, buttonView, editAboutSendMessageEmail, editAboutSendMessageText,
          editPhone, editPhoneCountryCode, iconEmail, iconMessage, iconPhone, scrollView,
          textPhoneCaption, tilAboutSendMessageEmail, tilAboutSendMessageText, tilPhone,
          tilPhoneCountryCode, viewAboutSendMessageProgress);
    }
    // Reached only through a break, because the block otherwise ends in return, so id always holds
    // the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means no caller ever sees a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
