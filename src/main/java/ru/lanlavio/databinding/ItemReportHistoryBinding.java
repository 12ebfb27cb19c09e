/*
 * Gives typed access to the six child views of the item_report_history layout, so callers avoid
 * repeated lookups. Instances come only from bind. Callers either call it on an existing view or
 * use the inflate overloads, which inflate the layout and then hand the tree to bind. bind
 * resolves each child by ID in a fixed order and throws with the first ID it cannot find. The
 * constructor only stores what bind found, and getRoot returns the root FrameLayout.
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

public final class ItemReportHistoryBinding implements ViewBinding {
  /**
   * The FrameLayout handed to bind; it is cast, never searched for by ID, so a root of another
   * type fails with ClassCastException when bind returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final AppCompatImageView imagePaid;

  @NonNull
  public final AppCompatImageView imageRegistrationNumber;

  /**
   * Found by searching below the root, so it is a separate view from rootView even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout itemClick;

  @NonNull
  public final AppCompatTextView textNumber;

  @NonNull
  public final AppCompatTextView textReportHistoryTitle;

  private ItemReportHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageLogo, @NonNull AppCompatImageView imagePaid,
      @NonNull AppCompatImageView imageRegistrationNumber, @NonNull FrameLayout itemClick,
      @NonNull AppCompatTextView textNumber, @NonNull AppCompatTextView textReportHistoryTitle) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.imagePaid = imagePaid;
    this.imageRegistrationNumber = imageRegistrationNumber;
    this.itemClick = itemClick;
    this.textNumber = textNumber;
    this.textReportHistoryTitle = textReportHistoryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating detached returns the inflated FrameLayout rather than parent, while parent can still
   * shape the root's layout params; parent must be non-null when attachToParent is true, since
   * addView is called on it.
   */
  @NonNull
  public static ItemReportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all six lookups succeed, and every field it stores is then
   * non-null.
   */
  @NonNull
  public static ItemReportHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.imageLogo;
      AppCompatImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imagePaid;
      AppCompatImageView imagePaid = ViewBindings.findChildViewById(rootView, id);
      if (imagePaid == null) {
        break missingId;
      }

      id = R.id.imageRegistrationNumber;
      AppCompatImageView imageRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (imageRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.itemClick;
      FrameLayout itemClick = ViewBindings.findChildViewById(rootView, id);
      if (itemClick == null) {
        break missingId;
      }

      id = R.id.textNumber;
      AppCompatTextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.textReportHistoryTitle;
      AppCompatTextView textReportHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textReportHistoryTitle == null) {
        break missingId;
      }

      return new ItemReportHistoryBinding((FrameLayout) rootView, imageLogo, imagePaid,
          imageRegistrationNumber, itemClick, textNumber, textReportHistoryTitle);
    }
    // Example: if imageLogo is found but imagePaid is not, id still holds R.id.imagePaid, so the
    // message names imagePaid and the last four lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
