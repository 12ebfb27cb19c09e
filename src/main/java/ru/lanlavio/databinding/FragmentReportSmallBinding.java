/*
 * Gives typed access to the two views of the fragment_report_small layout, a ProgressBar and a
 * WebView under a FrameLayout root. Both inflate overloads pass the inflated tree to bind, which
 * finds each view by id and throws naming the first missing one, so both fields are non-null.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanlavio.R;

public final class FragmentReportSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar viewProgress;

  @NonNull
  public final WebView webViewContent;

  private FragmentReportSmallBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar viewProgress, @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.viewProgress = viewProgress;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; it is added to parent afterwards
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_report_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // viewProgress is checked first, so if both views are absent the message names viewProgress.
      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.webViewContent;
      WebView webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a root of another type fails with
      // ClassCastException.
      return new FragmentReportSmallBinding((FrameLayout) rootView, viewProgress, webViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
