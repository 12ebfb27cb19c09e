/*
 * Connects the payment detail layout to typed view references. Either inflate overload expands
 * R.layout.fragment_payment_detail and passes its root to bind. bind looks up eighteen descendant
 * views by id and hands them to the private constructor, together with the root cast to
 * CoordinatorLayout. The resulting object only holds these references and does no work after
 * construction. If any id is absent, bind throws instead of returning a partial object, so every
 * public field is usable once an instance exists.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.lanlavio.R;

/**
 * Every field is final and set once, so a fresh instance from inflate or bind is needed after the
 * layout is inflated again; old references keep pointing at the previous views.
 */
public final class FragmentPaymentDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed CoordinatorLayout because bind casts the
   * layout root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Public view fields are never null on a built instance, because bind reaches the constructor
   * only after every lookup has returned a view.
   */
  @NonNull
  public final MaterialButton buttonPaymentDetailDownloadPdf;

  @NonNull
  public final MaterialButton buttonPaymentDetailPrintPdf;

  @NonNull
  public final MaterialButton buttonPaymentDetailSendToEmail;

  @NonNull
  public final FloatingActionButton fabPaymentDetailInfo;

  @NonNull
  public final AppCompatImageView imagePaymentDetailRegistrationNumber;

  @NonNull
  public final AppCompatTextView textPaymentDetailAmount;

  @NonNull
  public final AppCompatTextView textPaymentDetailDate;

  @NonNull
  public final AppCompatTextView textPaymentDetailPackage;

  @NonNull
  public final AppCompatTextView textPaymentDetailPrepaidCount;

  @NonNull
  public final AppCompatTextView textPaymentDetailRegistrationNumber;

  @NonNull
  public final AppCompatTextView textPaymentDetailVin;

  @NonNull
  public final AppCompatTextView textPaymentType;

  @NonNull
  public final LinearLayout viewDetailButtons;

  @NonNull
  public final ProgressBar viewDownloadPdfProgress;

  /**
   * Declared as plain View, so the lookup in bind accepts any widget class for this id and callers
   * get only View methods.
   */
  @NonNull
  public final View viewHeaderDivider;

  @NonNull
  public final ProgressBar viewPrintPdfProgress;

  @NonNull
  public final ProgressBar viewSendToEmailProgress;

  @NonNull
  public final AppCompatImageView viewZigzag;

  /**
   * Private, and bind is its only caller, so all nineteen arguments have already been checked for
   * null; the body only stores references.
   */
  private FragmentPaymentDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonPaymentDetailDownloadPdf,
      @NonNull MaterialButton buttonPaymentDetailPrintPdf,
      @NonNull MaterialButton buttonPaymentDetailSendToEmail,
      @NonNull FloatingActionButton fabPaymentDetailInfo,
      @NonNull AppCompatImageView imagePaymentDetailRegistrationNumber,
      @NonNull AppCompatTextView textPaymentDetailAmount,
      @NonNull AppCompatTextView textPaymentDetailDate,
      @NonNull AppCompatTextView textPaymentDetailPackage,
      @NonNull AppCompatTextView textPaymentDetailPrepaidCount,
      @NonNull AppCompatTextView textPaymentDetailRegistrationNumber,
      @NonNull AppCompatTextView textPaymentDetailVin, @NonNull AppCompatTextView textPaymentType,
      @NonNull LinearLayout viewDetailButtons, @NonNull ProgressBar viewDownloadPdfProgress,
      @NonNull View viewHeaderDivider, @NonNull ProgressBar viewPrintPdfProgress,
      @NonNull ProgressBar viewSendToEmailProgress, @NonNull AppCompatImageView viewZigzag) {
    this.rootView = rootView;
    this.buttonPaymentDetailDownloadPdf = buttonPaymentDetailDownloadPdf;
    this.buttonPaymentDetailPrintPdf = buttonPaymentDetailPrintPdf;
    this.buttonPaymentDetailSendToEmail = buttonPaymentDetailSendToEmail;
    this.fabPaymentDetailInfo = fabPaymentDetailInfo;
    this.imagePaymentDetailRegistrationNumber = imagePaymentDetailRegistrationNumber;
    this.textPaymentDetailAmount = textPaymentDetailAmount;
    this.textPaymentDetailDate = textPaymentDetailDate;
    this.textPaymentDetailPackage = textPaymentDetailPackage;
    this.textPaymentDetailPrepaidCount = textPaymentDetailPrepaidCount;
    this.textPaymentDetailRegistrationNumber = textPaymentDetailRegistrationNumber;
    this.textPaymentDetailVin = textPaymentDetailVin;
    this.textPaymentType = textPaymentType;
    this.viewDetailButtons = viewDetailButtons;
    this.viewDownloadPdfProgress = viewDownloadPdfProgress;
    this.viewHeaderDivider = viewHeaderDivider;
    this.viewPrintPdfProgress = viewPrintPdfProgress;
    this.viewSendToEmailProgress = viewSendToEmailProgress;
    this.viewZigzag = viewZigzag;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout type and returns the same
   * object bind received.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters have nothing to be resolved
   * against and the returned hierarchy is detached.
   */
  @NonNull
  public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for building the root's layout parameters. Attach
    // is always false here, so the call returns the layout root rather than the parent, and that
    // root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_payment_detail, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, not only on a root from inflate. Lookups
   * run in alphabetical order of field name, which decides which id the error names when several
   * are absent.
   */
  @NonNull
  public static FragmentPaymentDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor and landing on
    // the error path below; success leaves only through the return inside.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that came back
      // null.
      id = R.id.buttonPaymentDetailDownloadPdf;
      // findChildViewById returns null when no descendant has the id. Its result is cast to the
      // local's type, so a view of another class raises ClassCastException here instead of taking
      // the null path.
      MaterialButton buttonPaymentDetailDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaymentDetailDownloadPdf == null) {
        break missingId;
      }

      id = R.id.buttonPaymentDetailPrintPdf;
      MaterialButton buttonPaymentDetailPrintPdf = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaymentDetailPrintPdf == null) {
        break missingId;
      }

      id = R.id.buttonPaymentDetailSendToEmail;
      MaterialButton buttonPaymentDetailSendToEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaymentDetailSendToEmail == null) {
        break missingId;
      }

      id = R.id.fabPaymentDetailInfo;
      FloatingActionButton fabPaymentDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (fabPaymentDetailInfo == null) {
        break missingId;
      }

      // Example: if the first four views exist and this one does not, the break leaves id as
      // R.id.imagePaymentDetailRegistrationNumber and the thirteen later lookups never run.
      id = R.id.imagePaymentDetailRegistrationNumber;
      AppCompatImageView imagePaymentDetailRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (imagePaymentDetailRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.textPaymentDetailAmount;
      AppCompatTextView textPaymentDetailAmount = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentDetailAmount == null) {
        break missingId;
      }

      id = R.id.textPaymentDetailDate;
      AppCompatTextView textPaymentDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentDetailDate == null) {
        break missingId;
      }

      id = R.id.textPaymentDetailPackage;
      AppCompatTextView textPaymentDetailPackage = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentDetailPackage == null) {
        break missingId;
      }

      id = R.id.textPaymentDetailPrepaidCount;
      AppCompatTextView textPaymentDetailPrepaidCount = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentDetailPrepaidCount == null) {
        break missingId;
      }

      id = R.id.textPaymentDetailRegistrationNumber;
      AppCompatTextView textPaymentDetailRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentDetailRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.textPaymentDetailVin;
      AppCompatTextView textPaymentDetailVin = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentDetailVin == null) {
        break missingId;
      }

      id = R.id.textPaymentType;
      AppCompatTextView textPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentType == null) {
        break missingId;
      }

      id = R.id.viewDetailButtons;
      LinearLayout viewDetailButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailButtons == null) {
        break missingId;
      }

      id = R.id.viewDownloadPdfProgress;
      ProgressBar viewDownloadPdfProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewDownloadPdfProgress == null) {
        break missingId;
      }

      id = R.id.viewHeaderDivider;
      View viewHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDivider == null) {
        break missingId;
      }

      id = R.id.viewPrintPdfProgress;
      ProgressBar viewPrintPdfProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewPrintPdfProgress == null) {
        break missingId;
      }

      id = R.id.viewSendToEmailProgress;
      ProgressBar viewSendToEmailProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewSendToEmailProgress == null) {
        break missingId;
      }

      id = R.id.viewZigzag;
      AppCompatImageView viewZigzag = ViewBindings.findChildViewById(rootView, id);
      if (viewZigzag == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout. Any other root type throws
      // ClassCastException, and only after all eighteen lookups have succeeded.
      return new FragmentPaymentDetailBinding((CoordinatorLayout) rootView,
          buttonPaymentDetailDownloadPdf, buttonPaymentDetailPrintPdf, buttonPaymentDetailSendToEmail,
          fabPaymentDetailInfo, imagePaymentDetailRegistrationNumber, textPaymentDetailAmount,
          textPaymentDetailDate, textPaymentDetailPackage, textPaymentDetailPrepaidCount,
          textPaymentDetailRegistrationNumber, textPaymentDetailVin, textPaymentType,
          viewDetailButtons, viewDownloadPdfProgress, viewHeaderDivider, viewPrintPdfProgress,
          viewSendToEmailProgress, viewZigzag);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing textPaymentDetailVin gives a message ending in
    // id/textPaymentDetailVin. This local may share the label's name because labels live in their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract: callers never receive a null or half-filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
