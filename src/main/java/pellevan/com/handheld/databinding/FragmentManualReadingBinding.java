/*
 * Binds an inflated manual-reading layout whose root is a FrameLayout and exposes its eighteen
 * child views as final, non-null fields. Instances come from inflate, which inflates the layout
 * resource and hands its root to bind, or from bind called directly on a view that is already
 * inflated. bind looks up every id in a fixed order, then either builds the object through the
 * private constructor or throws naming the first id it could not find. getRoot returns the same
 * view that bind received, and no field changes after construction.
 */
package pellevan.com.handheld.databinding;

import pellevan.com.handheld.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import in.aabhasjindal.otptextview.OtpTextView;

public final class FragmentManualReadingBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which ViewBinding requires; it is typed
     * FrameLayout because bind casts the layout root to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The field has the same name as its class; Java keeps type names and variable names apart, so
     * binding.ContentLoadingProgressBar resolves to this field and the declaration compiles.
     */
    @NonNull
    public final ContentLoadingProgressBar ContentLoadingProgressBar;

    @NonNull
    public final Button digitalReadingBtn;

    @NonNull
    public final AutoCompleteTextView manualMeterListNoTxt;

    @NonNull
    public final EditText manualReading;

    @NonNull
    public final Button manualSubmitBtn;

    @NonNull
    public final LinearLayoutCompat optviewLl;

    @NonNull
    public final LinearLayoutCompat readDigitLl;

    /**
     * reading1Edtv to reading8Edtv are eight separate fields, one per id reading1_edtv to
     * reading8_edtv, each looked up on its own in bind; none is held in an array, so code that
     * loops over them must list them by name.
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

    /**
     * Both OtpTextView fields come from the in.aabhasjindal.otptextview library and are found by
     * the ids readingRed_view and reading_view.
     */
    @NonNull
    public final OtpTextView readingRedView;

    @NonNull
    public final OtpTextView readingView;

    @NonNull
    public final TextView setDate;

    /**
     * Private so that an instance can only be built by bind, after every argument has been found
     * and checked for null.
     */
    private FragmentManualReadingBinding(@NonNull FrameLayout rootView,
        @NonNull ContentLoadingProgressBar ContentLoadingProgressBar,
        @NonNull Button digitalReadingBtn, @NonNull AutoCompleteTextView manualMeterListNoTxt,
        @NonNull EditText manualReading, @NonNull Button manualSubmitBtn,
        @NonNull LinearLayoutCompat optviewLl, @NonNull LinearLayoutCompat readDigitLl,
        @NonNull EditText reading1Edtv, @NonNull EditText reading2Edtv,
        @NonNull EditText reading3Edtv, @NonNull EditText reading4Edtv,
        @NonNull EditText reading5Edtv, @NonNull EditText reading6Edtv,
        @NonNull EditText reading7Edtv, @NonNull EditText reading8Edtv,
        @NonNull OtpTextView readingRedView, @NonNull OtpTextView readingView,
        @NonNull TextView setDate) {
        this.rootView = rootView;
        this.ContentLoadingProgressBar = ContentLoadingProgressBar;
        this.digitalReadingBtn = digitalReadingBtn;
        this.manualMeterListNoTxt = manualMeterListNoTxt;
        this.manualReading = manualReading;
        this.manualSubmitBtn = manualSubmitBtn;
        this.optviewLl = optviewLl;
        this.readDigitLl = readDigitLl;
        this.reading1Edtv = reading1Edtv;
        this.reading2Edtv = reading2Edtv;
        this.reading3Edtv = reading3Edtv;
        this.reading4Edtv = reading4Edtv;
        this.reading5Edtv = reading5Edtv;
        this.reading6Edtv = reading6Edtv;
        this.reading7Edtv = reading7Edtv;
        this.reading8Edtv = reading8Edtv;
        this.readingRedView = readingRedView;
        this.readingView = readingView;
        this.setDate = setDate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so layout params declared on the XML root are not resolved against any
     * container.
     */
    @NonNull
    public static FragmentManualReadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; a null parent with attachToParent true
     * fails at parent.addView with a NullPointerException.
     */
    @NonNull
    public static FragmentManualReadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater.inflate returning the inflated root rather than
        // parent, while a non-null parent still supplies layout params; attaching by hand
        // afterwards lets bind receive the layout root itself.
        View root = inflater.inflate(R.layout.fragment_manual__reading_, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view, inflated here or elsewhere; findViewById searches rootView and all of its
     * descendants.
     */
    @NonNull
    public static FragmentManualReadingBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and reassigned before each lookup, so after a break
        // it still holds the id that was not found. Example: if digital_reading_btn is absent, the
        // progress bar is found, id becomes R.id.digital_reading_btn, the null check breaks out,
        // and the exception names that resource.
        int id;
        // Any break missingId jumps past the return straight to the error path; only when all
        // eighteen lookups succeed does control reach the constructor. Lookups stop at the first
        // missing view, so only one id is ever reported.
        missingId: {
            id = R.id.ContentLoadingProgressBar;
            ContentLoadingProgressBar ContentLoadingProgressBar = rootView.findViewById(id);
            if (ContentLoadingProgressBar == null) {
                break missingId;
            }

            id = R.id.digital_reading_btn;
            Button digitalReadingBtn = rootView.findViewById(id);
            if (digitalReadingBtn == null) {
                break missingId;
            }

            id = R.id.manual_meter_list_no_txt;
            AutoCompleteTextView manualMeterListNoTxt = rootView.findViewById(id);
            if (manualMeterListNoTxt == null) {
                break missingId;
            }

            id = R.id.manual_reading;
            EditText manualReading = rootView.findViewById(id);
            if (manualReading == null) {
                break missingId;
            }

            id = R.id.manual_submit_btn;
            Button manualSubmitBtn = rootView.findViewById(id);
            if (manualSubmitBtn == null) {
                break missingId;
            }

            id = R.id.optview_ll;
            LinearLayoutCompat optviewLl = rootView.findViewById(id);
            if (optviewLl == null) {
                break missingId;
            }

            id = R.id.read_digit_ll;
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

            id = R.id.readingRed_view;
            OtpTextView readingRedView = rootView.findViewById(id);
            if (readingRedView == null) {
                break missingId;
            }

            id = R.id.reading_view;
            OtpTextView readingView = rootView.findViewById(id);
            if (readingView == null) {
                break missingId;
            }

            id = R.id.set_date;
            TextView setDate = rootView.findViewById(id);
            if (setDate == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root class fails here
            // with ClassCastException rather than the missing-view error.
            return new FragmentManualReadingBinding((FrameLayout) rootView,
                    ContentLoadingProgressBar, digitalReadingBtn, manualMeterListNoTxt,
                    manualReading, manualSubmitBtn, optviewLl, readDigitLl, reading1Edtv,
                    reading2Edtv, reading3Edtv, reading4Edtv, reading5Edtv, reading6Edtv,
                    reading7Edtv, reading8Edtv, readingRedView, readingView, setDate);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // it throws Resources.NotFoundException if the id is not a valid resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
