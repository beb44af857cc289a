/*
 * Binds the fragment_complaints_resolve layout: six TextViews, an EditText and a Button under a
 * FrameLayout root. inflate builds the tree and passes it to bind, which resolves the eight
 * children by id in field order and hands them to the private constructor. The binding holds
 * direct references into that one view tree, which callers reach through the public fields and
 * getRoot(). A layout missing any of the ids makes bind throw.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentComplaintsResolveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bpNoTxt;

  @NonNull
  public final TextView complainDateTxt;

  @NonNull
  public final TextView complainRaisedTxt;

  @NonNull
  public final EditText complainResolveEt;

  @NonNull
  public final TextView meterNoComplaints;

  @NonNull
  public final TextView remarkTxt;

  @NonNull
  public final TextView subjectTxt;

  @NonNull
  public final Button submitBtnResolve;

  /**
   * Six parameters are TextView, so their order must match the call in bind exactly; a swap
   * compiles but puts views in the wrong fields.
   */
  private FragmentComplaintsResolveBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bpNoTxt, @NonNull TextView complainDateTxt,
      @NonNull TextView complainRaisedTxt, @NonNull EditText complainResolveEt,
      @NonNull TextView meterNoComplaints, @NonNull TextView remarkTxt,
      @NonNull TextView subjectTxt, @NonNull Button submitBtnResolve) {
    this.rootView = rootView;
    this.bpNoTxt = bpNoTxt;
    this.complainDateTxt = complainDateTxt;
    this.complainRaisedTxt = complainRaisedTxt;
    this.complainResolveEt = complainResolveEt;
    this.meterNoComplaints = meterNoComplaints;
    this.remarkTxt = remarkTxt;
    this.subjectTxt = subjectTxt;
    this.submitBtnResolve = submitBtnResolve;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplaintsResolveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplaintsResolveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attaching, if asked, is done by
    // addView below.
    View root = inflater.inflate(R.layout.fragment_complaints_resolve, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplaintsResolveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Eight lookups in field order. The first null breaks out with id set to that view, so the
      // ids after it are not looked up.
      id = R.id.bp_no_txt;
      TextView bpNoTxt = rootView.findViewById(id);
      if (bpNoTxt == null) {
        break missingId;
      }

      id = R.id.complain_date_txt;
      TextView complainDateTxt = rootView.findViewById(id);
      if (complainDateTxt == null) {
        break missingId;
      }

      id = R.id.complain_raised_txt;
      TextView complainRaisedTxt = rootView.findViewById(id);
      if (complainRaisedTxt == null) {
        break missingId;
      }

      id = R.id.complain_resolve_et;
      EditText complainResolveEt = rootView.findViewById(id);
      if (complainResolveEt == null) {
        break missingId;
      }

      id = R.id.meter_no_complaints;
      TextView meterNoComplaints = rootView.findViewById(id);
      if (meterNoComplaints == null) {
        break missingId;
      }

      id = R.id.remark_txt;
      TextView remarkTxt = rootView.findViewById(id);
      if (remarkTxt == null) {
        break missingId;
      }

      id = R.id.subject_txt;
      TextView subjectTxt = rootView.findViewById(id);
      if (subjectTxt == null) {
        break missingId;
      }

      id = R.id.submit_btn_resolve;
      Button submitBtnResolve = rootView.findViewById(id);
      if (submitBtnResolve == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentComplaintsResolveBinding((FrameLayout) rootView, bpNoTxt, complainDateTxt,
          complainRaisedTxt, complainResolveEt, meterNoComplaints, remarkTxt, subjectTxt,
          submitBtnResolve);
    }
    // Reached only via break; resolves the int id to its resource name, so a missing
    // submit_btn_resolve is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
