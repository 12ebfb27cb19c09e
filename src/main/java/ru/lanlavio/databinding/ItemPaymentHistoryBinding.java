/*
 * Binds the payment-history item layout: a FrameLayout root plus seven children, namely an image,
 * a nested FrameLayout named itemClick and five AppCompatTextView fields. The inflate overloads
 * create the view tree and pass it to bind, and bind can also be handed a root created elsewhere.
 * Both routes end in bind, which looks up the seven children in a fixed order and constructs the
 * object only if all are present; otherwise it throws naming the first absent view. getRoot then
 * returns the outer FrameLayout, which is a different view from itemClick.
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

import ru.lanlavio.R;

public final class ItemPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imagePaymentHistoryRegistrationNumber;

  /**
   * A FrameLayout found beneath the root by id; it is a separate view from rootView even though
   * both share the FrameLayout type.
   */
  @NonNull
  public final FrameLayout itemClick;

  @NonNull
  public final AppCompatTextView textPaymentHistoryAmount;

  @NonNull
  public final AppCompatTextView textPaymentHistoryPackage;

  @NonNull
  public final AppCompatTextView textPaymentHistoryPrepaidCount;

  @NonNull
  public final AppCompatTextView textPaymentHistoryRegistrationNumber;

  @NonNull
  public final AppCompatTextView textPaymentHistoryVin;

  /**
   * Private; reached only from bind once all seven lookups succeeded, so no argument is null.
   */
  private ItemPaymentHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imagePaymentHistoryRegistrationNumber,
      @NonNull FrameLayout itemClick, @NonNull AppCompatTextView textPaymentHistoryAmount,
      @NonNull AppCompatTextView textPaymentHistoryPackage,
      @NonNull AppCompatTextView textPaymentHistoryPrepaidCount,
      @NonNull AppCompatTextView textPaymentHistoryRegistrationNumber,
      @NonNull AppCompatTextView textPaymentHistoryVin) {
    this.rootView = rootView;
    this.imagePaymentHistoryRegistrationNumber = imagePaymentHistoryRegistrationNumber;
    this.itemClick = itemClick;
    this.textPaymentHistoryAmount = textPaymentHistoryAmount;
    this.textPaymentHistoryPackage = textPaymentHistoryPackage;
    this.textPaymentHistoryPrepaidCount = textPaymentHistoryPrepaidCount;
    this.textPaymentHistoryRegistrationNumber = textPaymentHistoryRegistrationNumber;
    this.textPaymentHistoryVin = textPaymentHistoryVin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params. Attaching waits for the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, image first and VIN text last. For example, if
    // textPaymentHistoryAmount and textPaymentHistoryVin are both missing, the block is left at
    // the third step and the message names only the amount view.
    missingId: {
      id = R.id.imagePaymentHistoryRegistrationNumber;
      AppCompatImageView imagePaymentHistoryRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (imagePaymentHistoryRegistrationNumber == null) {
        break missingId;
      }

      // The lookup is typed through the local variable. A view with this id that is not a
      // FrameLayout would therefore fail with a ClassCastException rather than the missing-view
      // error.
      id = R.id.itemClick;
      FrameLayout itemClick = ViewBindings.findChildViewById(rootView, id);
      if (itemClick == null) {
        break missingId;
      }

      id = R.id.textPaymentHistoryAmount;
      AppCompatTextView textPaymentHistoryAmount = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentHistoryAmount == null) {
        break missingId;
      }

      id = R.id.textPaymentHistoryPackage;
      AppCompatTextView textPaymentHistoryPackage = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentHistoryPackage == null) {
        break missingId;
      }

      id = R.id.textPaymentHistoryPrepaidCount;
      AppCompatTextView textPaymentHistoryPrepaidCount = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentHistoryPrepaidCount == null) {
        break missingId;
      }

      id = R.id.textPaymentHistoryRegistrationNumber;
      AppCompatTextView textPaymentHistoryRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentHistoryRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.textPaymentHistoryVin;
      AppCompatTextView textPaymentHistoryVin = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentHistoryVin == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout must use that as its outer element.
      return new ItemPaymentHistoryBinding((FrameLayout) rootView,
          imagePaymentHistoryRegistrationNumber, itemClick, textPaymentHistoryAmount,
          textPaymentHistoryPackage, textPaymentHistoryPrepaidCount,
          textPaymentHistoryRegistrationNumber, textPaymentHistoryVin);
    }
    // Only reachable through a break; the stored id becomes a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
