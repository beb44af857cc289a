package pellevan.Fragment;

import pellevan.Activity.CropActivity;
import pellevan.Api.APIClient;
import pellevan.DataBase.DatabaseHandler;
import pellevan.com.handheld.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Takes the three photos of one module, lets each be rotated, cropped and uploaded or kept
 * offline, and passes the centre photo on to ConfirmReadingFragment. module_no comes from the
 * arguments, group_id and user_id from the prefs.
 */
public class MeterImage extends Fragment implements View.OnClickListener {
    private static final int CAMERA_REQUEST = 1;
    /**
     * Photo i uses request codes CAMERA_REQUEST + i and CROP_REQUEST + i, i.e. 1 to 3 and 11 to
     * 13; the two ranges must not overlap for onActivityResult to tell them apart.
     */
    private static final int CROP_REQUEST = 11;
    // the three photos of the meter: left, centre (the index, shown when confirming it) and right
    private static final String[] TYPES = {"left", "centre", "right"};
    /**
     * Every array is indexed 0 to 2 in the order of TYPES; find_view_by_id fills them in that
     * order.
     */
    ImageView[] capture_img = new ImageView[3], set_img = new ImageView[3], rotate_img = new ImageView[3], crop_img = new ImageView[3];
    Button[] upload_img = new Button[3];
    CheckBox[] chk = new CheckBox[3];
    Button next_btn;
    Bitmap[] photo = new Bitmap[3];
    String module_no, group_id, user_id;
    SharedPreferences pref;
    DatabaseHandler databaseHandler;
    RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meter_image, container, false);
        find_view_by_id(view);
        set_on_click_litioner();
        databaseHandler = new DatabaseHandler(getContext());
        pref = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // " " is stored in the database and sent to the server as is when the prefs hold no value.
        group_id = pref.getString("group_id", " ");
        user_id = pref.getString("user_id", " ");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            module_no = bundle.getString("module_no");
        }
        return view;
    }

    public void find_view_by_id(View view) {
        capture_img = new ImageView[]{view.findViewById(R.id.capture_img1_cam), view.findViewById(R.id.capture_img2), view.findViewById(R.id.capture_img3)};
        set_img = new ImageView[]{view.findViewById(R.id.set_img1), view.findViewById(R.id.set_img2), view.findViewById(R.id.set_img3)};
        rotate_img = new ImageView[]{view.findViewById(R.id.rotateleft_imgview), view.findViewById(R.id.rotatecentre_imgview), view.findViewById(R.id.rotateright_imgview)};
        crop_img = new ImageView[]{view.findViewById(R.id.cropleft_imgview), view.findViewById(R.id.cropcentre_imgview), view.findViewById(R.id.cropright_imgview)};
        upload_img = new Button[]{view.findViewById(R.id.upload_img1), view.findViewById(R.id.upload_img2), view.findViewById(R.id.upload_img3)};
        chk = new CheckBox[]{view.findViewById(R.id.chk_one), view.findViewById(R.id.chk_two), view.findViewById(R.id.chk_three)};
        next_btn = view.findViewById(R.id.next_btn);
    }

    public void set_on_click_litioner() {
        for (int i = 0; i < 3; i++) {
            capture_img[i].setOnClickListener(this);
            rotate_img[i].setOnClickListener(this);
            crop_img[i].setOnClickListener(this);
            upload_img[i].setOnClickListener(this);
        }
        next_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The missing-photo check comes before rotate, crop and upload, so none of them runs on an
        // empty slot.
        for (int i = 0; i < 3; i++) {
            if (v == capture_img[i]) {
                // Without EXTRA_OUTPUT the camera returns only a small thumbnail in the "data"
                // extra, which onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST + i);
            } else if (photo[i] == null && (v == rotate_img[i] || v == crop_img[i] || v == upload_img[i])) {
                Toast.makeText(getActivity(), "Please Capture Image First", Toast.LENGTH_SHORT).show();
            } else if (v == rotate_img[i]) {
                Matrix matrix = new Matrix();
                // Each tap turns the photo a further 90 degrees clockwise; set_photo replaces it
                // and clears its uploaded tick.
                matrix.postRotate(90);
                set_photo(i, Bitmap.createBitmap(photo[i], 0, 0, photo[i].getWidth(), photo[i].getHeight(), matrix, true));
            } else if (v == crop_img[i]) {
                Intent intent = new Intent(getActivity(), CropActivity.class);
                // The bitmap travels in the intent extra; CropActivity hands the result back as
                // "cropedimage".
                intent.putExtra("Image", photo[i]);
                startActivityForResult(intent, CROP_REQUEST + i);
            } else if (v == upload_img[i]) {
                if (isNetworkAvailable()) {
                    SendImage(i);
                } else {
                    // Without a network the photo goes into the database with its type and "0",
                    // and the row is ticked as though uploaded.
                    databaseHandler.inserImage(module_no, encode(photo[i]), group_id, user_id, TYPES[i], "0");
                    chk[i].setChecked(true);
                    Toast.makeText(getActivity(), "No Internet, Image Saved Offline", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The next button is matched by id after the loop because it belongs to none of the three
        // rows.
        if (v.getId() == R.id.next_btn) {
            // Only the centre photo is required; left and right may still be missing.
            if (photo[1] == null) {
                Toast.makeText(getActivity(), "Please Capture Centre Image", Toast.LENGTH_SHORT).show();
            } else {
                Fragment fragment = new ConfirmReadingFragment();
                Bundle bundle = new Bundle();
                // The centre photo is passed on as a Base64 JPEG string, not as a bitmap.
                bundle.putString("Image", encode(photo[1]));
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container_view, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or crop leaves the photo and its tick as they were.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The offset from the base code gives the slot, e.g. request 12 is the cropped centre
        // photo (12 - 11 = 1).
        if (requestCode >= CAMERA_REQUEST && requestCode < CAMERA_REQUEST + 3) {
            set_photo(requestCode - CAMERA_REQUEST, (Bitmap) data.getExtras().get("data"));
        } else if (requestCode >= CROP_REQUEST && requestCode < CROP_REQUEST + 3) {
            set_photo(requestCode - CROP_REQUEST, data.getParcelableExtra("cropedimage"));
        }
    }

    private void set_photo(int i, Bitmap bitmap) {
        photo[i] = bitmap;
        set_img[i].setImageBitmap(bitmap);
        // Any new bitmap clears the tick, since this version has not been uploaded yet.
        chk[i].setChecked(false);
    }

    private String encode(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 90; Base64.DEFAULT breaks the text into lines, and the same text goes to
        // the server, the database and ConfirmReadingFragment.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    public void SendImage(final int i) {
        // Encoded once when the request is built, so rotating or cropping afterwards does not
        // change what this request sends.
        final String image = encode(photo[i]);
        // The parameters from getParams travel as a form body of this POST, not in the query after
        // "?".
        StringRequest postRequest = new StringRequest(Request.Method.POST, APIClient.BASE_URL + "HandHeldAPI/HandHeldAPI.asmx/Ins_meter_image?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getActivity() == null) {
                            return;
                        }
                        Log.e("res", response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // The first object's "result" must be exactly "success", in that case;
                            // anything else, or a reply that is not a JSON array, counts as not
                            // uploaded.
                            if (jsonArray.getJSONObject(0).getString("result").equals("success")) {
                                chk[i].setChecked(true);
                                Toast.makeText(getActivity(), "Image Uploaded", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "Image Not Uploaded, Try Again", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Image Not Uploaded, Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "Server Not Responding Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("img_data", image);
                params.put("Module_Address", module_no);
                params.put("type", TYPES[i]);
                params.put("uid", user_id);
                params.put("gid", group_id);
                return params;
            }
        };
        // One queue per fragment, created on the first upload and reused after that.
        if (queue == null) {
            queue = Volley.newRequestQueue(getActivity());
        }
        queue.add(postRequest);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network at all.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
