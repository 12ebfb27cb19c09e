/*
 * Gives typed access to the layout_container tree: a FrameLayout root whose descendants include
 * another FrameLayout, a LinearLayout, a ProgressBar and a MaterialButton. inflate produces the
 * tree and always finishes in bind. bind resolves the four children by ID in order and throws with
 * the first ID it cannot find. Nothing here changes visibility or sets listeners, so switching
 * between these children is up to the caller through the public fields.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.lanlavio.R;

public final class LayoutContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonApplicationRetry;

  /**
   * Found below the root, so it is a different view from getRoot() even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout viewApplicationError;

  @NonNull
  public final ProgressBar viewApplicationProgress;

  private LayoutContainerBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonApplicationRetry, @NonNull FrameLayout container,
      @NonNull LinearLayout viewApplicationError,
      @NonNull ProgressBar viewApplicationProgress) {
    this.rootView = rootView;
    this.buttonApplicationRetry = buttonApplicationRetry;
    this.container = container;
    this.viewApplicationError = viewApplicationError;
    this.viewApplicationProgress = viewApplicationProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the inflated FrameLayout, not parent, while parent
    // still shapes its layout params; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four lookups run in field order and the first null skips the rest, so a layout missing
   * both container and viewApplicationProgress reports only container.
   */
  @NonNull
  public static LayoutContainerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.buttonApplicationRetry;
      MaterialButton buttonApplicationRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplicationRetry == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.viewApplicationError;
      LinearLayout viewApplicationError = ViewBindings.findChildViewById(rootView, id);
      if (viewApplicationError == null) {
        break missingId;
      }

      id = R.id.viewApplicationProgress;
      ProgressBar viewApplicationProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewApplicationProgress == null) {
        break missingId;
      }

      return new LayoutContainerBinding((FrameLayout) rootView, buttonApplicationRetry, container,
          viewApplicationError, viewApplicationProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
