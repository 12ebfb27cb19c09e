/*
 * Inflates the fragment_payment_confirm layout or wraps an already inflated tree, and gives typed,
 * non-null access to 24 of its child views plus the root. Both inflate overloads finish in bind,
 * which looks up every view by id. The private constructor runs only after every lookup has
 * succeeded, so an instance never holds a partly bound layout. A missing id is reported by
 * resource name through a NullPointerException, and no binding is returned. Once built, the
 * binding holds fixed references that callers read directly, and getRoot supplies the view to
 * attach or return.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.lanlavio.R;

public final class FragmentPaymentConfirmBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the given root to that class, so callers get the
   * top view through getRoot without a cast of their own.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonApplyPromo;

  @NonNull
  public final MaterialButton buttonBuy;

  @NonNull
  public final MaterialButton buttonCancelPromo;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editPhone;

  @NonNull
  public final TextInputEditText editPhoneCountryCode;

  @NonNull
  public final TextInputEditText editPromo;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconPhone;

  @NonNull
  public final AppCompatImageView imageRegistrationNumber;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textInfo;

  @NonNull
  public final AppCompatTextView textInfoAboutSending;

  @NonNull
  public final AppCompatTextView textInputType;

  @NonNull
  public final AppCompatTextView textPaymentConfirmNewPrice;

  @NonNull
  public final AppCompatTextView textPaymentConfirmOldPrice;

  @NonNull
  public final TextView textPhoneCaption;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilPhoneCountryCode;

  @NonNull
  public final TextInputLayout tilPromo;

  @NonNull
  public final ProgressBar viewApplyPromoProgress;

  @NonNull
  public final ProgressBar viewBuyProgress;

  @NonNull
  public final LinearLayout viewUserInfo;

  /**
   * Private so that bind is the only way to build an instance; it takes the root plus the 24
   * resolved views in field order, 25 arguments in all, and only stores them.
   */
  private FragmentPaymentConfirmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonApplyPromo, @NonNull MaterialButton buttonBuy,
      @NonNull MaterialButton buttonCancelPromo, @NonNull TextInputEditText editEmail,
      @NonNull TextInputEditText editPhone, @NonNull TextInputEditText editPhoneCountryCode,
      @NonNull TextInputEditText editPromo, @NonNull ImageView iconEmail,
      @NonNull ImageView iconPhone, @NonNull AppCompatImageView imageRegistrationNumber,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textInfo,
      @NonNull AppCompatTextView textInfoAboutSending, @NonNull AppCompatTextView textInputType,
      @NonNull AppCompatTextView textPaymentConfirmNewPrice,
      @NonNull AppCompatTextView textPaymentConfirmOldPrice, @NonNull TextView textPhoneCaption,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPhone,
      @NonNull TextInputLayout tilPhoneCountryCode, @NonNull TextInputLayout tilPromo,
      @NonNull ProgressBar viewApplyPromoProgress, @NonNull ProgressBar viewBuyProgress,
      @NonNull LinearLayout viewUserInfo) {
    this.rootView = rootView;
    this.buttonApplyPromo = buttonApplyPromo;
    this.buttonBuy = buttonBuy;
    this.buttonCancelPromo = buttonCancelPromo;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
    this.editPhoneCountryCode = editPhoneCountryCode;
    this.editPromo = editPromo;
    this.iconEmail = iconEmail;
    this.iconPhone = iconPhone;
    this.imageRegistrationNumber = imageRegistrationNumber;
    this.textDescription = textDescription;
    this.textInfo = textInfo;
    this.textInfoAboutSending = textInfoAboutSending;
    this.textInputType = textInputType;
    this.textPaymentConfirmNewPrice = textPaymentConfirmNewPrice;
    this.textPaymentConfirmOldPrice = textPaymentConfirmOldPrice;
    this.textPhoneCaption = textPhoneCaption;
    this.tilEmail = tilEmail;
    this.tilPhone = tilPhone;
    this.tilPhoneCountryCode = tilPhoneCountryCode;
    this.tilPromo = tilPromo;
    this.viewApplyPromoProgress = viewApplyPromoProgress;
    this.viewBuyProgress = viewBuyProgress;
    this.viewUserInfo = viewUserInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Always the same object passed to bind; the binding never swaps its root.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attachToRoot
    // stays false, so the returned view is the inflated root itself rather than the parent, and
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_payment_confirm, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly and would throw a NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases, so a layout that lacks any required id fails right
    // here at inflation time.
    return bind(root);
  }

  /**
   * Accepts any view whose root is a CoordinatorLayout and whose tree holds all 24 ids; each
   * lookup goes through ViewBindings.findChildViewById on rootView, and the cast before the
   * constructor throws a ClassCastException if the root has another type.
   */
  @NonNull
  public static FragmentPaymentConfirmBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id kept for the error message.
    int id;
    // The labeled block holds every lookup and the return; a break skips the return and falls
    // through to the error lines, so the throw runs only when a view is absent. The label may
    // share its name with the later local missingId because labels live in a separate namespace.
    missingId: {
      // Lookups run in field order and id is overwritten before each one, so only the first absent
      // view is reported: if both buttonBuy and tilPromo were missing, the message would name
      // buttonBuy alone.
      id = R.id.buttonApplyPromo;
      MaterialButton buttonApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyPromo == null) {
        break missingId;
      }

      id = R.id.buttonBuy;
      MaterialButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.buttonCancelPromo;
      MaterialButton buttonCancelPromo = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelPromo == null) {
        break missingId;
      }

      id = R.id.editEmail;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPhone;
      TextInputEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editPhoneCountryCode;
      TextInputEditText editPhoneCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneCountryCode == null) {
        break missingId;
      }

      id = R.id.editPromo;
      TextInputEditText editPromo = ViewBindings.findChildViewById(rootView, id);
      if (editPromo == null) {
        break missingId;
      }

      id = R.id.iconEmail;
      ImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.iconPhone;
      ImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      id = R.id.imageRegistrationNumber;
      AppCompatImageView imageRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (imageRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textInfo;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textInfoAboutSending;
      AppCompatTextView textInfoAboutSending = ViewBindings.findChildViewById(rootView, id);
      if (textInfoAboutSending == null) {
        break missingId;
      }

      id = R.id.textInputType;
      AppCompatTextView textInputType = ViewBindings.findChildViewById(rootView, id);
      if (textInputType == null) {
        break missingId;
      }

      id = R.id.textPaymentConfirmNewPrice;
      AppCompatTextView textPaymentConfirmNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentConfirmNewPrice == null) {
        break missingId;
      }

      id = R.id.textPaymentConfirmOldPrice;
      AppCompatTextView textPaymentConfirmOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentConfirmOldPrice == null) {
        break missingId;
      }

      id = R.id.textPhoneCaption;
      TextView textPhoneCaption = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneCaption == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tilPhoneCountryCode;
      TextInputLayout tilPhoneCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneCountryCode == null) {
        break missingId;
      }

      id = R.id.tilPromo;
      TextInputLayout tilPromo = ViewBindings.findChildViewById(rootView, id);
      if (tilPromo == null) {
        break missingId;
      }

      id = R.id.viewApplyPromoProgress;
      ProgressBar viewApplyPromoProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewApplyPromoProgress == null) {
        break missingId;
      }

      id = R.id.viewBuyProgress;
      ProgressBar viewBuyProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyProgress == null) {
        break missingId;
      }

      id = R.id.viewUserInfo;
      LinearLayout viewUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfo == null) {
        break missingId;
      }

      // Reached only when all 24 lookups have returned views.
      return new FragmentPaymentConfirmBinding((CoordinatorLayout) rootView, buttonApplyPromo,
          buttonBuy, buttonCancelPromo, editEmail, editPhone, editPhoneCountryCode, editPromo,
          iconEmail, iconPhone, imageRegistrationNumber, textDescription, textInfo,
          textInfoAboutSending, textInputType, textPaymentConfirmNewPrice, textPaymentConfirmOldPrice,
          textPhoneCaption, tilEmail, tilPhone, tilPhoneCountryCode, tilPromo, viewApplyPromoProgress,
          viewBuyProgress, viewUserInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended with concat, and the exception replaces any result, so callers
    // never receive a binding for an incomplete tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
