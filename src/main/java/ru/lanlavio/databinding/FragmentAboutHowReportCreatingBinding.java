/*
 * Wraps the fragment_about_how_report_creating layout, whose LinearLayout root has no children
 * that need binding, so the binding exposes only getRoot. inflate creates the tree and passes it
 * to bind.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.lanlavio.R;

public final class FragmentAboutHowReportCreatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentAboutHowReportCreatingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutHowReportCreatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutHowReportCreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_how_report_creating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutHowReportCreatingBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, no child ids are resolved; a null root is the only case rejected
    // here, with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException here.
    return new FragmentAboutHowReportCreatingBinding((LinearLayout) rootView);
  }
}
