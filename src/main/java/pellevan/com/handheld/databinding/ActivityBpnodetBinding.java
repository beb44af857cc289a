package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_bpnodet. It holds nine TextViews, each guaranteed non-null after bind
 * succeeds.
 */
public final class ActivityBpnodetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addresTv;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final TextView bpnoTv;

  @NonNull
  public final TextView meternoTv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView ngTv;

  @NonNull
  public final TextView readingTv;

  @NonNull
  public final TextView readingdateTv;

  private ActivityBpnodetBinding(@NonNull RelativeLayout rootView, @NonNull TextView addresTv,
      @NonNull TextView areaTv, @NonNull TextView bpnoTv, @NonNull TextView meternoTv,
      @NonNull TextView mobileTv, @NonNull TextView nameTv, @NonNull TextView ngTv,
      @NonNull TextView readingTv, @NonNull TextView readingdateTv) {
    this.rootView = rootView;
    this.addresTv = addresTv;
    this.areaTv = areaTv;
    this.bpnoTv = bpnoTv;
    this.meternoTv = meternoTv;
    this.mobileTv = mobileTv;
    this.nameTv = nameTv;
    this.ngTv = ngTv;
    this.readingTv = readingTv;
    this.readingdateTv = readingdateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBpnodetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBpnodetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens below only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.activity_bpnodet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires all nine IDs under rootView. A single absent one makes the call throw instead of
   * returning a partial binding.
   */
  @NonNull
  public static ActivityBpnodetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a break, id still names the view whose lookup returned null.
    missingId: {
      id = R.id.addres_tv;
      TextView addresTv = rootView.findViewById(id);
      if (addresTv == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = rootView.findViewById(id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.bpno_tv;
      TextView bpnoTv = rootView.findViewById(id);
      if (bpnoTv == null) {
        break missingId;
      }

      id = R.id.meterno_tv;
      TextView meternoTv = rootView.findViewById(id);
      if (meternoTv == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = rootView.findViewById(id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.ng_tv;
      TextView ngTv = rootView.findViewById(id);
      if (ngTv == null) {
        break missingId;
      }

      id = R.id.reading_tv;
      TextView readingTv = rootView.findViewById(id);
      if (readingTv == null) {
        break missingId;
      }

      id = R.id.readingdate_tv;
      TextView readingdateTv = rootView.findViewById(id);
      if (readingdateTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityBpnodetBinding((RelativeLayout) rootView, addresTv, areaTv, bpnoTv,
          meternoTv, mobileTv, nameTv, ngTv, readingTv, readingdateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
