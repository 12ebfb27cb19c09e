/*
 * Binds the fragment_about layout: five tappable children (help, how a report is created, offer,
 * send message, and a LinearLayout for the phone entry) plus a text view for the version name, all
 * under a LinearLayout root. inflate creates the tree and passes it to bind, which resolves the
 * six ids in a fixed order and either returns a binding with every field non-null or throws on the
 * first id not found. Fields are final and set once in the private constructor, so they keep
 * pointing at the views found at bind time.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanlavio.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonAboutHelp;

  @NonNull
  public final AppCompatTextView buttonAboutHowCreatingReport;

  @NonNull
  public final AppCompatTextView buttonAboutOffer;

  /**
   * Typed as LinearLayout rather than AppCompatTextView like the other entries; bind looks it up
   * with that type.
   */
  @NonNull
  public final LinearLayout buttonAboutOurPhone;

  @NonNull
  public final AppCompatTextView buttonAboutSendMessage;

  @NonNull
  public final AppCompatTextView textAboutVersionName;

  private FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buttonAboutHelp,
      @NonNull AppCompatTextView buttonAboutHowCreatingReport,
      @NonNull AppCompatTextView buttonAboutOffer, @NonNull LinearLayout buttonAboutOurPhone,
      @NonNull AppCompatTextView buttonAboutSendMessage,
      @NonNull AppCompatTextView textAboutVersionName) {
    this.rootView = rootView;
    this.buttonAboutHelp = buttonAboutHelp;
    this.buttonAboutHowCreatingReport = buttonAboutHowCreatingReport;
    this.buttonAboutOffer = buttonAboutOffer;
    this.buttonAboutOurPhone = buttonAboutOurPhone;
    this.buttonAboutSendMessage = buttonAboutSendMessage;
    this.textAboutVersionName = textAboutVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent here; attaching is decided by attachToParent, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // The lookup order is help, how-creating-report, offer, our-phone, send-message, version name;
    // if several are absent, the error names the earliest in this list, because id is overwritten
    // just before each lookup.
    missingId: {
      id = R.id.buttonAboutHelp;
      AppCompatTextView buttonAboutHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonAboutHelp == null) {
        break missingId;
      }

      id = R.id.buttonAboutHowCreatingReport;
      AppCompatTextView buttonAboutHowCreatingReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonAboutHowCreatingReport == null) {
        break missingId;
      }

      id = R.id.buttonAboutOffer;
      AppCompatTextView buttonAboutOffer = ViewBindings.findChildViewById(rootView, id);
      if (buttonAboutOffer == null) {
        break missingId;
      }

      id = R.id.buttonAboutOurPhone;
      LinearLayout buttonAboutOurPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonAboutOurPhone == null) {
        break missingId;
      }

      id = R.id.buttonAboutSendMessage;
      AppCompatTextView buttonAboutSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonAboutSendMessage == null) {
        break missingId;
      }

      id = R.id.textAboutVersionName;
      AppCompatTextView textAboutVersionName = ViewBindings.findChildViewById(rootView, id);
      if (textAboutVersionName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException even after all
      // six children were found.
      return new FragmentAboutBinding((LinearLayout) rootView, buttonAboutHelp,
          buttonAboutHowCreatingReport, buttonAboutOffer, buttonAboutOurPhone,
          buttonAboutSendMessage, textAboutVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
