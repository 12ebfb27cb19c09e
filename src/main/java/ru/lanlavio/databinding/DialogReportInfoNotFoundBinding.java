/*
 * Binds the dialog_report_info_not_found layout, whose LinearLayout root holds a close control
 * typed as AppCompatTextView and a MaterialButton support control. inflate builds the tree and
 * delegates to bind, which finds both children by id and returns a binding only when both exist,
 * otherwise throwing a NullPointerException naming the absent id.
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

import com.google.android.material.button.MaterialButton;

import ru.lanlavio.R;

public final class DialogReportInfoNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonClose;

  @NonNull
  public final MaterialButton buttonSupport;

  private DialogReportInfoNotFoundBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buttonClose, @NonNull MaterialButton buttonSupport) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonSupport = buttonSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportInfoNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportInfoNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means attachToParent alone controls
    // attachment; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_report_info_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportInfoNotFoundBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // buttonClose is checked before buttonSupport, so if both are absent the error names
    // buttonClose.
    missingId: {
      id = R.id.buttonClose;
      AppCompatTextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonSupport;
      MaterialButton buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogReportInfoNotFoundBinding((LinearLayout) rootView, buttonClose,
          buttonSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
