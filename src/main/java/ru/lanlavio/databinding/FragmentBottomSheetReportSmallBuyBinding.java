/*
 * Binds the views of the fragment_bottom_sheet_report_small_buy layout to typed, non-null public
 * fields, so callers reach them without doing their own lookups. Either inflate overload builds
 * the view tree and passes its root to bind, which finds each required child by ID and hands them
 * all to the private constructor; bind can also be called on a tree that was inflated elsewhere. A
 * single missing child aborts binding with a NullPointerException that names its ID, so a binding
 * that is returned always holds every view. An instance keeps no state beyond these references,
 * and all of them belong to the one tree under the root FrameLayout.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.lanlavio.R;

/**
 * Implements ViewBinding so that code working with any binding can reach the top view through
 * getRoot; every public field is final and is set once, in the constructor.
 */
public final class FragmentBottomSheetReportSmallBuyBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is kept private and exposed through getRoot with its concrete
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonBuyMore;

  @NonNull
  public final MaterialButton buttonGetPrepaidReport;

  @NonNull
  public final MaterialButton buttonHasNotPrepaidBuyReport;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final CardView cardPersonCheck;

  @NonNull
  public final CheckBox checkboxTermsOfService;

  @NonNull
  public final CheckBox checkboxUserAgreement;

  @NonNull
  public final ImageView imageFoldingArrow;

  @NonNull
  public final EditText inputBirthday;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPassport;

  @NonNull
  public final EditText inputPatronym;

  @NonNull
  public final EditText inputSurname;

  @NonNull
  public final RecyclerView recyclerReportBuyingVariants;

  @NonNull
  public final AppCompatTextView textBalance;

  @NonNull
  public final TextView textPersonReportExample;

  @NonNull
  public final AppCompatTextView textPrepaidLabel;

  /**
   * Declared as a plain View, unlike the other fields, so it is tied to no particular widget
   * class.
   */
  @NonNull
  public final View viewBottomPadding;

  @NonNull
  public final LinearLayout viewCheckpersonDetails;

  @NonNull
  public final LinearLayout viewError;

  @NonNull
  public final ProgressBar viewGetPrepaidProgress;

  @NonNull
  public final LinearLayout viewHasNotPrepaidReports;

  @NonNull
  public final ConstraintLayout viewHasPrepaidReports;

  @NonNull
  public final LinearLayout viewPersonData;

  @NonNull
  public final ProgressBar viewProgress;

  /**
   * Private, so an instance can only be obtained through bind, which ensures every argument was
   * found in the same tree; the parameters follow the order of the fields.
   */
  private FragmentBottomSheetReportSmallBuyBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonBuyMore, @NonNull MaterialButton buttonGetPrepaidReport,
      @NonNull MaterialButton buttonHasNotPrepaidBuyReport, @NonNull MaterialButton buttonRetry,
      @NonNull CardView cardPersonCheck, @NonNull CheckBox checkboxTermsOfService,
      @NonNull CheckBox checkboxUserAgreement, @NonNull ImageView imageFoldingArrow,
      @NonNull EditText inputBirthday, @NonNull EditText inputName, @NonNull EditText inputPassport,
      @NonNull EditText inputPatronym, @NonNull EditText inputSurname,
      @NonNull RecyclerView recyclerReportBuyingVariants, @NonNull AppCompatTextView textBalance,
      @NonNull TextView textPersonReportExample, @NonNull AppCompatTextView textPrepaidLabel,
      @NonNull View viewBottomPadding, @NonNull LinearLayout viewCheckpersonDetails,
      @NonNull LinearLayout viewError, @NonNull ProgressBar viewGetPrepaidProgress,
      @NonNull LinearLayout viewHasNotPrepaidReports,
      @NonNull ConstraintLayout viewHasPrepaidReports, @NonNull LinearLayout viewPersonData,
      @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.buttonBuyMore = buttonBuyMore;
    this.buttonGetPrepaidReport = buttonGetPrepaidReport;
    this.buttonHasNotPrepaidBuyReport = buttonHasNotPrepaidBuyReport;
    this.buttonRetry = buttonRetry;
    this.cardPersonCheck = cardPersonCheck;
    this.checkboxTermsOfService = checkboxTermsOfService;
    this.checkboxUserAgreement = checkboxUserAgreement;
    this.imageFoldingArrow = imageFoldingArrow;
    this.inputBirthday = inputBirthday;
    this.inputName = inputName;
    this.inputPassport = inputPassport;
    this.inputPatronym = inputPatronym;
    this.inputSurname = inputSurname;
    this.recyclerReportBuyingVariants = recyclerReportBuyingVariants;
    this.textBalance = textBalance;
    this.textPersonReportExample = textPersonReportExample;
    this.textPrepaidLabel = textPrepaidLabel;
    this.viewBottomPadding = viewBottomPadding;
    this.viewCheckpersonDetails = viewCheckpersonDetails;
    this.viewError = viewError;
    this.viewGetPrepaidProgress = viewGetPrepaidProgress;
    this.viewHasNotPrepaidReports = viewHasNotPrepaidReports;
    this.viewHasPrepaidReports = viewHasPrepaidReports;
    this.viewPersonData = viewPersonData;
    this.viewProgress = viewProgress;
  }

  /**
   * Returns the same FrameLayout object that was passed to bind, which is the view to place in a
   * hierarchy or hand to a host as its content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentBottomSheetReportSmallBuyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, so the root receives layout params
   * made for that parent, and then attaches it by hand only when asked; when attachToParent is
   * true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static FragmentBottomSheetReportSmallBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_report_small_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and returns a binding only when all 25 are found;
   * the root must also be a FrameLayout.
   */
  @NonNull
  public static FragmentBottomSheetReportSmallBuyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step stores the ID in id before searching, so when a lookup returns null and breaks
    // out, id still names the view that failed; for example, if the first four buttons are found
    // but cardPersonCheck is not, control leaves with id equal to R.id.cardPersonCheck and the
    // later lookups never run.
    missingId: {
      id = R.id.buttonBuyMore;
      // findChildViewById searches the root's descendants but not the root itself, and its result
      // is cast to the declared type at this assignment, so a view with this ID but of another
      // class fails with a ClassCastException rather than the missing-view error.
      MaterialButton buttonBuyMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyMore == null) {
        break missingId;
      }

      id = R.id.buttonGetPrepaidReport;
      MaterialButton buttonGetPrepaidReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetPrepaidReport == null) {
        break missingId;
      }

      id = R.id.buttonHasNotPrepaidBuyReport;
      MaterialButton buttonHasNotPrepaidBuyReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonHasNotPrepaidBuyReport == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.cardPersonCheck;
      CardView cardPersonCheck = ViewBindings.findChildViewById(rootView, id);
      if (cardPersonCheck == null) {
        break missingId;
      }

      id = R.id.checkboxTermsOfService;
      CheckBox checkboxTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermsOfService == null) {
        break missingId;
      }

      id = R.id.checkboxUserAgreement;
      CheckBox checkboxUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUserAgreement == null) {
        break missingId;
      }

      id = R.id.imageFoldingArrow;
      ImageView imageFoldingArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageFoldingArrow == null) {
        break missingId;
      }

      // The five EditText lookups accept any EditText subclass placed under these IDs, because the
      // type is checked only through the assignment cast.
      id = R.id.inputBirthday;
      EditText inputBirthday = ViewBindings.findChildViewById(rootView, id);
      if (inputBirthday == null) {
        break missingId;
      }

      id = R.id.inputName;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputPassport;
      EditText inputPassport = ViewBindings.findChildViewById(rootView, id);
      if (inputPassport == null) {
        break missingId;
      }

      id = R.id.inputPatronym;
      EditText inputPatronym = ViewBindings.findChildViewById(rootView, id);
      if (inputPatronym == null) {
        break missingId;
      }

      id = R.id.inputSurname;
      EditText inputSurname = ViewBindings.findChildViewById(rootView, id);
      if (inputSurname == null) {
        break missingId;
      }

      id = R.id.recyclerReportBuyingVariants;
      RecyclerView recyclerReportBuyingVariants = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReportBuyingVariants == null) {
        break missingId;
      }

      id = R.id.textBalance;
      // Typed as AppCompatTextView, unlike textPersonReportExample, so a view under this ID that
      // is only a TextView would fail the cast.
      AppCompatTextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.textPersonReportExample;
      TextView textPersonReportExample = ViewBindings.findChildViewById(rootView, id);
      if (textPersonReportExample == null) {
        break missingId;
      }

      id = R.id.textPrepaidLabel;
      AppCompatTextView textPrepaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPrepaidLabel == null) {
        break missingId;
      }

      id = R.id.viewBottomPadding;
      // Typed as a plain View, so any view class under this ID satisfies the lookup; only its
      // presence is checked.
      View viewBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomPadding == null) {
        break missingId;
      }

      id = R.id.viewCheckpersonDetails;
      LinearLayout viewCheckpersonDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckpersonDetails == null) {
        break missingId;
      }

      id = R.id.viewError;
      LinearLayout viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }

      id = R.id.viewGetPrepaidProgress;
      ProgressBar viewGetPrepaidProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewGetPrepaidProgress == null) {
        break missingId;
      }

      id = R.id.viewHasNotPrepaidReports;
      LinearLayout viewHasNotPrepaidReports = ViewBindings.findChildViewById(rootView, id);
      if (viewHasNotPrepaidReports == null) {
        break missingId;
      }

      id = R.id.viewHasPrepaidReports;
      ConstraintLayout viewHasPrepaidReports = ViewBindings.findChildViewById(rootView, id);
      if (viewHasPrepaidReports == null) {
        break missingId;
      }

      id = R.id.viewPersonData;
      LinearLayout viewPersonData = ViewBindings.findChildViewById(rootView, id);
      if (viewPersonData == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all 25 views were found in this
      // tree.
      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported as
      // such even when the root is also of the wrong type; a root that is not a FrameLayout throws
      // a ClassCastException here.
      return new FragmentBottomSheetReportSmallBuyBinding((FrameLayout) rootView, buttonBuyMore,
          buttonGetPrepaidReport, buttonHasNotPrepaidBuyReport, buttonRetry, cardPersonCheck,
          checkboxTermsOfService, checkboxUserAgreement, imageFoldingArrow, inputBirthday, inputName,
          inputPassport, inputPatronym, inputSurname, recyclerReportBuyingVariants, textBalance,
          textPersonReportExample, textPrepaidLabel, viewBottomPadding, viewCheckpersonDetails,
          viewError, viewGetPrepaidProgress, viewHasNotPrepaidReports, viewHasPrepaidReports,
          viewPersonData, viewProgress);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name of the
    // form package:id/entry, so the message shows the layout ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
