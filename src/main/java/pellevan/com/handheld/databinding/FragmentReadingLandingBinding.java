/*
 * Binds the fragment_reading__landing_ layout and exposes its two buttons, DCUBtn and NormallyBtn,
 * as typed fields. inflate builds the tree and calls bind. bind finds both ids under the root and
 * throws naming the first one missing.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentReadingLandingBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout must use one as its top element.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button DCUBtn;

  @NonNull
  public final Button NormallyBtn;

  /**
   * Both parameters are Buttons, so swapping them in bind's call would compile but bind each field
   * to the other button.
   */
  private FragmentReadingLandingBinding(@NonNull FrameLayout rootView, @NonNull Button DCUBtn,
      @NonNull Button NormallyBtn) {
    this.rootView = rootView;
    this.DCUBtn = DCUBtn;
    this.NormallyBtn = NormallyBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadingLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; attachment happens below and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_reading__landing_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadingLandingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Any null lookup breaks out here, so DCU_btn is reported first when both buttons are absent.
    missingId: {
      id = R.id.DCU_btn;
      Button DCUBtn = rootView.findViewById(id);
      if (DCUBtn == null) {
        break missingId;
      }

      id = R.id.Normally_btn;
      Button NormallyBtn = rootView.findViewById(id);
      if (NormallyBtn == null) {
        break missingId;
      }

      return new FragmentReadingLandingBinding((FrameLayout) rootView, DCUBtn, NormallyBtn);
    }
    // The id that failed becomes its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
