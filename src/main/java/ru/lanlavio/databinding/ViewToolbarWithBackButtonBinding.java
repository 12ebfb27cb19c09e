/*
 * Adds the toolbar layout (a back button image, title text and an app-bar frame) into a given
 * container and binds those views to fields. inflate needs a non-null parent because the parent
 * becomes the binding's root and is the view that bind searches.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanlavio.R;

public final class ViewToolbarWithBackButtonBinding implements ViewBinding {
  /**
   * Holds the passed-in container rather than a view of this layout, so getRoot returns the
   * caller's own parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final FrameLayout viewAppbar;

  private ViewToolbarWithBackButtonBinding(@NonNull View rootView,
      @NonNull AppCompatImageView buttonBack, @NonNull AppCompatTextView textTitle,
      @NonNull FrameLayout viewAppbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.textTitle = textTitle;
    this.viewAppbar = viewAppbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarWithBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. bind then searches all of parent, so the lookups are
    // not limited to the views this call added.
    inflater.inflate(R.layout.view_toolbar_with_back_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewToolbarWithBackButtonBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves its ID in id. For example, if viewAppbar is absent while buttonBack
    // and textTitle are present, the message names viewAppbar.
    missingId: {
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewAppbar;
      FrameLayout viewAppbar = ViewBindings.findChildViewById(rootView, id);
      if (viewAppbar == null) {
        break missingId;
      }

      return new ViewToolbarWithBackButtonBinding(rootView, buttonBack, textTitle, viewAppbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
