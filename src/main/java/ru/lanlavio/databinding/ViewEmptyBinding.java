/*
 * Gives typed access to the view_empty layout: a FrameLayout root with a MaterialButton, an image
 * view and a text view among its descendants. inflate creates the tree and passes it to bind. bind
 * finds the three children by ID, stops at the first absent one and throws with its resource name;
 * otherwise the private constructor stores them in public final fields.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.lanlavio.R;

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only a reference is held; no click listener is set here, so callers attach the retry handling
   * themselves.
   */
  @NonNull
  public final MaterialButton buttonEmptyRetry;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView textEmptyDescription;

  private ViewEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonEmptyRetry, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView textEmptyDescription) {
    this.rootView = rootView;
    this.buttonEmptyRetry = buttonEmptyRetry;
    this.image = image;
    this.textEmptyDescription = textEmptyDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned root the inflated FrameLayout; parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.buttonEmptyRetry;
      MaterialButton buttonEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmptyRetry == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textEmptyDescription;
      AppCompatTextView textEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyDescription == null) {
        break missingId;
      }

      return new ViewEmptyBinding((FrameLayout) rootView, buttonEmptyRetry, image,
          textEmptyDescription);
    }
    // Reached only through a break. For example, if buttonEmptyRetry and image exist but
    // textEmptyDescription does not, id is R.id.textEmptyDescription and that name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
