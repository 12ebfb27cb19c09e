/*
 * Binds the fragment_settings layout to typed references for twenty-seven views under a
 * NestedScrollView root. The inflate methods build the view tree and pass it to bind, which looks
 * up every required id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The object only holds final references to the views present at bind time. The
 * layout carries two groups of views: one named for settings (balance, username, payments,
 * sign-out) and one for a sign-in form (email, password, sign-in and sign-up buttons, progress).
 * Callers reach both groups through one binding.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.lanlavio.R;

/**
 * Instances come only from bind, because the constructor is private; every field is assigned once
 * there and is non-null because bind checks each lookup first.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose NestedScrollView return type spares callers a
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonChooseServer;

  @NonNull
  public final AppCompatTextView buttonRecovery;

  @NonNull
  public final MaterialButton buttonSettingsBuyMore;

  @NonNull
  public final AppCompatTextView buttonSettingsDeposit;

  @NonNull
  public final AppCompatTextView buttonSettingsPayments;

  @NonNull
  public final MaterialButton buttonSettingsSignIn;

  @NonNull
  public final MaterialButton buttonSettingsSignOut;

  @NonNull
  public final AppCompatTextView buttonSettingsUserAccount;

  @NonNull
  public final MaterialButton buttonSignIn;

  @NonNull
  public final MaterialButton buttonSignUp;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextInputEditText editSignInEmail;

  @NonNull
  public final TextInputEditText editSignInPassword;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconPassword;

  @NonNull
  public final ProgressBar progressSignOut;

  @NonNull
  public final LinearLayout settingsView;

  @NonNull
  public final LinearLayout signInView;

  @NonNull
  public final AppCompatTextView textSettingsBalance;

  @NonNull
  public final AppCompatTextView textSettingsBalanceLabel;

  @NonNull
  public final AppCompatTextView textSettingsPrepaidLabel;

  @NonNull
  public final AppCompatTextView textSettingsUsername;

  @NonNull
  public final TextInputLayout tilSignInEmail;

  @NonNull
  public final TextInputLayout tilSignInPassword;

  @NonNull
  public final CardView viewSettingsBalanceInfo;

  @NonNull
  public final FrameLayout viewSettingsUserInfo;

  @NonNull
  public final ProgressBar viewSignInProgress;

  /**
   * Arguments are positional and many share a type; for example, buttonSignIn and buttonSignUp are
   * both MaterialButton. Swapping two of them in bind's call would still compile but would bind
   * the wrong views, so the order here and there must match.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonChooseServer, @NonNull AppCompatTextView buttonRecovery,
      @NonNull MaterialButton buttonSettingsBuyMore,
      @NonNull AppCompatTextView buttonSettingsDeposit,
      @NonNull AppCompatTextView buttonSettingsPayments,
      @NonNull MaterialButton buttonSettingsSignIn, @NonNull MaterialButton buttonSettingsSignOut,
      @NonNull AppCompatTextView buttonSettingsUserAccount, @NonNull MaterialButton buttonSignIn,
      @NonNull MaterialButton buttonSignUp, @NonNull FrameLayout container,
      @NonNull TextInputEditText editSignInEmail, @NonNull TextInputEditText editSignInPassword,
      @NonNull ImageView iconEmail, @NonNull ImageView iconPassword,
      @NonNull ProgressBar progressSignOut, @NonNull LinearLayout settingsView,
      @NonNull LinearLayout signInView, @NonNull AppCompatTextView textSettingsBalance,
      @NonNull AppCompatTextView textSettingsBalanceLabel,
      @NonNull AppCompatTextView textSettingsPrepaidLabel,
      @NonNull AppCompatTextView textSettingsUsername, @NonNull TextInputLayout tilSignInEmail,
      @NonNull TextInputLayout tilSignInPassword, @NonNull CardView viewSettingsBalanceInfo,
      @NonNull FrameLayout viewSettingsUserInfo, @NonNull ProgressBar viewSignInProgress) {
    this.rootView = rootView;
    this.buttonChooseServer = buttonChooseServer;
    this.buttonRecovery = buttonRecovery;
    this.buttonSettingsBuyMore = buttonSettingsBuyMore;
    this.buttonSettingsDeposit = buttonSettingsDeposit;
    this.buttonSettingsPayments = buttonSettingsPayments;
    this.buttonSettingsSignIn = buttonSettingsSignIn;
    this.buttonSettingsSignOut = buttonSettingsSignOut;
    this.buttonSettingsUserAccount = buttonSettingsUserAccount;
    this.buttonSignIn = buttonSignIn;
    this.buttonSignUp = buttonSignUp;
    this.container = container;
    this.editSignInEmail = editSignInEmail;
    this.editSignInPassword = editSignInPassword;
    this.iconEmail = iconEmail;
    this.iconPassword = iconPassword;
    this.progressSignOut = progressSignOut;
    this.settingsView = settingsView;
    this.signInView = signInView;
    this.textSettingsBalance = textSettingsBalance;
    this.textSettingsBalanceLabel = textSettingsBalanceLabel;
    this.textSettingsPrepaidLabel = textSettingsPrepaidLabel;
    this.textSettingsUsername = textSettingsUsername;
    this.tilSignInEmail = tilSignInEmail;
    this.tilSignInPassword = tilSignInPassword;
    this.viewSettingsBalanceInfo = viewSettingsBalanceInfo;
    this.viewSettingsUserInfo = viewSettingsUserInfo;
    this.viewSignInProgress = viewSignInProgress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false. With no parent, LayoutInflater drops the root's
   * layout_ attributes, so the caller supplies layout params when adding the view later.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and returns the layout's own root instead of parent. Attaching is done separately, so bind
    // always receives that root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, for example one a fragment already inflated. The
   * root must be a NestedScrollView, or the cast at the return throws a ClassCastException, but
   * only after all lookups have succeeded.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block and skips the return, so control reaches the
    // throw with id still holding the failed view's id. On success the return leaves the method,
    // so the code after the block runs only on failure.
    missingId: {
      id = R.id.buttonChooseServer;
      // findChildViewById is generic, so its result takes the declared type. A view with this id
      // but of a different class would fail with a ClassCastException here rather than the
      // missing-view exception.
      MaterialButton buttonChooseServer = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseServer == null) {
        break missingId;
      }

      id = R.id.buttonRecovery;
      AppCompatTextView buttonRecovery = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecovery == null) {
        break missingId;
      }

      id = R.id.buttonSettingsBuyMore;
      MaterialButton buttonSettingsBuyMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsBuyMore == null) {
        break missingId;
      }

      id = R.id.buttonSettingsDeposit;
      AppCompatTextView buttonSettingsDeposit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsDeposit == null) {
        break missingId;
      }

      id = R.id.buttonSettingsPayments;
      AppCompatTextView buttonSettingsPayments = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsPayments == null) {
        break missingId;
      }

      id = R.id.buttonSettingsSignIn;
      MaterialButton buttonSettingsSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsSignIn == null) {
        break missingId;
      }

      id = R.id.buttonSettingsSignOut;
      MaterialButton buttonSettingsSignOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsSignOut == null) {
        break missingId;
      }

      id = R.id.buttonSettingsUserAccount;
      AppCompatTextView buttonSettingsUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsUserAccount == null) {
        break missingId;
      }

      // Lookup order is reporting order: if both buttonSignIn and buttonSignUp are absent, only
      // buttonSignIn is named, because the first break ends the search.
      id = R.id.buttonSignIn;
      MaterialButton buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.buttonSignUp;
      MaterialButton buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editSignInEmail;
      TextInputEditText editSignInEmail = ViewBindings.findChildViewById(rootView, id);
      if (editSignInEmail == null) {
        break missingId;
      }

      id = R.id.editSignInPassword;
      TextInputEditText editSignInPassword = ViewBindings.findChildViewById(rootView, id);
      if (editSignInPassword == null) {
        break missingId;
      }

      id = R.id.iconEmail;
      ImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.iconPassword;
      ImageView iconPassword = ViewBindings.findChildViewById(rootView, id);
      if (iconPassword == null) {
        break missingId;
      }

      id = R.id.progressSignOut;
      ProgressBar progressSignOut = ViewBindings.findChildViewById(rootView, id);
      if (progressSignOut == null) {
        break missingId;
      }

      // settingsView and signInView are both required, so a layout lacking either group fails to
      // bind at all instead of yielding a partial binding.
      id = R.id.settingsView;
      LinearLayout settingsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsView == null) {
        break missingId;
      }

      id = R.id.signInView;
      LinearLayout signInView = ViewBindings.findChildViewById(rootView, id);
      if (signInView == null) {
        break missingId;
      }

      id = R.id.textSettingsBalance;
      AppCompatTextView textSettingsBalance = ViewBindings.findChildViewById(rootView, id);
      if (textSettingsBalance == null) {
        break missingId;
      }

      id = R.id.textSettingsBalanceLabel;
      AppCompatTextView textSettingsBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSettingsBalanceLabel == null) {
        break missingId;
      }

      id = R.id.textSettingsPrepaidLabel;
      AppCompatTextView textSettingsPrepaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSettingsPrepaidLabel == null) {
        break missingId;
      }

      id = R.id.textSettingsUsername;
      AppCompatTextView textSettingsUsername = ViewBindings.findChildViewById(rootView, id);
      if (textSettingsUsername == null) {
        break missingId;
      }

      id = R.id.tilSignInEmail;
      TextInputLayout tilSignInEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilSignInEmail == null) {
        break missingId;
      }

      id = R.id.tilSignInPassword;
      TextInputLayout tilSignInPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilSignInPassword == null) {
        break missingId;
      }

      id = R.id.viewSettingsBalanceInfo;
      CardView viewSettingsBalanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingsBalanceInfo == null) {
        break missingId;
      }

      id = R.id.viewSettingsUserInfo;
      FrameLayout viewSettingsUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingsUserInfo == null) {
        break missingId;
      }

      // This is the last check; the constructor is reached only when all twenty-seven lookups have
      // returned a view.
      id = R.id.viewSignInProgress;
      ProgressBar viewSignInProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewSignInProgress == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root of the wrong type is reported as a
      // ClassCastException, never as a missing view.
      return new FragmentSettingsBinding((NestedScrollView) rootView, buttonChooseServer,
          buttonRecovery, buttonSettingsBuyMore, buttonSettingsDeposit, buttonSettingsPayments,
          buttonSettingsSignIn, buttonSettingsSignOut, buttonSettingsUserAccount, buttonSignIn,
          buttonSignUp, container, editSignInEmail, editSignInPassword, iconEmail, iconPassword,
          progressSignOut, settingsView, signInView, textSettingsBalance, textSettingsBalanceLabel,
          textSettingsPrepaidLabel, textSettingsUsername, tilSignInEmail, tilSignInPassword,
          viewSettingsBalanceInfo, viewSettingsUserInfo, viewSignInProgress);
    }
    // getResourceName returns the package:type/entry form. For example, if progressSignOut is
    // absent, id holds R.id.progressSignOut here and the message ends with "id/progressSignOut".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is always a NullPointerException, whatever view is missing, so callers catching
    // failures from bind must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
