/*
 * Gives typed access to the opttest layout, whose root is a RelativeLayout and whose children are
 * not exposed. The inflate overloads produce that root, and bind wraps it, so getRoot is the only
 * way into the views.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class OpttestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private OpttestBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpttestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpttestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself comes back. Attaching to the parent,
    // when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.opttest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpttestBinding bind(@NonNull View rootView) {
    // This is the only check before the cast. A view that is not a RelativeLayout throws a
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OpttestBinding((RelativeLayout) rootView);
  }
}
