/*
 * Binds the fragment_reading_data layout and exposes ten child views, mostly text views plus an
 * edit box and two buttons, as typed fields. inflate builds the tree and passes it to bind. bind
 * checks each required id in a fixed order, builds the binding only when every view is present,
 * and otherwise throws naming the first view that is missing. The constructor is private, so bind
 * is the only source of instances.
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

public final class FragmentReadingDataBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout, since bind casts to it before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView TotalReadTV;

  @NonNull
  public final TextView TotalUplodedTV;

  @NonNull
  public final Button butxtdatareceivettonSend;

  @NonNull
  public final EditText delayEdtv;

  @NonNull
  public final TextView delayTv;

  /**
   * Declared as TextView, so callers get only TextView methods here even though the id name
   * suggests an edit field; an EditText under this id would still bind, because EditText extends
   * TextView.
   */
  @NonNull
  public final TextView editTextRecv;

  @NonNull
  public final TextView meterNoTxt;

  @NonNull
  public final TextView secTv;

  @NonNull
  public final Button stopBtn;

  @NonNull
  public final TextView unableToReadTv;

  /**
   * Seven of the ten view parameters are TextViews and two are Buttons, so the order in bind's
   * constructor call is the only thing tying each id to the right field.
   */
  private FragmentReadingDataBinding(@NonNull FrameLayout rootView, @NonNull TextView TotalReadTV,
      @NonNull TextView TotalUplodedTV, @NonNull Button butxtdatareceivettonSend,
      @NonNull EditText delayEdtv, @NonNull TextView delayTv, @NonNull TextView editTextRecv,
      @NonNull TextView meterNoTxt, @NonNull TextView secTv, @NonNull Button stopBtn,
      @NonNull TextView unableToReadTv) {
    this.rootView = rootView;
    this.TotalReadTV = TotalReadTV;
    this.TotalUplodedTV = TotalUplodedTV;
    this.butxtdatareceivettonSend = butxtdatareceivettonSend;
    this.delayEdtv = delayEdtv;
    this.delayTv = delayTv;
    this.editTextRecv = editTextRecv;
    this.meterNoTxt = meterNoTxt;
    this.secTv = secTv;
    this.stopBtn = stopBtn;
    this.unableToReadTv = unableToReadTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadingDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout parameters are not resolved and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to build layout parameters; attaching is done below, and only
    // when the flag asks for it.
    View root = inflater.inflate(R.layout.fragment_reading_data, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadingDataBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The label lets any failed lookup jump past the constructor call with id still set to the id
    // that failed.
    missingId: {
      id = R.id.TotalRead_TV;
      TextView TotalReadTV = rootView.findViewById(id);
      if (TotalReadTV == null) {
        break missingId;
      }

      id = R.id.TotalUploded_TV;
      TextView TotalUplodedTV = rootView.findViewById(id);
      if (TotalUplodedTV == null) {
        break missingId;
      }

      id = R.id.butxtdatareceivettonSend;
      Button butxtdatareceivettonSend = rootView.findViewById(id);
      if (butxtdatareceivettonSend == null) {
        break missingId;
      }

      id = R.id.delay_edtv;
      // delay_edtv must resolve to an EditText or a subclass of it; a plain TextView under that id
      // throws ClassCastException when it is assigned here.
      EditText delayEdtv = rootView.findViewById(id);
      if (delayEdtv == null) {
        break missingId;
      }

      id = R.id.delay_tv;
      TextView delayTv = rootView.findViewById(id);
      if (delayTv == null) {
        break missingId;
      }

      id = R.id.editTextRecv;
      TextView editTextRecv = rootView.findViewById(id);
      if (editTextRecv == null) {
        break missingId;
      }

      id = R.id.meter_no_txt;
      TextView meterNoTxt = rootView.findViewById(id);
      if (meterNoTxt == null) {
        break missingId;
      }

      id = R.id.sec_tv;
      TextView secTv = rootView.findViewById(id);
      if (secTv == null) {
        break missingId;
      }

      id = R.id.stop_btn;
      Button stopBtn = rootView.findViewById(id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.unableToRead_tv;
      TextView unableToReadTv = rootView.findViewById(id);
      if (unableToReadTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new FragmentReadingDataBinding((FrameLayout) rootView, TotalReadTV, TotalUplodedTV,
          butxtdatareceivettonSend, delayEdtv, delayTv, editTextRecv, meterNoTxt, secTv, stopBtn,
          unableToReadTv);
    }
    // Example: if stop_btn is missing while the earlier eight lookups succeed, id holds
    // R.id.stop_btn and the message names it, even if unableToRead_tv is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
