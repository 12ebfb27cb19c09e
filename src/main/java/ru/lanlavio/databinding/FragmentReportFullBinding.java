/*
 * Gives typed access to the ten views of the fragment_report_full layout under a CoordinatorLayout
 * root: four AppCompatImageViews, a title text view, a FrameLayout, a LinearLayout, two
 * ProgressBars and a WebView. The inflate overloads build the tree and hand it to bind, which may
 * also be called on an existing root. bind resolves each view by id in field order and throws
 * naming the first missing one. Otherwise it builds the binding with all fields non-null.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lanlavio.R;

public final class FragmentReportFullBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CoordinatorLayout; bind obtains it by casting its argument.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatImageView buttonCopyLink;

  @NonNull
  public final AppCompatImageView buttonDownloadPdf;

  @NonNull
  public final AppCompatImageView buttonSendToEmail;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final FrameLayout viewAppbar;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final ProgressBar viewProgress;

  @NonNull
  public final ProgressBar viewSendToEmailProgress;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind is its only caller and passes only views that passed their null checks.
   */
  private FragmentReportFullBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView buttonBack, @NonNull AppCompatImageView buttonCopyLink,
      @NonNull AppCompatImageView buttonDownloadPdf, @NonNull AppCompatImageView buttonSendToEmail,
      @NonNull AppCompatTextView textTitle, @NonNull FrameLayout viewAppbar,
      @NonNull LinearLayout viewContent, @NonNull ProgressBar viewProgress,
      @NonNull ProgressBar viewSendToEmailProgress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonCopyLink = buttonCopyLink;
    this.buttonDownloadPdf = buttonDownloadPdf;
    this.buttonSendToEmail = buttonSendToEmail;
    this.textTitle = textTitle;
    this.viewAppbar = viewAppbar;
    this.viewContent = viewContent;
    this.viewProgress = viewProgress;
    this.viewSendToEmailProgress = viewSendToEmailProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), leaving the root detached and without parent-derived
   * layout params.
   */
  @NonNull
  public static FragmentReportFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the return value is always the layout
    // root; when it is true the root is added to parent by hand, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_report_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportFullBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each search lets the break carry the failed id out of the block; e.g. a
      // missing buttonBack stops the search at once with id equal to R.id.buttonBack.
      id = R.id.buttonBack;
      AppCompatImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonCopyLink;
      AppCompatImageView buttonCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyLink == null) {
        break missingId;
      }

      id = R.id.buttonDownloadPdf;
      AppCompatImageView buttonDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownloadPdf == null) {
        break missingId;
      }

      id = R.id.buttonSendToEmail;
      AppCompatImageView buttonSendToEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendToEmail == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewAppbar;
      FrameLayout viewAppbar = ViewBindings.findChildViewById(rootView, id);
      if (viewAppbar == null) {
        break missingId;
      }

      id = R.id.viewContent;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.viewSendToEmailProgress;
      ProgressBar viewSendToEmailProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewSendToEmailProgress == null) {
        break missingId;
      }

      // The WebView is looked up last, so its absence is reported only when the nine views before
      // it were all found.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All ten lookups succeeded; the cast fails with ClassCastException if the root is not a
      // CoordinatorLayout.
      return new FragmentReportFullBinding((CoordinatorLayout) rootView, buttonBack, buttonCopyLink,
          buttonDownloadPdf, buttonSendToEmail, textTitle, viewAppbar, viewContent, viewProgress,
          viewSendToEmailProgress, webView);
    }
    // Resolves the failed id to its package:id/entry resource name, e.g. ending in id/webView, to
    // put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
