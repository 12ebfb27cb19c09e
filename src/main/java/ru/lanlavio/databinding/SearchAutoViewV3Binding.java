/*
 * Gives typed access to the search_auto_view_v3 layout. Its LinearLayout root contains three
 * parallel sets of widgets named Body, GRZ and VIN, plus the radioTabs group and one error
 * TextView. Each set has a card, a TextInputLayout with its edit text, a check button, a progress
 * bar and a radio button. inflate builds the tree and always routes it through bind, which
 * resolves all twenty children by ID and throws on the first one missing. The constructor only
 * stores references, so any coordination between the three sets, such as which one is active, is
 * left to the caller.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.lanlavio.R;

public final class SearchAutoViewV3Binding implements ViewBinding {
  /**
   * The LinearLayout passed to bind; it is only cast, never searched for, so a root of another
   * type fails with ClassCastException when bind returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each group of three fields is stored in the order Body, GRZ, VIN, matching the order of the
   * lookups in bind.
   */
  @NonNull
  public final AppCompatImageButton buttonCheckBody;

  @NonNull
  public final AppCompatImageButton buttonCheckGRZ;

  @NonNull
  public final AppCompatImageButton buttonCheckVIN;

  @NonNull
  public final LinearLayout cardBody;

  @NonNull
  public final LinearLayout cardGRZ;

  @NonNull
  public final LinearLayout cardVIN;

  @NonNull
  public final TextInputEditText editTextBody;

  @NonNull
  public final TextInputEditText editTextGRZ;

  @NonNull
  public final TextInputEditText editTextVIN;

  /**
   * Each TextInputLayout is bound separately from its TextInputEditText, and both are required, so
   * a layout that has the input layout but not the edit text still fails to bind.
   */
  @NonNull
  public final TextInputLayout inputBody;

  @NonNull
  public final TextInputLayout inputGRZ;

  @NonNull
  public final TextInputLayout inputVIN;

  @NonNull
  public final ProgressBar progressBarBody;

  @NonNull
  public final ProgressBar progressBarGRZ;

  @NonNull
  public final ProgressBar progressBarVIN;

  /**
   * The three radio buttons are bound one by one and their RadioGroup separately as radioTabs, so
   * callers can reach either the single buttons or the group.
   */
  @NonNull
  public final RadioButton radioButtonBody;

  @NonNull
  public final RadioButton radioButtonGRZ;

  @NonNull
  public final RadioButton radioButtonVIN;

  @NonNull
  public final RadioGroup radioTabs;

  /**
   * The only error text view; unlike the other widgets, there is no copy per set.
   */
  @NonNull
  public final TextView textError;

  /**
   * Takes twenty-one references, root first, and stores them unchanged; because it is private,
   * bind is the only way to build an instance, and every field ends up non-null.
   */
  private SearchAutoViewV3Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton buttonCheckBody, @NonNull AppCompatImageButton buttonCheckGRZ,
      @NonNull AppCompatImageButton buttonCheckVIN, @NonNull LinearLayout cardBody,
      @NonNull LinearLayout cardGRZ, @NonNull LinearLayout cardVIN,
      @NonNull TextInputEditText editTextBody, @NonNull TextInputEditText editTextGRZ,
      @NonNull TextInputEditText editTextVIN, @NonNull TextInputLayout inputBody,
      @NonNull TextInputLayout inputGRZ, @NonNull TextInputLayout inputVIN,
      @NonNull ProgressBar progressBarBody, @NonNull ProgressBar progressBarGRZ,
      @NonNull ProgressBar progressBarVIN, @NonNull RadioButton radioButtonBody,
      @NonNull RadioButton radioButtonGRZ, @NonNull RadioButton radioButtonVIN,
      @NonNull RadioGroup radioTabs, @NonNull TextView textError) {
    this.rootView = rootView;
    this.buttonCheckBody = buttonCheckBody;
    this.buttonCheckGRZ = buttonCheckGRZ;
    this.buttonCheckVIN = buttonCheckVIN;
    this.cardBody = cardBody;
    this.cardGRZ = cardGRZ;
    this.cardVIN = cardVIN;
    this.editTextBody = editTextBody;
    this.editTextGRZ = editTextGRZ;
    this.editTextVIN = editTextVIN;
    this.inputBody = inputBody;
    this.inputGRZ = inputGRZ;
    this.inputVIN = inputVIN;
    this.progressBarBody = progressBarBody;
    this.progressBarGRZ = progressBarGRZ;
    this.progressBarVIN = progressBarVIN;
    this.radioButtonBody = radioButtonBody;
    this.radioButtonGRZ = radioButtonGRZ;
    this.radioButtonVIN = radioButtonVIN;
    this.radioTabs = radioTabs;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAutoViewV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so the result is the inflated LinearLayout rather than parent; parent, if
   * given, only shapes its layout params, and it must be non-null when attachToParent is true.
   */
  @NonNull
  public static SearchAutoViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_auto_view_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go by widget kind, not by set: three buttons, three cards, three edit texts, three
   * input layouts, three progress bars, three radio buttons, then radioTabs and textError. If both
   * editTextVIN and buttonCheckBody are absent, buttonCheckBody is reported, because the buttons
   * come first.
   */
  @NonNull
  public static SearchAutoViewV3Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.buttonCheckBody;
      AppCompatImageButton buttonCheckBody = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckBody == null) {
        break missingId;
      }

      id = R.id.buttonCheckGRZ;
      AppCompatImageButton buttonCheckGRZ = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckGRZ == null) {
        break missingId;
      }

      id = R.id.buttonCheckVIN;
      AppCompatImageButton buttonCheckVIN = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckVIN == null) {
        break missingId;
      }

      id = R.id.cardBody;
      LinearLayout cardBody = ViewBindings.findChildViewById(rootView, id);
      if (cardBody == null) {
        break missingId;
      }

      id = R.id.cardGRZ;
      LinearLayout cardGRZ = ViewBindings.findChildViewById(rootView, id);
      if (cardGRZ == null) {
        break missingId;
      }

      id = R.id.cardVIN;
      LinearLayout cardVIN = ViewBindings.findChildViewById(rootView, id);
      if (cardVIN == null) {
        break missingId;
      }

      id = R.id.editTextBody;
      TextInputEditText editTextBody = ViewBindings.findChildViewById(rootView, id);
      if (editTextBody == null) {
        break missingId;
      }

      id = R.id.editTextGRZ;
      TextInputEditText editTextGRZ = ViewBindings.findChildViewById(rootView, id);
      if (editTextGRZ == null) {
        break missingId;
      }

      id = R.id.editTextVIN;
      TextInputEditText editTextVIN = ViewBindings.findChildViewById(rootView, id);
      if (editTextVIN == null) {
        break missingId;
      }

      id = R.id.inputBody;
      TextInputLayout inputBody = ViewBindings.findChildViewById(rootView, id);
      if (inputBody == null) {
        break missingId;
      }

      id = R.id.inputGRZ;
      TextInputLayout inputGRZ = ViewBindings.findChildViewById(rootView, id);
      if (inputGRZ == null) {
        break missingId;
      }

      id = R.id.inputVIN;
      TextInputLayout inputVIN = ViewBindings.findChildViewById(rootView, id);
      if (inputVIN == null) {
        break missingId;
      }

      id = R.id.progressBarBody;
      ProgressBar progressBarBody = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBody == null) {
        break missingId;
      }

      id = R.id.progressBarGRZ;
      ProgressBar progressBarGRZ = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGRZ == null) {
        break missingId;
      }

      id = R.id.progressBarVIN;
      ProgressBar progressBarVIN = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVIN == null) {
        break missingId;
      }

      id = R.id.radioButtonBody;
      RadioButton radioButtonBody = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBody == null) {
        break missingId;
      }

      id = R.id.radioButtonGRZ;
      RadioButton radioButtonGRZ = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonGRZ == null) {
        break missingId;
      }

      id = R.id.radioButtonVIN;
      RadioButton radioButtonVIN = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonVIN == null) {
        break missingId;
      }

      // Checked only after all eighteen per-set widgets are found, so a missing radioTabs surfaces
      // only once everything before it is present.
      id = R.id.radioTabs;
      RadioGroup radioTabs = ViewBindings.findChildViewById(rootView, id);
      if (radioTabs == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      return new SearchAutoViewV3Binding((LinearLayout) rootView, buttonCheckBody, buttonCheckGRZ,
          buttonCheckVIN, cardBody, cardGRZ, cardVIN, editTextBody, editTextGRZ, editTextVIN,
          inputBody, inputGRZ, inputVIN, progressBarBody, progressBarGRZ, progressBarVIN,
          radioButtonBody, radioButtonGRZ, radioButtonVIN, radioTabs, textError);
    }
    // id holds the ID of the lookup that just failed; getResourceName turns it into the
    // package:type/entry form, and the NullPointerException carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
