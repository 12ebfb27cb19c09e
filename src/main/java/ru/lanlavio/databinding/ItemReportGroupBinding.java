/*
 * Binds the report-group item layout: a ConstraintLayout root with an image, two AppCompatTextView
 * fields, a second image named viewCompleted and a ProgressBar. The inflate overloads inflate the
 * layout and pass it to bind, and bind also accepts an existing root. In both cases the object is
 * constructed only after all five children were found by id, so every public field is non-null.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanlavio.R;

public final class ItemReportGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageGroup;

  @NonNull
  public final AppCompatTextView textGroupName;

  @NonNull
  public final AppCompatTextView textGroupStatus;

  /**
   * Typed as AppCompatImageView like imageGroup; the two are told apart only by their ids.
   */
  @NonNull
  public final AppCompatImageView viewCompleted;

  @NonNull
  public final ProgressBar viewProgress;

  private ItemReportGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageGroup, @NonNull AppCompatTextView textGroupName,
      @NonNull AppCompatTextView textGroupStatus, @NonNull AppCompatImageView viewCompleted,
      @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.imageGroup = imageGroup;
    this.textGroupName = textGroupName;
    this.textGroupStatus = textGroupStatus;
    this.viewCompleted = viewCompleted;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. addView below attaches the root and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_report_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Five lookups run in field order. For example, a layout lacking both textGroupStatus and
    // viewProgress fails at the third step and the message names textGroupStatus.
    missingId: {
      id = R.id.imageGroup;
      AppCompatImageView imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.textGroupName;
      AppCompatTextView textGroupName = ViewBindings.findChildViewById(rootView, id);
      if (textGroupName == null) {
        break missingId;
      }

      id = R.id.textGroupStatus;
      AppCompatTextView textGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (textGroupStatus == null) {
        break missingId;
      }

      id = R.id.viewCompleted;
      AppCompatImageView viewCompleted = ViewBindings.findChildViewById(rootView, id);
      if (viewCompleted == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed.
      return new ItemReportGroupBinding((ConstraintLayout) rootView, imageGroup, textGroupName,
          textGroupStatus, viewCompleted, viewProgress);
    }
    // Reached only by a break; the numeric id is resolved to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
