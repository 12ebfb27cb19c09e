/*
 * Binds the fragment_auto layout, whose FrameLayout root holds three MaterialButtons, a
 * RecyclerView, a SearchAutoViewV3, three AppCompatTextViews, a CardView and a LinearLayout.
 * Either inflate method creates the tree and passes it to bind, and bind can also be called on a
 * tree already inflated. bind looks up ten children by ID in a fixed order and takes one more
 * field straight from the root. It then either returns a binding holding all of them or throws a
 * NullPointerException naming the first absent ID, so a returned binding has no null fields.
 */
package ru.lanlavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.lanlavio.R;
import ru.lanlavio.ui._global.view.custom.SearchAutoViewV3;

/**
 * Only bind creates instances, through the private constructor, and all fields are final, so a
 * binding stays tied to the one view tree it was made from.
 */
public final class FragmentAutoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonBuyMore;

  @NonNull
  public final MaterialButton buttonCheckAuto;

  @NonNull
  public final MaterialButton buttonShowHistory;

  @NonNull
  public final RecyclerView recyclerShortHistory;

  @NonNull
  public final SearchAutoViewV3 searchAutoViewV3;

  @NonNull
  public final AppCompatTextView textBalance;

  @NonNull
  public final AppCompatTextView textSettingsBalanceLabel;

  @NonNull
  public final AppCompatTextView textSettingsPrepaidLabel;

  @NonNull
  public final CardView viewBalanceInfo;

  /**
   * Refers to the same FrameLayout object as rootView; bind takes it from the root instead of
   * searching for it.
   */
  @NonNull
  public final FrameLayout viewContent;

  @NonNull
  public final LinearLayout viewShortHistory;

  private FragmentAutoBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonBuyMore,
      @NonNull MaterialButton buttonCheckAuto, @NonNull MaterialButton buttonShowHistory,
      @NonNull RecyclerView recyclerShortHistory, @NonNull SearchAutoViewV3 searchAutoViewV3,
      @NonNull AppCompatTextView textBalance, @NonNull AppCompatTextView textSettingsBalanceLabel,
      @NonNull AppCompatTextView textSettingsPrepaidLabel, @NonNull CardView viewBalanceInfo,
      @NonNull FrameLayout viewContent, @NonNull LinearLayout viewShortHistory) {
    this.rootView = rootView;
    this.buttonBuyMore = buttonBuyMore;
    this.buttonCheckAuto = buttonCheckAuto;
    this.buttonShowHistory = buttonShowHistory;
    this.recyclerShortHistory = recyclerShortHistory;
    this.searchAutoViewV3 = searchAutoViewV3;
    this.textBalance = textBalance;
    this.textSettingsBalanceLabel = textSettingsBalanceLabel;
    this.textSettingsPrepaidLabel = textSettingsPrepaidLabel;
    this.viewBalanceInfo = viewBalanceInfo;
    this.viewContent = viewContent;
    this.viewShortHistory = viewShortHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_auto, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonBuyMore;
      MaterialButton buttonBuyMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyMore == null) {
        break missingId;
      }

      id = R.id.buttonCheckAuto;
      MaterialButton buttonCheckAuto = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckAuto == null) {
        break missingId;
      }

      id = R.id.buttonShowHistory;
      MaterialButton buttonShowHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowHistory == null) {
        break missingId;
      }

      id = R.id.recyclerShortHistory;
      RecyclerView recyclerShortHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShortHistory == null) {
        break missingId;
      }

      id = R.id.searchAutoViewV3;
      // If the view with this ID is not a SearchAutoViewV3, the inferred cast on this assignment
      // throws ClassCastException rather than reaching the missing-view path.
      SearchAutoViewV3 searchAutoViewV3 = ViewBindings.findChildViewById(rootView, id);
      if (searchAutoViewV3 == null) {
        break missingId;
      }

      id = R.id.textBalance;
      AppCompatTextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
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

      id = R.id.viewBalanceInfo;
      CardView viewBalanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewBalanceInfo == null) {
        break missingId;
      }

      // This field needs no lookup and cannot be missing; because the cast sits after nine
      // lookups, a missing earlier view is reported first, and a root that is not a FrameLayout
      // throws ClassCastException only once those lookups succeed.
      FrameLayout viewContent = (FrameLayout) rootView;

      // Example: with every view present except viewShortHistory, the nine earlier lookups and the
      // cast succeed, id becomes R.id.viewShortHistory, and the break skips the constructor so the
      // message names that ID.
      id = R.id.viewShortHistory;
      LinearLayout viewShortHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewShortHistory == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, giving two fields that hold the same
      // object.
      return new FragmentAutoBinding((FrameLayout) rootView, buttonBuyMore, buttonCheckAuto,
          buttonShowHistory, recyclerShortHistory, searchAutoViewV3, textBalance,
          textSettingsBalanceLabel, textSettingsPrepaidLabel, viewBalanceInfo, viewContent,
          viewShortHistory);
    }
    // id here is always the ID whose lookup returned null, since the block is left only by a break
    // or by the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
