/*
 * Binds an inflated meter-image layout whose root is a FrameLayout and exposes nineteen of its
 * child views, image views, check boxes and buttons, as final, non-null fields. inflate inflates
 * the layout resource and passes its root to bind; bind can also be called on a view inflated
 * elsewhere. bind finds each id in a fixed order and either calls the private constructor with
 * every result or throws naming the first missing id. The root passed to bind is what getRoot
 * later returns, and no field changes after construction.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentMeterImageBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; its FrameLayout type matches the cast bind applies
     * to the layout root.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The capture, set and upload views come as three numbered fields each, and the crop and
     * rotate views as left, centre and right fields; none is grouped in an array, so code handling
     * one of them picks the field by name.
     */
    @NonNull
    public final ImageView captureImg1Cam;

    @NonNull
    public final ImageView captureImg2;

    @NonNull
    public final ImageView captureImg3;

    /**
     * Fields are declared in alphabetical order of their names, not numeric order, so chkThree
     * comes before chkTwo; the constructor and its call in bind follow the same order, which must
     * be kept when adding or reordering views.
     */
    @NonNull
    public final CheckBox chkOne;

    @NonNull
    public final CheckBox chkThree;

    @NonNull
    public final CheckBox chkTwo;

    @NonNull
    public final ImageView cropcentreImgview;

    @NonNull
    public final ImageView cropleftImgview;

    @NonNull
    public final ImageView croprightImgview;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final ImageView rotatecentreImgview;

    @NonNull
    public final ImageView rotateleftImgview;

    @NonNull
    public final ImageView rotaterightImgview;

    @NonNull
    public final ImageView setImg1;

    @NonNull
    public final ImageView setImg2;

    @NonNull
    public final ImageView setImg3;

    @NonNull
    public final Button uploadImg1;

    @NonNull
    public final Button uploadImg2;

    @NonNull
    public final Button uploadImg3;

    /**
     * Private so that only bind creates instances, after confirming every one of the nineteen
     * views exists.
     */
    private FragmentMeterImageBinding(@NonNull FrameLayout rootView,
        @NonNull ImageView captureImg1Cam, @NonNull ImageView captureImg2,
        @NonNull ImageView captureImg3, @NonNull CheckBox chkOne, @NonNull CheckBox chkThree,
        @NonNull CheckBox chkTwo, @NonNull ImageView cropcentreImgview,
        @NonNull ImageView cropleftImgview, @NonNull ImageView croprightImgview,
        @NonNull Button nextBtn, @NonNull ImageView rotatecentreImgview,
        @NonNull ImageView rotateleftImgview, @NonNull ImageView rotaterightImgview,
        @NonNull ImageView setImg1, @NonNull ImageView setImg2, @NonNull ImageView setImg3,
        @NonNull Button uploadImg1, @NonNull Button uploadImg2, @NonNull Button uploadImg3) {
        this.rootView = rootView;
        this.captureImg1Cam = captureImg1Cam;
        this.captureImg2 = captureImg2;
        this.captureImg3 = captureImg3;
        this.chkOne = chkOne;
        this.chkThree = chkThree;
        this.chkTwo = chkTwo;
        this.cropcentreImgview = cropcentreImgview;
        this.cropleftImgview = cropleftImgview;
        this.croprightImgview = croprightImgview;
        this.nextBtn = nextBtn;
        this.rotatecentreImgview = rotatecentreImgview;
        this.rotateleftImgview = rotateleftImgview;
        this.rotaterightImgview = rotaterightImgview;
        this.setImg1 = setImg1;
        this.setImg2 = setImg2;
        this.setImg3 = setImg3;
        this.uploadImg1 = uploadImg1;
        this.uploadImg2 = uploadImg2;
        this.uploadImg3 = uploadImg3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout params declared on the XML root are not resolved against
     * a container.
     */
    @NonNull
    public static FragmentMeterImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, or parent.addView throws a
     * NullPointerException.
     */
    @NonNull
    public static FragmentMeterImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, LayoutInflater.inflate returns the inflated root instead of parent; the
        // manual addView below then attaches it while bind still receives the layout root.
        View root = inflater.inflate(R.layout.fragment_meter_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants, so the listed views may sit at any depth
     * below the root.
     */
    @NonNull
    public static FragmentMeterImageBinding bind(@NonNull View rootView) {
        // Reassigned just before each lookup, so a break leaves it holding the id that returned
        // null, and the error path can name it.
        int id;
        // A break from any null check skips the return and lands on the throw; reaching the
        // constructor call requires all nineteen lookups to succeed.
        missingId: {
            id = R.id.capture_img1_cam;
            ImageView captureImg1Cam = rootView.findViewById(id);
            if (captureImg1Cam == null) {
                break missingId;
            }

            id = R.id.capture_img2;
            ImageView captureImg2 = rootView.findViewById(id);
            if (captureImg2 == null) {
                break missingId;
            }

            id = R.id.capture_img3;
            ImageView captureImg3 = rootView.findViewById(id);
            if (captureImg3 == null) {
                break missingId;
            }

            id = R.id.chk_one;
            CheckBox chkOne = rootView.findViewById(id);
            if (chkOne == null) {
                break missingId;
            }

            // Looked up before chk_two because the order is alphabetical; if both check boxes are
            // missing, chk_three is the one reported.
            id = R.id.chk_three;
            CheckBox chkThree = rootView.findViewById(id);
            if (chkThree == null) {
                break missingId;
            }

            id = R.id.chk_two;
            CheckBox chkTwo = rootView.findViewById(id);
            if (chkTwo == null) {
                break missingId;
            }

            id = R.id.cropcentre_imgview;
            ImageView cropcentreImgview = rootView.findViewById(id);
            if (cropcentreImgview == null) {
                break missingId;
            }

            id = R.id.cropleft_imgview;
            ImageView cropleftImgview = rootView.findViewById(id);
            if (cropleftImgview == null) {
                break missingId;
            }

            id = R.id.cropright_imgview;
            ImageView croprightImgview = rootView.findViewById(id);
            if (croprightImgview == null) {
                break missingId;
            }

            id = R.id.next_btn;
            Button nextBtn = rootView.findViewById(id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.rotatecentre_imgview;
            ImageView rotatecentreImgview = rootView.findViewById(id);
            if (rotatecentreImgview == null) {
                break missingId;
            }

            id = R.id.rotateleft_imgview;
            ImageView rotateleftImgview = rootView.findViewById(id);
            if (rotateleftImgview == null) {
                break missingId;
            }

            id = R.id.rotateright_imgview;
            ImageView rotaterightImgview = rootView.findViewById(id);
            if (rotaterightImgview == null) {
                break missingId;
            }

            id = R.id.set_img1;
            ImageView setImg1 = rootView.findViewById(id);
            if (setImg1 == null) {
                break missingId;
            }

            id = R.id.set_img2;
            ImageView setImg2 = rootView.findViewById(id);
            if (setImg2 == null) {
                break missingId;
            }

            id = R.id.set_img3;
            ImageView setImg3 = rootView.findViewById(id);
            if (setImg3 == null) {
                break missingId;
            }

            id = R.id.upload_img1;
            Button uploadImg1 = rootView.findViewById(id);
            if (uploadImg1 == null) {
                break missingId;
            }

            id = R.id.upload_img2;
            Button uploadImg2 = rootView.findViewById(id);
            if (uploadImg2 == null) {
                break missingId;
            }

            id = R.id.upload_img3;
            Button uploadImg3 = rootView.findViewById(id);
            if (uploadImg3 == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root class throws
            // ClassCastException here instead of the missing-view error.
            return new FragmentMeterImageBinding((FrameLayout) rootView, captureImg1Cam, captureImg2,
                    captureImg3, chkOne, chkThree, chkTwo, cropcentreImgview, cropleftImgview,
                    croprightImgview, nextBtn, rotatecentreImgview, rotateleftImgview,
                    rotaterightImgview, setImg1, setImg2, setImg3, uploadImg1, uploadImg2,
                    uploadImg3);
        }
        // Converts the numeric id into its full resource name for the message; getResourceName
        // throws Resources.NotFoundException for an id that is not a resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
