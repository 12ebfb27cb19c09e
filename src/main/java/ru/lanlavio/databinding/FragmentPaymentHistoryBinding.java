/*
 * Connects the payment history layout to four typed views: a retry button, a RecyclerView, a
 * CardView and a ProgressBar. inflate expands R.layout.fragment_payment_history and calls bind.
 * bind finds each view by id and builds the holder around the CoordinatorLayout root, throwing if
 * any id is missing.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.lanlavio.R;

public final class FragmentPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Non-null once constructed, since bind never calls the constructor after any lookup has
   * returned null.
   */
  @NonNull
  public final MaterialButton buttonEmptyRetry;

  @NonNull
  public final RecyclerView recyclerPaymentHistory;

  @NonNull
  public final CardView viewEmptyContent;

  @NonNull
  public final ProgressBar viewPaymentHistoryProgress;

  private FragmentPaymentHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonEmptyRetry, @NonNull RecyclerView recyclerPaymentHistory,
      @NonNull CardView viewEmptyContent, @NonNull ProgressBar viewPaymentHistoryProgress) {
    this.rootView = rootView;
    this.buttonEmptyRetry = buttonEmptyRetry;
    this.recyclerPaymentHistory = recyclerPaymentHistory;
    this.viewEmptyContent = viewEmptyContent;
    this.viewPaymentHistoryProgress = viewPaymentHistoryProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater returns the layout root, and parent only supplies
    // layout parameters. A requested attach is done by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns a null lookup into a jump to the error path, with id still naming
    // that view. Lookups run in alphabetical order by field name.
    missingId: {
      id = R.id.buttonEmptyRetry;
      MaterialButton buttonEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmptyRetry == null) {
        break missingId;
      }

      // Example: with buttonEmptyRetry present but no recyclerPaymentHistory, the break leaves id
      // as R.id.recyclerPaymentHistory and the last two lookups are skipped.
      id = R.id.recyclerPaymentHistory;
      RecyclerView recyclerPaymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPaymentHistory == null) {
        break missingId;
      }

      id = R.id.viewEmptyContent;
      CardView viewEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyContent == null) {
        break missingId;
      }

      id = R.id.viewPaymentHistoryProgress;
      ProgressBar viewPaymentHistoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentHistoryProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentPaymentHistoryBinding((CoordinatorLayout) rootView, buttonEmptyRetry,
          recyclerPaymentHistory, viewEmptyContent, viewPaymentHistoryProgress);
    }
    // The numeric id is turned into its resource name, so the message reads like
    // id/viewEmptyContent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
