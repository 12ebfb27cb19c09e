/*
 * Gives typed access to the twenty views of the fragment_report_creating layout under a
 * CoordinatorLayout root: a LinearLayout, a RecyclerView, a Guideline, two ProgressBars, two
 * AppCompatImageViews and thirteen AppCompatTextViews. The text views include label/text pairs for
 * Body, Chassis, RegistrationNumber, Vin and Year, plus textModel, textCreatingStatus and
 * buttonOpenReport. Callers inflate through either inflate overload or call bind on an existing
 * root; both routes end in bind, which resolves every view by id or throws naming the first
 * missing one. Instances come only from bind, so every public field is non-null.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanlavio.R;

public final class FragmentReportCreatingBinding implements ViewBinding {
  /**
   * Only exposed through getRoot, typed as CoordinatorLayout; bind supplies it by casting the root
   * it was given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView buttonOpenReport;

  @NonNull
  public final AppCompatImageView imageModel;

  @NonNull
  public final AppCompatImageView imageRegistrationNumber;

  @NonNull
  public final AppCompatTextView labelBody;

  @NonNull
  public final AppCompatTextView labelChassis;

  @NonNull
  public final AppCompatTextView labelRegistrationNumber;

  @NonNull
  public final AppCompatTextView labelVin;

  @NonNull
  public final AppCompatTextView labelYear;

  @NonNull
  public final RecyclerView recyclerGroup;

  @NonNull
  public final AppCompatTextView textBody;

  @NonNull
  public final AppCompatTextView textChassis;

  @NonNull
  public final AppCompatTextView textCreatingStatus;

  @NonNull
  public final AppCompatTextView textModel;

  @NonNull
  public final AppCompatTextView textRegistrationNumber;

  @NonNull
  public final AppCompatTextView textVin;

  @NonNull
  public final AppCompatTextView textYear;

  /**
   * A Guideline is a View with its own id, so it is found and held like the other views even
   * though it is invisible and only serves as a constraint anchor.
   */
  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final ProgressBar viewCreatingProgress;

  @NonNull
  public final ProgressBar viewProgress;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private FragmentReportCreatingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView buttonOpenReport, @NonNull AppCompatImageView imageModel,
      @NonNull AppCompatImageView imageRegistrationNumber, @NonNull AppCompatTextView labelBody,
      @NonNull AppCompatTextView labelChassis, @NonNull AppCompatTextView labelRegistrationNumber,
      @NonNull AppCompatTextView labelVin, @NonNull AppCompatTextView labelYear,
      @NonNull RecyclerView recyclerGroup, @NonNull AppCompatTextView textBody,
      @NonNull AppCompatTextView textChassis, @NonNull AppCompatTextView textCreatingStatus,
      @NonNull AppCompatTextView textModel, @NonNull AppCompatTextView textRegistrationNumber,
      @NonNull AppCompatTextView textVin, @NonNull AppCompatTextView textYear,
      @NonNull Guideline verticalGuideline, @NonNull LinearLayout viewContent,
      @NonNull ProgressBar viewCreatingProgress, @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonOpenReport = buttonOpenReport;
    this.imageModel = imageModel;
    this.imageRegistrationNumber = imageRegistrationNumber;
    this.labelBody = labelBody;
    this.labelChassis = labelChassis;
    this.labelRegistrationNumber = labelRegistrationNumber;
    this.labelVin = labelVin;
    this.labelYear = labelYear;
    this.recyclerGroup = recyclerGroup;
    this.textBody = textBody;
    this.textChassis = textChassis;
    this.textCreatingStatus = textCreatingStatus;
    this.textModel = textModel;
    this.textRegistrationNumber = textRegistrationNumber;
    this.textVin = textVin;
    this.textYear = textYear;
    this.verticalGuideline = verticalGuideline;
    this.viewContent = viewContent;
    this.viewCreatingProgress = viewCreatingProgress;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); the result is unattached and its root gets no
   * layout params from a parent.
   */
  @NonNull
  public static FragmentReportCreatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportCreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root itself and parent only
    // supplies layout params. The explicit addView afterwards needs a non-null parent, so null
    // with attachToParent true cannot be used.
    View root = inflater.inflate(R.layout.fragment_report_creating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, buttonOpenReport first and viewProgress last; when several views
   * are absent, the exception names only the earliest in that order.
   */
  @NonNull
  public static FragmentReportCreatingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before searching so the labelled block can break out with it;
      // views found before a failure are locals and are simply discarded.
      id = R.id.buttonOpenReport;
      AppCompatTextView buttonOpenReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenReport == null) {
        break missingId;
      }

      id = R.id.imageModel;
      AppCompatImageView imageModel = ViewBindings.findChildViewById(rootView, id);
      if (imageModel == null) {
        break missingId;
      }

      id = R.id.imageRegistrationNumber;
      AppCompatImageView imageRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (imageRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.labelBody;
      AppCompatTextView labelBody = ViewBindings.findChildViewById(rootView, id);
      if (labelBody == null) {
        break missingId;
      }

      id = R.id.labelChassis;
      AppCompatTextView labelChassis = ViewBindings.findChildViewById(rootView, id);
      if (labelChassis == null) {
        break missingId;
      }

      id = R.id.labelRegistrationNumber;
      AppCompatTextView labelRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.labelVin;
      AppCompatTextView labelVin = ViewBindings.findChildViewById(rootView, id);
      if (labelVin == null) {
        break missingId;
      }

      id = R.id.labelYear;
      AppCompatTextView labelYear = ViewBindings.findChildViewById(rootView, id);
      if (labelYear == null) {
        break missingId;
      }

      // Only the RecyclerView reference is bound; nothing else about it, such as an adapter or
      // layout manager, is configured here.
      id = R.id.recyclerGroup;
      RecyclerView recyclerGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGroup == null) {
        break missingId;
      }

      id = R.id.textBody;
      AppCompatTextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.textChassis;
      AppCompatTextView textChassis = ViewBindings.findChildViewById(rootView, id);
      if (textChassis == null) {
        break missingId;
      }

      id = R.id.textCreatingStatus;
      AppCompatTextView textCreatingStatus = ViewBindings.findChildViewById(rootView, id);
      if (textCreatingStatus == null) {
        break missingId;
      }

      id = R.id.textModel;
      AppCompatTextView textModel = ViewBindings.findChildViewById(rootView, id);
      if (textModel == null) {
        break missingId;
      }

      id = R.id.textRegistrationNumber;
      AppCompatTextView textRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (textRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.textVin;
      AppCompatTextView textVin = ViewBindings.findChildViewById(rootView, id);
      if (textVin == null) {
        break missingId;
      }

      id = R.id.textYear;
      AppCompatTextView textYear = ViewBindings.findChildViewById(rootView, id);
      if (textYear == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.viewContent;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // viewCreatingProgress and viewProgress are separate ids, so both ProgressBars must exist
      // for bind to succeed.
      id = R.id.viewCreatingProgress;
      ProgressBar viewCreatingProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewCreatingProgress == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentReportCreatingBinding((CoordinatorLayout) rootView, buttonOpenReport,
          imageModel, imageRegistrationNumber, labelBody, labelChassis, labelRegistrationNumber,
          labelVin, labelYear, recyclerGroup, textBody, textChassis, textCreatingStatus, textModel,
          textRegistrationNumber, textVin, textYear, verticalGuideline, viewContent,
          viewCreatingProgress, viewProgress);
    }
    // The id left from the failed step is turned into its package:id/entry name, e.g. ending in
    // id/recyclerGroup when that view is missing, and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
