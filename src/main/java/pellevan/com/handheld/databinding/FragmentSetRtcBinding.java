/*
 * Gives typed access to the twenty views of the set-RTC layout: TextView and EditText fields,
 * eight numbered reading EditTexts, one LinearLayoutCompat and one Button. inflate builds the tree
 * and passes its root to bind. bind resolves the views strictly in field order and either builds
 * the instance or throws, naming the first missing id. The root must be a FrameLayout because bind
 * casts it. Nothing is stored beyond the view references, so the instance is only as current as
 * the tree it came from.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FragmentSetRtcBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView acuracyTxt;

  /**
   * Typed as TextView, as are moduleAddEt, resEt and rtcEt; callers get only TextView methods on
   * them without a cast.
   */
  @NonNull
  public final TextView consumerNoEt;

  @NonNull
  public final EditText frequencyEt;

  @NonNull
  public final EditText indexEt;

  @NonNull
  public final TextView latTxt;

  @NonNull
  public final TextView lonTxt;

  @NonNull
  public final TextView moduleAddEt;

  @NonNull
  public final EditText networkIdEt;

  /**
   * The only LinearLayoutCompat here; bind checks just that it exists, not what it contains.
   */
  @NonNull
  public final LinearLayoutCompat readDigitLl;

  /**
   * reading1Edtv through reading8Edtv are eight independent EditText fields. No array is kept, so
   * code needing them in order must list them itself.
   */
  @NonNull
  public final EditText reading1Edtv;

  @NonNull
  public final EditText reading2Edtv;

  @NonNull
  public final EditText reading3Edtv;

  @NonNull
  public final EditText reading4Edtv;

  @NonNull
  public final EditText reading5Edtv;

  @NonNull
  public final EditText reading6Edtv;

  @NonNull
  public final EditText reading7Edtv;

  @NonNull
  public final EditText reading8Edtv;

  @NonNull
  public final TextView resEt;

  @NonNull
  public final TextView rtcEt;

  @NonNull
  public final Button setBtn;

  /**
   * Twenty view parameters follow the field order; the constructor is private, so only bind
   * supplies them.
   */
  private FragmentSetRtcBinding(@NonNull FrameLayout rootView, @NonNull TextView acuracyTxt,
      @NonNull TextView consumerNoEt, @NonNull EditText frequencyEt, @NonNull EditText indexEt,
      @NonNull TextView latTxt, @NonNull TextView lonTxt, @NonNull TextView moduleAddEt,
      @NonNull EditText networkIdEt, @NonNull LinearLayoutCompat readDigitLl,
      @NonNull EditText reading1Edtv, @NonNull EditText reading2Edtv,
      @NonNull EditText reading3Edtv, @NonNull EditText reading4Edtv,
      @NonNull EditText reading5Edtv, @NonNull EditText reading6Edtv,
      @NonNull EditText reading7Edtv, @NonNull EditText reading8Edtv, @NonNull TextView resEt,
      @NonNull TextView rtcEt, @NonNull Button setBtn) {
    this.rootView = rootView;
    this.acuracyTxt = acuracyTxt;
    this.consumerNoEt = consumerNoEt;
    this.frequencyEt = frequencyEt;
    this.indexEt = indexEt;
    this.latTxt = latTxt;
    this.lonTxt = lonTxt;
    this.moduleAddEt = moduleAddEt;
    this.networkIdEt = networkIdEt;
    this.readDigitLl = readDigitLl;
    this.reading1Edtv = reading1Edtv;
    this.reading2Edtv = reading2Edtv;
    this.reading3Edtv = reading3Edtv;
    this.reading4Edtv = reading4Edtv;
    this.reading5Edtv = reading5Edtv;
    this.reading6Edtv = reading6Edtv;
    this.reading7Edtv = reading7Edtv;
    this.reading8Edtv = reading8Edtv;
    this.resEt = resEt;
    this.rtcEt = rtcEt;
    this.setBtn = setBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetRtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetRtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A supplied parent only sets layout
    // parameters until the manual addView below.
    View root = inflater.inflate(R.layout.fragment_set_rtc, parent, false);
    // addView needs a real parent, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetRtcBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.acuracy_txt;
      // A null result means no view under rootView, including rootView itself, has acuracy_txt.
      TextView acuracyTxt = rootView.findViewById(id);
      if (acuracyTxt == null) {
        break missingId;
      }

      id = R.id.consumer_no_et;
      TextView consumerNoEt = rootView.findViewById(id);
      if (consumerNoEt == null) {
        break missingId;
      }

      id = R.id.frequency_et;
      EditText frequencyEt = rootView.findViewById(id);
      if (frequencyEt == null) {
        break missingId;
      }

      id = R.id.index_et;
      EditText indexEt = rootView.findViewById(id);
      if (indexEt == null) {
        break missingId;
      }

      id = R.id.lat_txt;
      TextView latTxt = rootView.findViewById(id);
      if (latTxt == null) {
        break missingId;
      }

      id = R.id.lon_txt;
      TextView lonTxt = rootView.findViewById(id);
      if (lonTxt == null) {
        break missingId;
      }

      id = R.id.module_add_et;
      TextView moduleAddEt = rootView.findViewById(id);
      if (moduleAddEt == null) {
        break missingId;
      }

      id = R.id.network_id_et;
      EditText networkIdEt = rootView.findViewById(id);
      if (networkIdEt == null) {
        break missingId;
      }

      id = R.id.read_digit_ll;
      // If the view with this id is not a LinearLayoutCompat, the assignment throws
      // ClassCastException rather than taking the missing-id path.
      LinearLayoutCompat readDigitLl = rootView.findViewById(id);
      if (readDigitLl == null) {
        break missingId;
      }

      id = R.id.reading1_edtv;
      EditText reading1Edtv = rootView.findViewById(id);
      if (reading1Edtv == null) {
        break missingId;
      }

      id = R.id.reading2_edtv;
      EditText reading2Edtv = rootView.findViewById(id);
      if (reading2Edtv == null) {
        break missingId;
      }

      id = R.id.reading3_edtv;
      EditText reading3Edtv = rootView.findViewById(id);
      if (reading3Edtv == null) {
        break missingId;
      }

      id = R.id.reading4_edtv;
      EditText reading4Edtv = rootView.findViewById(id);
      if (reading4Edtv == null) {
        break missingId;
      }

      id = R.id.reading5_edtv;
      EditText reading5Edtv = rootView.findViewById(id);
      if (reading5Edtv == null) {
        break missingId;
      }

      id = R.id.reading6_edtv;
      EditText reading6Edtv = rootView.findViewById(id);
      if (reading6Edtv == null) {
        break missingId;
      }

      id = R.id.reading7_edtv;
      EditText reading7Edtv = rootView.findViewById(id);
      if (reading7Edtv == null) {
        break missingId;
      }

      id = R.id.reading8_edtv;
      EditText reading8Edtv = rootView.findViewById(id);
      if (reading8Edtv == null) {
        break missingId;
      }

      id = R.id.res_et;
      TextView resEt = rootView.findViewById(id);
      if (resEt == null) {
        break missingId;
      }

      id = R.id.rtc_et;
      TextView rtcEt = rootView.findViewById(id);
      if (rtcEt == null) {
        break missingId;
      }

      id = R.id.set_btn;
      Button setBtn = rootView.findViewById(id);
      if (setBtn == null) {
        break missingId;
      }

      // Several parameters share a type, so swapping two arguments in this call still compiles but
      // binds the wrong views; keep it in field order.
      return new FragmentSetRtcBinding((FrameLayout) rootView, acuracyTxt, consumerNoEt,
          frequencyEt, indexEt, latTxt, lonTxt, moduleAddEt, networkIdEt, readDigitLl,
          reading1Edtv, reading2Edtv, reading3Edtv, reading4Edtv, reading5Edtv, reading6Edtv,
          reading7Edtv, reading8Edtv, resEt, rtcEt, setBtn);
    }
    // Example: if reading5_edtv is absent, the thirteen lookups before it have succeeded, every
    // lookup after it is skipped, and the message names reading5_edtv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
