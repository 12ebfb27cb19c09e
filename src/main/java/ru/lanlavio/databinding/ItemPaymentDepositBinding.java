/*
 * Binds the payment-deposit item layout, a LinearLayout with two AppCompatTextView children,
 * textPaymentDepositPrice and textPaymentDepositPriceOld. Inflating goes through the inflate
 * overloads and then bind, while bind alone serves a root that already exists. In both cases an
 * object is created only once both children are found, so its fields are never null.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanlavio.R;

public final class ItemPaymentDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textPaymentDepositPrice;

  @NonNull
  public final AppCompatTextView textPaymentDepositPriceOld;

  /**
   * Private; only bind calls it, after both lookups succeeded.
   */
  private ItemPaymentDepositBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textPaymentDepositPrice,
      @NonNull AppCompatTextView textPaymentDepositPriceOld) {
    this.rootView = rootView;
    this.textPaymentDepositPrice = textPaymentDepositPrice;
    this.textPaymentDepositPriceOld = textPaymentDepositPriceOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentDepositBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The price view is checked first, so if both text views are absent the exception names
      // textPaymentDepositPrice.
      id = R.id.textPaymentDepositPrice;
      AppCompatTextView textPaymentDepositPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentDepositPrice == null) {
        break missingId;
      }

      id = R.id.textPaymentDepositPriceOld;
      AppCompatTextView textPaymentDepositPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentDepositPriceOld == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ItemPaymentDepositBinding((LinearLayout) rootView, textPaymentDepositPrice,
          textPaymentDepositPriceOld);
    }
    // Resolves the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
