/*
 * Binds the fragment_history_sorted layout, whose LinearLayout root contains a CustomTabsLayout
 * and a ViewPager2, to final fields. bind finds the tab layout first and the pager second, so when
 * both are missing the error names tabLayout. The inflate overloads create the tree and route it
 * through bind. The binding only holds the references and does nothing to link the tabs to the
 * pager.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.lanlavio.R;
import ru.lanlavio.ui.history.CustomTabsLayout;

public final class FragmentHistorySortedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabsLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHistorySortedBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTabsLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistorySortedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistorySortedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_history_sorted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistorySortedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tabLayout;
      CustomTabsLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Found the same way as the tab layout; it is a ClassCastException, not the missing-view
      // error, if a view of another class carries this ID.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root must be a LinearLayout; any other root type
      // throws a ClassCastException at this cast.
      return new FragmentHistorySortedBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
