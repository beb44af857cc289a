/*
 * Gives typed access to the fragment_detail_by_b_p layout: a FrameLayout root holding a
 * ContentLoadingProgressBar, the bpno_tv EditText and a search Button. inflate builds the tree and
 * passes it to bind, which resolves all three children by id and returns one holder with final
 * fields; getRoot hands back the root for display.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for your fragment_detail_by_b_p.xml file.
 */
public final class FragmentDetailByBPBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field and the bind local share the type's simple name. Where both are in scope, Java reads
   * that name as the variable, so code in bind after the local that means the type must qualify
   * it.
   */
  @NonNull
  public final ContentLoadingProgressBar ContentLoadingProgressBar;

  @NonNull
  public final EditText bpnoTv;

  @NonNull
  public final Button searchBtn;

  private FragmentDetailByBPBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar ContentLoadingProgressBar, @NonNull EditText bpnoTv,
      @NonNull Button searchBtn) {
    this.rootView = rootView;
    this.ContentLoadingProgressBar = ContentLoadingProgressBar;
    this.bpnoTv = bpnoTv;
    this.searchBtn = searchBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailByBPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailByBPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the layout root that bind expects; the optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_by_b_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailByBPBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = R.id.ContentLoadingProgressBar;
      ContentLoadingProgressBar ContentLoadingProgressBar = rootView.findViewById(id);
      if (ContentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.bpno_tv;
      EditText bpnoTv = rootView.findViewById(id);
      if (bpnoTv == null) {
        break missingId;
      }

      id = R.id.search_btn;
      Button searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new FragmentDetailByBPBinding((FrameLayout) rootView, ContentLoadingProgressBar,
          bpnoTv, searchBtn);
    }
    // Example: without search_btn, the third check breaks with id equal to R.id.search_btn, so the
    // exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
