/*
 * Binds the reading__partion__d_c_u_fragment layout, a FrameLayout root with a Switch, four
 * Buttons and two TextViews, into a holder with one final field per child. The inflate overloads
 * produce the root and pass it to bind. bind resolves the seven ids in order and constructs the
 * holder only when none is missing.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ReadingPartionDCUFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is typed as android.widget.Switch. A view with this id whose class does not extend
   * it makes bind throw a ClassCastException.
   */
  @NonNull
  public final Switch automaticDcuReadSwitch;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button bydateBtn;

  @NonNull
  public final Button bytaskBtn;

  @NonNull
  public final TextView dcuNoTv;

  @NonNull
  public final Button issuance;

  @NonNull
  public final TextView totalReadTxt;

  /**
   * The constructor is reached only from bind, after each argument has been checked for null.
   */
  private ReadingPartionDCUFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Switch automaticDcuReadSwitch, @NonNull Button backBtn, @NonNull Button bydateBtn,
      @NonNull Button bytaskBtn, @NonNull TextView dcuNoTv, @NonNull Button issuance,
      @NonNull TextView totalReadTxt) {
    this.rootView = rootView;
    this.automaticDcuReadSwitch = automaticDcuReadSwitch;
    this.backBtn = backBtn;
    this.bydateBtn = bydateBtn;
    this.bytaskBtn = bytaskBtn;
    this.dcuNoTv = dcuNoTv;
    this.issuance = issuance;
    this.totalReadTxt = totalReadTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingPartionDCUFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingPartionDCUFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name, double underscores included, is used as written. attachToRoot is false so
    // the layout root comes back rather than the parent.
    View root = inflater.inflate(R.layout.reading__partion__d_c_u_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingPartionDCUFragmentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.automatic_dcu_read_switch;
      // This is the first lookup. If the switch is missing, no other id is checked and the switch
      // is the one reported.
      Switch automaticDcuReadSwitch = rootView.findViewById(id);
      if (automaticDcuReadSwitch == null) {
        break missingId;
      }

      id = R.id.back_btn;
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bydate_btn;
      Button bydateBtn = rootView.findViewById(id);
      if (bydateBtn == null) {
        break missingId;
      }

      id = R.id.bytask_btn;
      Button bytaskBtn = rootView.findViewById(id);
      if (bytaskBtn == null) {
        break missingId;
      }

      id = R.id.dcu_no_tv;
      TextView dcuNoTv = rootView.findViewById(id);
      if (dcuNoTv == null) {
        break missingId;
      }

      id = R.id.issuance;
      Button issuance = rootView.findViewById(id);
      if (issuance == null) {
        break missingId;
      }

      id = R.id.total_read_txt;
      TextView totalReadTxt = rootView.findViewById(id);
      if (totalReadTxt == null) {
        break missingId;
      }

      // This runs only when all seven views were found. It casts the root to FrameLayout, which
      // throws a ClassCastException for any other type.
      return new ReadingPartionDCUFragmentBinding((FrameLayout) rootView, automaticDcuReadSwitch,
          backBtn, bydateBtn, bytaskBtn, dcuNoTv, issuance, totalReadTxt);
    }
    // Example: if only total_read_txt is absent, six checks pass and the seventh leaves id at
    // total_read_txt, which getResourceName turns into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
