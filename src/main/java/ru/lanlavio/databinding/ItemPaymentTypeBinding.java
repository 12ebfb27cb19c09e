/*
 * Binds a layout whose root view is itself the only bound view: the inflated AppCompatTextView is
 * both rootView and textPaymentType. The inflate overloads inflate the layout and pass it to bind,
 * which needs no id lookup and only casts the root.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ru.lanlavio.R;

public final class ItemPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textPaymentType;

  private ItemPaymentTypeBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textPaymentType) {
    this.rootView = rootView;
    this.textPaymentType = textPaymentType;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTypeBinding bind(@NonNull View rootView) {
    // With no child to look up, the only check left is for a null root, reported as a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so the layout must have an AppCompatTextView as its root element
    // or this throws a ClassCastException.
    AppCompatTextView textPaymentType = (AppCompatTextView) rootView;

    // The same object is passed twice, so getRoot and textPaymentType always return the same view.
    return new ItemPaymentTypeBinding((AppCompatTextView) rootView, textPaymentType);
  }
}
