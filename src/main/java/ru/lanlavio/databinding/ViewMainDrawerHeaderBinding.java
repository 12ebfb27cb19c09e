/*
 * Binds the drawer header layout's four views to typed fields so callers skip repeated lookups.
 * Both inflate overloads lead into bind, which checks every required child before it wraps the
 * root. bind also works on a view tree inflated elsewhere. All references are set once in the
 * constructor and are never null.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.lanlavio.R;

public final class ViewMainDrawerHeaderBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout because bind casts the incoming root to that class. A root of another
   * class throws ClassCastException, but only after all four child lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonChooseServer;

  @NonNull
  public final MaterialButton buttonMainDrawerHeaderBuyMore;

  @NonNull
  public final AppCompatTextView textMainDrawerHeaderLabel;

  @NonNull
  public final AppCompatTextView textMainDrawerHeaderReportAvailableCount;

  private ViewMainDrawerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonChooseServer, @NonNull MaterialButton buttonMainDrawerHeaderBuyMore,
      @NonNull AppCompatTextView textMainDrawerHeaderLabel,
      @NonNull AppCompatTextView textMainDrawerHeaderReportAvailableCount) {
    this.rootView = rootView;
    this.buttonChooseServer = buttonChooseServer;
    this.buttonMainDrawerHeaderBuyMore = buttonMainDrawerHeaderBuyMore;
    this.textMainDrawerHeaderLabel = textMainDrawerHeaderLabel;
    this.textMainDrawerHeaderReportAvailableCount = textMainDrawerHeaderReportAvailableCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. The attaching is
    // done by addView below, which throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.view_main_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainDrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // missing view in this order. For example, if buttonChooseServer is found but
    // buttonMainDrawerHeaderBuyMore is not, the message names buttonMainDrawerHeaderBuyMore and
    // the two text views are never checked.
    missingId: {
      id = R.id.buttonChooseServer;
      Button buttonChooseServer = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseServer == null) {
        break missingId;
      }

      id = R.id.buttonMainDrawerHeaderBuyMore;
      MaterialButton buttonMainDrawerHeaderBuyMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainDrawerHeaderBuyMore == null) {
        break missingId;
      }

      id = R.id.textMainDrawerHeaderLabel;
      AppCompatTextView textMainDrawerHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMainDrawerHeaderLabel == null) {
        break missingId;
      }

      id = R.id.textMainDrawerHeaderReportAvailableCount;
      AppCompatTextView textMainDrawerHeaderReportAvailableCount =
          ViewBindings.findChildViewById(rootView, id);
      if (textMainDrawerHeaderReportAvailableCount == null) {
        break missingId;
      }

      return new ViewMainDrawerHeaderBinding((ConstraintLayout) rootView, buttonChooseServer,
          buttonMainDrawerHeaderBuyMore, textMainDrawerHeaderLabel,
          textMainDrawerHeaderReportAvailableCount);
    }
    // This is reached only through a break, so the name lookup costs nothing when binding
    // succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
