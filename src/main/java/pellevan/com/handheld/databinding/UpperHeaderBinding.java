/*
 * Binds the header layout's six views (area name, header title, location icon, logout text and two
 * containers) to typed fields. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind finds each view by id and throws if any is absent, so callers only ever
 * receive a binding whose fields are all set.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class UpperHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout HomeHeaderBelow;

  @NonNull
  public final TextView areaNameTV;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final ImageView locationIV;

  @NonNull
  public final TextView logoutTxt;

  @NonNull
  public final LinearLayout selectAreaLl;

  private UpperHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout HomeHeaderBelow, @NonNull TextView areaNameTV,
      @NonNull TextView headerName, @NonNull ImageView locationIV, @NonNull TextView logoutTxt,
      @NonNull LinearLayout selectAreaLl) {
    this.rootView = rootView;
    this.HomeHeaderBelow = HomeHeaderBelow;
    this.areaNameTV = areaNameTV;
    this.headerName = headerName;
    this.locationIV = locationIV;
    this.logoutTxt = logoutTxt;
    this.selectAreaLl = selectAreaLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpperHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpperHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout params. A true
    // attachToParent with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.upper_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpperHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, Home_header_below first and select_area_ll last, and stop at
    // the first miss. id is set before each lookup, so after the break it names the missing view.
    missingId: {
      id = R.id.Home_header_below;
      LinearLayout HomeHeaderBelow = rootView.findViewById(id);
      if (HomeHeaderBelow == null) {
        break missingId;
      }

      id = R.id.area_name_TV;
      TextView areaNameTV = rootView.findViewById(id);
      if (areaNameTV == null) {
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

      id = R.id.select_area_ll;
      LinearLayout selectAreaLl = rootView.findViewById(id);
      if (selectAreaLl == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must itself be a LinearLayout.
      return new UpperHeaderBinding((LinearLayout) rootView, HomeHeaderBelow, areaNameTV,
          headerName, locationIV, logoutTxt, selectAreaLl);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
