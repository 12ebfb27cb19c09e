/*
 * Binds the activity_application layout to typed fields for its retry button, container, error
 * panel and progress bar. Callers go through inflate, which creates the view tree and hands it to
 * bind, or call bind directly on an existing tree. bind resolves every child by id and either
 * returns a fully populated instance or throws, so a constructed binding never holds a null view.
 * The root must be a FrameLayout because bind casts it.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanlavio.R;

public final class ActivityApplicationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonApplicationRetry;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout viewApplicationError;

  @NonNull
  public final ProgressBar viewApplicationProgress;

  private ActivityApplicationBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonApplicationRetry, @NonNull FrameLayout container,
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
  public static ActivityApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so it uses parent only for layout parameters; attaching
    // happens on the next lines instead, and a true attachToParent with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.activity_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplicationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found; when all four views are present the block returns and the throw below is never
    // reached.
    missingId: {
      id = R.id.buttonApplicationRetry;
      Button buttonApplicationRetry = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException if the root view passed in is not a FrameLayout.
      return new ActivityApplicationBinding((FrameLayout) rootView, buttonApplicationRetry,
          container, viewApplicationError, viewApplicationProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
