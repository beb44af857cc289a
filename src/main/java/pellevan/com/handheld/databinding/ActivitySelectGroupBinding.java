/*
 * Wraps a view tree inflated from the activity_select_group layout in an object with typed,
 * non-null references to 18 of its views and its RelativeLayout root. inflate builds the tree and
 * passes it to bind. bind finds each id in turn and either constructs the object from all 18 views
 * or throws a NullPointerException naming the first absent id. There are no static fields, so
 * nothing is shared between instances, and each inflate or bind call yields a separate binding for
 * its own tree.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

public final class ActivitySelectGroupBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which keeps its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout HomeHeaderBelow;

  @NonNull
  public final TextView autoDcuCounterTxt;

  @NonNull
  public final LinearLayout autoDetectLl;

  @NonNull
  public final LinearLayout autoReadLl;

  @NonNull
  public final TextView autoRefresh;

  @NonNull
  public final TextView bodyTempTxt;

  /**
   * Two separate ContentLoadingProgressBar references, one per id, so each can be shown or hidden
   * on its own.
   */
  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBarArea;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBarGroup;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final ImageView locationIV;

  @NonNull
  public final TextView logoutTxt;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ImageView refreshListIV;

  @NonNull
  public final LinearLayout refreshLl;

  /**
   * Typed as AutoCompleteTextView, not Spinner, unlike spinGroupList and spinnerAreaList below.
   * Code using it gets text-entry and suggestion methods, not Spinner selection methods.
   */
  @NonNull
  public final AutoCompleteTextView spinAreaList;

  @NonNull
  public final Spinner spinGroupList;

  @NonNull
  public final Spinner spinnerAreaList;

  @NonNull
  public final TextView textRefresh;

  /**
   * Private; only bind calls it, after checking every argument. Argument order must match the
   * field order, because several parameters share a type (six TextView, four LinearLayout) and a
   * swap would still compile.
   */
  private ActivitySelectGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout HomeHeaderBelow, @NonNull TextView autoDcuCounterTxt,
      @NonNull LinearLayout autoDetectLl, @NonNull LinearLayout autoReadLl,
      @NonNull TextView autoRefresh, @NonNull TextView bodyTempTxt,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBarArea,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBarGroup,
      @NonNull TextView headerName, @NonNull ImageView locationIV, @NonNull TextView logoutTxt,
      @NonNull Button nextBtn, @NonNull ImageView refreshListIV, @NonNull LinearLayout refreshLl,
      @NonNull AutoCompleteTextView spinAreaList, @NonNull Spinner spinGroupList,
      @NonNull Spinner spinnerAreaList, @NonNull TextView textRefresh) {
    this.rootView = rootView;
    this.HomeHeaderBelow = HomeHeaderBelow;
    this.autoDcuCounterTxt = autoDcuCounterTxt;
    this.autoDetectLl = autoDetectLl;
    this.autoReadLl = autoReadLl;
    this.autoRefresh = autoRefresh;
    this.bodyTempTxt = bodyTempTxt;
    this.contentLoadingProgressBarArea = contentLoadingProgressBarArea;
    this.contentLoadingProgressBarGroup = contentLoadingProgressBarGroup;
    this.headerName = headerName;
    this.locationIV = locationIV;
    this.logoutTxt = logoutTxt;
    this.nextBtn = nextBtn;
    this.refreshListIV = refreshListIV;
    this.refreshLl = refreshLl;
    this.spinAreaList = spinAreaList;
    this.spinGroupList = spinGroupList;
    this.spinnerAreaList = spinnerAreaList;
    this.textRefresh = textRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so that inflate returns the layout's own root, which is the
    // view bind needs. A given parent only supplies LayoutParams here, and attaching happens
    // below.
    View root = inflater.inflate(R.layout.activity_select_group, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because parent is dereferenced
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGroupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Each assignment casts the generic findViewById result to the declared widget type, so a
      // view with the right id but a different class throws ClassCastException here instead of
      // reaching the missing-view error. With both next_btn and text_refresh absent, the break at
      // next_btn leaves id at R.id.next_btn, and only that id is named.
      id = R.id.Home_header_below;
      LinearLayout HomeHeaderBelow = rootView.findViewById(id);
      if (HomeHeaderBelow == null) {
        break missingId;
      }

      id = R.id.auto_dcu_counter_txt;
      TextView autoDcuCounterTxt = rootView.findViewById(id);
      if (autoDcuCounterTxt == null) {
        break missingId;
      }

      id = R.id.auto_detect_ll;
      LinearLayout autoDetectLl = rootView.findViewById(id);
      if (autoDetectLl == null) {
        break missingId;
      }

      id = R.id.auto_read_ll;
      LinearLayout autoReadLl = rootView.findViewById(id);
      if (autoReadLl == null) {
        break missingId;
      }

      id = R.id.auto_refresh;
      TextView autoRefresh = rootView.findViewById(id);
      if (autoRefresh == null) {
        break missingId;
      }

      id = R.id.body_temp_txt;
      TextView bodyTempTxt = rootView.findViewById(id);
      if (bodyTempTxt == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgressBar_area;
      ContentLoadingProgressBar contentLoadingProgressBarArea = rootView.findViewById(id);
      if (contentLoadingProgressBarArea == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgressBar_group;
      ContentLoadingProgressBar contentLoadingProgressBarGroup = rootView.findViewById(id);
      if (contentLoadingProgressBarGroup == null) {
        break missingId;
      }

      id = R.id.header_name;
      TextView headerName = rootView.findViewById(id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.location_IV;
      ImageView locationIV = rootView.findViewById(id);
      if (locationIV == null) {
        break missingId;
      }

      id = R.id.logout_txt;
      TextView logoutTxt = rootView.findViewById(id);
      if (logoutTxt == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.refresh_list_IV;
      ImageView refreshListIV = rootView.findViewById(id);
      if (refreshListIV == null) {
        break missingId;
      }

      id = R.id.refresh_ll;
      LinearLayout refreshLl = rootView.findViewById(id);
      if (refreshLl == null) {
        break missingId;
      }

      id = R.id.spin_area_list;
      AutoCompleteTextView spinAreaList = rootView.findViewById(id);
      if (spinAreaList == null) {
        break missingId;
      }

      id = R.id.spin_group_list;
      Spinner spinGroupList = rootView.findViewById(id);
      if (spinGroupList == null) {
        break missingId;
      }

      id = R.id.spinner_area_list;
      Spinner spinnerAreaList = rootView.findViewById(id);
      if (spinnerAreaList == null) {
        break missingId;
      }

      id = R.id.text_refresh;
      TextView textRefresh = rootView.findViewById(id);
      if (textRefresh == null) {
        break missingId;
      }

      // Reached only when all 18 lookups found a view; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivitySelectGroupBinding((RelativeLayout) rootView, HomeHeaderBelow,
          autoDcuCounterTxt, autoDetectLl, autoReadLl, autoRefresh, bodyTempTxt,
          contentLoadingProgressBarArea, contentLoadingProgressBarGroup, headerName, locationIV,
          logoutTxt, nextBtn, refreshListIV, refreshLl, spinAreaList, spinGroupList, spinnerAreaList,
          textRefresh);
    }
    // Runs only after a break, with id set to the lookup that failed. The resource name makes the
    // message readable; for example, it ends in id/header_name when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
