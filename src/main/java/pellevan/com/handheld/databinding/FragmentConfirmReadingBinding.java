/*
 * Binds the fragment_confirm_reading layout: two Buttons, an EditText, a TextView and an ImageView
 * under a FrameLayout root. inflate creates the tree and passes it to bind, which looks each view
 * up by id in field order. A binding is returned only if all five views are present; otherwise
 * bind throws with the first missing id. Callers use the public fields and show getRoot().
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentConfirmReadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final EditText indexEtReading;

  @NonNull
  public final TextView readingTxt;

  @NonNull
  public final ImageView setCenterImg;

  @NonNull
  public final Button submitBtn;

  private FragmentConfirmReadingBinding(@NonNull FrameLayout rootView,
      @NonNull Button confirmBtn, @NonNull EditText indexEtReading,
      @NonNull TextView readingTxt, @NonNull ImageView setCenterImg,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.indexEtReading = indexEtReading;
    this.readingTxt = readingTxt;
    this.setCenterImg = setCenterImg;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching happens via addView below
    // when requested.
    View root = inflater.inflate(R.layout.fragment_confirm_reading, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmReadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups go in field order; on the first null, id still names that view and the block
      // exits.
      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.index_et_reading;
      EditText indexEtReading = rootView.findViewById(id);
      if (indexEtReading == null) {
        break missingId;
      }

      id = R.id.reading_txt;
      TextView readingTxt = rootView.findViewById(id);
      if (readingTxt == null) {
        break missingId;
      }

      id = R.id.set_center_img;
      ImageView setCenterImg = rootView.findViewById(id);
      if (setCenterImg == null) {
        break missingId;
      }

      // This id has a double underscore and does not follow the field's name, yet it is the one
      // that fills submitBtn; any rename must keep this mapping.
      id = R.id.submit__btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // confirmBtn and submitBtn are both Button, so their order must match the constructor, or
      // the two would be swapped without a compile error.
      return new FragmentConfirmReadingBinding((FrameLayout) rootView, confirmBtn, indexEtReading,
          readingTxt, setCenterImg, submitBtn);
    }
    // Reachable only via break; names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
