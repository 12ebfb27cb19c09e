/*
 * Gives typed access to the views of the item_small_report_payment_price layout: a Guideline, an
 * image view and five text views under a ConstraintLayout root. inflate builds the tree and always
 * finishes in bind. bind looks up each child by ID in a fixed order, stops at the first one absent
 * and throws with its resource name. A successful bind passes every reference to the private
 * constructor, and the final fields never change afterwards.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanlavio.R;

public final class ItemSmallReportPaymentPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so if the layout lacks both the guideline and any other view, the guideline's
   * ID is the one reported.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imageGrz;

  @NonNull
  public final AppCompatTextView textItemSubtitle;

  @NonNull
  public final AppCompatTextView textItemTitle;

  @NonNull
  public final AppCompatTextView textOldPrice;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textProfit;

  /**
   * Not a separate child: bind assigns the root itself here, so viewContent and getRoot() always
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout viewContent;

  private ItemSmallReportPaymentPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView imageGrz,
      @NonNull AppCompatTextView textItemSubtitle, @NonNull AppCompatTextView textItemTitle,
      @NonNull AppCompatTextView textOldPrice, @NonNull AppCompatTextView textPrice,
      @NonNull AppCompatTextView textProfit, @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageGrz = imageGrz;
    this.textItemSubtitle = textItemSubtitle;
    this.textItemTitle = textItemTitle;
    this.textOldPrice = textOldPrice;
    this.textPrice = textPrice;
    this.textProfit = textProfit;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater creates no layout params for the root from its XML
   * attributes; whoever later adds the view to a container supplies them.
   */
  @NonNull
  public static ItemSmallReportPaymentPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so the method returns the inflated root, not parent, while parent can still
   * build its layout params; with attachToParent true, parent must not be null.
   */
  @NonNull
  public static ItemSmallReportPaymentPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_small_report_payment_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallReportPaymentPriceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageGrz;
      AppCompatImageView imageGrz = ViewBindings.findChildViewById(rootView, id);
      if (imageGrz == null) {
        break missingId;
      }

      id = R.id.textItemSubtitle;
      AppCompatTextView textItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemSubtitle == null) {
        break missingId;
      }

      id = R.id.textItemTitle;
      AppCompatTextView textItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemTitle == null) {
        break missingId;
      }

      id = R.id.textOldPrice;
      AppCompatTextView textOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOldPrice == null) {
        break missingId;
      }

      id = R.id.textPrice;
      AppCompatTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textProfit;
      AppCompatTextView textProfit = ViewBindings.findChildViewById(rootView, id);
      if (textProfit == null) {
        break missingId;
      }

      // The root is reused instead of searched for, because ViewBindings.findChildViewById only
      // searches below rootView and never returns rootView itself; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout viewContent = (ConstraintLayout) rootView;

      return new ItemSmallReportPaymentPriceBinding((ConstraintLayout) rootView, guideline,
          imageGrz, textItemSubtitle, textItemTitle, textOldPrice, textPrice, textProfit,
          viewContent);
    }
    // getResourceName gives the package:type/entry name of the failed ID. For example, if the
    // first four views exist and textOldPrice does not, the message names the textOldPrice entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
