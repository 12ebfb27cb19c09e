/*
 * Inflates the error layout, with its retry button and content card, straight into a container the
 * caller supplies, then binds those views. There is no standalone inflate: the container itself
 * becomes the root. For that reason inflate requires a parent, and bind is called on that parent.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.lanlavio.R;

public final class ViewSomethingWentWrongBinding implements ViewBinding {
  /**
   * A plain View because the root is whatever container was passed in, so bind needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton buttonSomethingWentWrongRetry;

  @NonNull
  public final CardView viewSomethingWentWrongContent;

  private ViewSomethingWentWrongBinding(@NonNull View rootView,
      @NonNull MaterialButton buttonSomethingWentWrongRetry,
      @NonNull CardView viewSomethingWentWrongContent) {
    this.rootView = rootView;
    this.buttonSomethingWentWrongRetry = buttonSomethingWentWrongRetry;
    this.viewSomethingWentWrongContent = viewSomethingWentWrongContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSomethingWentWrongBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check throws a clear NullPointerException
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. The returned view is not
    // kept because bind works on parent directly.
    inflater.inflate(R.layout.view_something_went_wrong, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSomethingWentWrongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonSomethingWentWrongRetry;
      MaterialButton buttonSomethingWentWrongRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonSomethingWentWrongRetry == null) {
        break missingId;
      }

      id = R.id.viewSomethingWentWrongContent;
      CardView viewSomethingWentWrongContent = ViewBindings.findChildViewById(rootView, id);
      if (viewSomethingWentWrongContent == null) {
        break missingId;
      }

      return new ViewSomethingWentWrongBinding(rootView, buttonSomethingWentWrongRetry,
          viewSomethingWentWrongContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
