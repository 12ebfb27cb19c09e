/*
 * Inflates the fragment_payment_deposit layout or wraps an existing tree, and exposes seven of its
 * child views plus a FrameLayout root as non-null fields. Both inflate overloads end in bind,
 * which resolves each id in turn and only then calls the private constructor. If a view is absent,
 * bind throws a NullPointerException naming the first missing id instead of returning a binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ru.lanlavio.R;

public final class FragmentPaymentDepositBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that class before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like the other view fields, set once by the constructor from a lookup bind has already checked
   * against null.
   */
  @NonNull
  public final MaterialButton buttonPaymentDepositPay;

  @NonNull
  public final LinearLayout linearPaymentDepositPackageVariants;

  @NonNull
  public final TabLayout tabLayoutPaymentDeposit;

  @NonNull
  public final AppCompatTextView textPaymentDepositSelectedAmount;

  @NonNull
  public final AppCompatTextView textPaymentDepositSelectedPackage;

  @NonNull
  public final ProgressBar viewPaymentDepositLoadProgress;

  @NonNull
  public final CardView viewPaymentDepositSelectedPackage;

  /**
   * Private so that bind is the only caller; it receives the root and seven resolved views in
   * field order and only stores them.
   */
  private FragmentPaymentDepositBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonPaymentDepositPay,
      @NonNull LinearLayout linearPaymentDepositPackageVariants,
      @NonNull TabLayout tabLayoutPaymentDeposit,
      @NonNull AppCompatTextView textPaymentDepositSelectedAmount,
      @NonNull AppCompatTextView textPaymentDepositSelectedPackage,
      @NonNull ProgressBar viewPaymentDepositLoadProgress,
      @NonNull CardView viewPaymentDepositSelectedPackage) {
    this.rootView = rootView;
    this.buttonPaymentDepositPay = buttonPaymentDepositPay;
    this.linearPaymentDepositPackageVariants = linearPaymentDepositPackageVariants;
    this.tabLayoutPaymentDeposit = tabLayoutPaymentDeposit;
    this.textPaymentDepositSelectedAmount = textPaymentDepositSelectedAmount;
    this.textPaymentDepositSelectedPackage = textPaymentDepositSelectedPackage;
    this.viewPaymentDepositLoadProgress = viewPaymentDepositLoadProgress;
    this.viewPaymentDepositSelectedPackage = viewPaymentDepositSelectedPackage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done by the addView below, so
    // the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_payment_deposit, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is called on it with no
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the end throws a ClassCastException if rootView is not a FrameLayout, even when
   * all seven ids are found.
   */
  @NonNull
  public static FragmentPaymentDepositBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id kept for the error message.
    int id;
    // A break leaves the block before the return, so the error lines run only when a lookup came
    // back null.
    missingId: {
      // Checks run in field order, and the id left in place names only the first missing view.
      id = R.id.buttonPaymentDepositPay;
      MaterialButton buttonPaymentDepositPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaymentDepositPay == null) {
        break missingId;
      }

      id = R.id.linearPaymentDepositPackageVariants;
      LinearLayout linearPaymentDepositPackageVariants = ViewBindings.findChildViewById(rootView, id);
      if (linearPaymentDepositPackageVariants == null) {
        break missingId;
      }

      id = R.id.tabLayoutPaymentDeposit;
      TabLayout tabLayoutPaymentDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPaymentDeposit == null) {
        break missingId;
      }

      id = R.id.textPaymentDepositSelectedAmount;
      AppCompatTextView textPaymentDepositSelectedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentDepositSelectedAmount == null) {
        break missingId;
      }

      id = R.id.textPaymentDepositSelectedPackage;
      AppCompatTextView textPaymentDepositSelectedPackage = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentDepositSelectedPackage == null) {
        break missingId;
      }

      id = R.id.viewPaymentDepositLoadProgress;
      ProgressBar viewPaymentDepositLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentDepositLoadProgress == null) {
        break missingId;
      }

      id = R.id.viewPaymentDepositSelectedPackage;
      CardView viewPaymentDepositSelectedPackage = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentDepositSelectedPackage == null) {
        break missingId;
      }

      return new FragmentPaymentDepositBinding((FrameLayout) rootView, buttonPaymentDepositPay,
          linearPaymentDepositPackageVariants, tabLayoutPaymentDeposit,
          textPaymentDepositSelectedAmount, textPaymentDepositSelectedPackage,
          viewPaymentDepositLoadProgress, viewPaymentDepositSelectedPackage);
    }
    // Converts the numeric id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
