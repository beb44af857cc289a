package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_home. It holds the header views and the FragmentContainerView, all
 * non-null once bound.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout belowHeader;

  @NonNull
  public final TextView bodyTempTxt;

  @NonNull
  public final TextView dataTx;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout logo;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout belowHeader,
      @NonNull TextView bodyTempTxt, @NonNull TextView dataTx,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull RelativeLayout header,
      @NonNull LinearLayout logo) {
    this.rootView = rootView;
    this.belowHeader = belowHeader;
    this.bodyTempTxt = bodyTempTxt;
    this.dataTx = dataTx;
    this.fragmentContainerView = fragmentContainerView;
    this.header = header;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout parameters.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately, and only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All six IDs must resolve under rootView. The lookups run in the order below, so the first
   * missing one is the one reported.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break skips the constructor with id still set to the failed lookup.
    missingId: {
      id = R.id.below_header;
      RelativeLayout belowHeader = rootView.findViewById(id);
      if (belowHeader == null) {
        break missingId;
      }

      id = R.id.body_temp_txt;
      TextView bodyTempTxt = rootView.findViewById(id);
      if (bodyTempTxt == null) {
        break missingId;
      }

      id = R.id.data_tx;
      TextView dataTx = rootView.findViewById(id);
      if (dataTx == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = rootView.findViewById(id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo;
      LinearLayout logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws.
      return new ActivityHomeBinding((RelativeLayout) rootView, belowHeader, bodyTempTxt, dataTx,
          fragmentContainerView, header, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
