/*
 * Binds the fragment_basic_information layout, exposing only its FrameLayout root. No child views
 * are looked up, so bind fails only for a null root or a root that is not a FrameLayout.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentBasicInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentBasicInformationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_basic_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasicInformationBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this check is the only point where a null root is caught before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-FrameLayout root throws ClassCastException here.
    return new FragmentBasicInformationBinding((FrameLayout) rootView);
  }
}
