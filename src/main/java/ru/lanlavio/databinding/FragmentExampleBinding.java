/*
 * Binds the fragment_example layout, whose root is a FrameLayout, to a binding that holds its
 * ProgressBar and WebView. Both inflate overloads build the tree and delegate to bind. bind looks
 * up both children by ID and throws a NullPointerException naming the first one that is missing;
 * otherwise it returns a binding whose fields are never null.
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

public final class FragmentExampleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar viewExampleProgress;

  @NonNull
  public final WebView webViewExampleContent;

  private FragmentExampleBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar viewExampleProgress, @NonNull WebView webViewExampleContent) {
    this.rootView = rootView;
    this.viewExampleProgress = viewExampleProgress;
    this.webViewExampleContent = webViewExampleContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is done by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExampleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The progress bar is looked up first, so when both views are missing, the error names
    // viewExampleProgress.
    missingId: {
      id = R.id.viewExampleProgress;
      ProgressBar viewExampleProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewExampleProgress == null) {
        break missingId;
      }

      id = R.id.webViewExampleContent;
      WebView webViewExampleContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewExampleContent == null) {
        break missingId;
      }

      // Both views were found; the root cast throws a ClassCastException if the layout's top view
      // is not a FrameLayout.
      return new FragmentExampleBinding((FrameLayout) rootView, viewExampleProgress,
          webViewExampleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
