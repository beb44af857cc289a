/*
 * Shows the meter images saved in the local database for later upload, and sends them to the
 * server when the user asks. onCreate sizes the window, loads the stored rows and shows them
 * through the inner adapter, which turns each row's Base64 data into a thumbnail. When a network
 * is connected, tapping upload reloads the rows and calls SendImage once for each row. Each call
 * posts one image on its own Volley queue and deletes that row by its auto id when the server
 * answers success. The activity closes itself once a response finds no stored rows left.
 */
package pellevan.Activity;

import pellevan.Api.APIInterface;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Model.ImageModel;
import pellevan.com.handheld.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class offlineimage extends AppCompatActivity {
    RecyclerView image_recyler;
    Button upload_btn;
    APIInterface apiInterface;
    String uid,gid;
    /**
     * Loop index used by the upload loop in the click handler. It is a field, not a local, so the
     * anonymous listener can assign it.
     */
    int i=0;
    int imagecount=0;
    /**
     * Rows from the offline image table. onCreate hands this list to the adapter, and the upload
     * click replaces it with a fresh query.
     */
    ArrayList<ImageModel> image_list = new ArrayList<>();
    DatabaseHandler db;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offlineimage);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Makes the window 90% of the screen in each direction. For example, a 1080x2340 display
        // gives a 972x2106 window, because the casts to int drop any fraction.
        getWindow().setLayout((int) (width * .9),(int) (height * .9));
        image_recyler = findViewById(R.id.image_recyler);
        upload_btn = findViewById(R.id.upload_btn);
        SharedPreferences pref =getApplicationContext().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // uid falls back to null and gid to "1" when the preferences hold no value.
        uid=pref.getString("user_id",null);
        gid=pref.getString("group_id","1");
        db = new DatabaseHandler(offlineimage.this);
        image_list = db.get_all_image_which_save_offline();
        // Counts by running the query a second time rather than using image_list.size().
        imagecount=db.get_all_image_which_save_offline().size();
        for(int i=0;i<imagecount;i++){
            // Logs each stored image id. Every pass re-runs the database query.
            Log.e("Array", db.get_all_image_which_save_offline().get(i).getImage_id());
        }
        // The adapter keeps the list object from this point. Assigning a new list to image_list
        // later in the click handler does not change what the adapter shows.
        offlineimageadapter myadapter = new offlineimageadapter(image_list,offlineimage.this);
        image_recyler.setAdapter(myadapter);
        upload_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    // Re-reads the table on every tap, so rows already deleted by earlier
                    // successful uploads are not sent again.
                    image_list = db.get_all_image_which_save_offline();
                    imagecount = image_list.size();
                    // Each pass starts a separate request without waiting, so all uploads run at
                    // once, each with its own progress dialog. With three stored rows, three
                    // dialogs open and three POSTs are queued.
                    for (i = 0; i < imagecount; i++) {

                        // image_path holds the Base64 image data, which the adapter decodes the
                        // same way, and it is sent as img_data. The auto id is not sent; it is
                        // only used to delete the row after a success.
                        SendImage(image_list.get(i).getImage_path(), image_list.get(i).getImage_id(), image_list.get(i).getImage_type(), image_list.get(i).getImage_user_id(), image_list.get(i).getImage_group_id(), image_list.get(i).getAuto_id());
                    }

                } else {
                    Toast.makeText(offlineimage.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Posts one image as form fields and removes its database row when the server reports success.
     * The work is asynchronous, so this returns before the response arrives.
     */
    public void SendImage(final String imageCode, final String module_no, final String type,final String user_id,final String group_id,final String autocolumid) {
        final ProgressDialog mProgressDialog = new ProgressDialog(offlineimage.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("Uploading "+type);
        // The dialog cannot be dismissed by the user, so it blocks the screen until this request's
        // response or error closes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, pellevan.Api.APIClient.BASE_URL + "HandHeldAPI/HandHeldAPI.asmx/Ins_meter_image?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.cancel();

                        System.out.println(response);
                        Log.e("res", response);

                        try {
                            // The server must reply with a JSON array of objects that each carry a
                            // "result" string. Anything else goes to the JSONException branch.
                            JSONArray jsonArray = new JSONArray(response);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String result = jsonObject.getString("result");
                                Log.e("sdhf",result);
                                // Only the exact text "success" deletes the row. Any other result
                                // leaves the row stored for the next upload tap.
                                if(result.equals("success"))
                                {
                                    mProgressDialog.setMessage("Successfully Uploaded "+type+module_no);
                                    db.deleteImageDataAfterngsend(autocolumid);

                                }
                                // Checked after each response object. Because uploads run at the
                                // same time, only the response that leaves the table empty shows
                                // the toast and finishes the activity. With three rows, the third
                                // successful response closes the screen.
                                if(db.get_all_image_which_save_offline().size()==0){
                                    mProgressDialog.dismiss();
                                    Toast.makeText(offlineimage.this, "All Uploaded Successfully", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not valid JSON shows a retry message and keeps the
                            // row stored.
                            Toast.makeText(offlineimage.this, "Failed ,Please Try Again ", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String msg=error.getMessage();
                        mProgressDialog.cancel();


                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("img_data",imageCode);
                params.put("Module_Address", module_no);
                params.put("type", type);
                params.put("uid",user_id);
                params.put("gid",group_id);
                System.out.println("Login SendData" + params);
                return params;
            }
        };
        // A new queue is made for every image and stopped as soon as its one request finishes, so
        // each upload's worker threads end with it.
        RequestQueue queue = Volley.newRequestQueue(offlineimage.this);
        queue.addRequestFinishedListener(request -> queue.stop());
        queue.add(postRequest);
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(offlineimage.CONNECTIVITY_SERVICE);
        // test for connection
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Binds each stored image row to a card showing its type, its id and a bitmap decoded from the
     * stored Base64 text.
     */
    public class offlineimageadapter extends RecyclerView.Adapter<offlineimageadapter.MyViewHolder> {


        private List<ImageModel> images;
        Context context;
        ImageModel image;

        public offlineimageadapter(ArrayList<ImageModel> images, Context context) {
            this.images = images;
            this.context = context;

        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyler_view_offline_image, parent, false);

            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The image field is overwritten on every bind and only holds the row being bound at
            // that moment.
            image = images.get(position);
            holder.image_type_txt.setText(image.getImage_type());
            holder.image_id_tv.setText(image.getImage_id());
            // Base64.decode throws IllegalArgumentException on text that is not valid Base64.
            // BitmapFactory returns null when the bytes are not an image, which leaves the
            // ImageView blank.
            byte[] imageAsBytes=Base64.decode(image.getImage_path(),Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
            holder.image_iv.setImageBitmap(bitmap);


        }

        @Override
        public int getItemCount() {
            return images.size();
        }


        /**
         * Appends to the list the adapter was built with. The adapter is not notified here, so the
         * caller must notify it for the new row to appear.
         */
        public void add(ImageModel image) {
            images.add(image);

        }


        public class MyViewHolder extends RecyclerView.ViewHolder {


            ImageView  image_iv;
            public TextView image_type_txt, image_id_tv;

            public MyViewHolder(View itemView) {
                super(itemView);

                image_type_txt = itemView.findViewById(R.id.image_type_txt);
                image_id_tv = itemView.findViewById(R.id.image_id_tv);
                image_iv = itemView.findViewById(R.id.image_iv);
                image_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

        }


    }
}
