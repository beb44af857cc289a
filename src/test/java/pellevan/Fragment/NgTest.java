package pellevan.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amrstub.StubServer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import pellevan.Activity.CropActivity;
import pellevan.Activity.HomeActivity;
import pellevan.DataBase.DatabaseHandler;
import pellevan.Host;
import pellevan.Model.ImageModel;
import pellevan.Model.MeterlistNG;
import pellevan.com.handheld.R;

// a tall screen, so that the lists below the home screen's headers have room for their rows
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NgTest {
    private StubServer server;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        server = Host.server();
        Host.signedIn("Navrangpura");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void listsTheMetersOfTheAreaToNgAndFindsOne() throws Exception {
        RecyclerView list = ngList();
        assertEquals("BP1003", text(list.getChildAt(0), R.id.meter_no));
        assertEquals("Farid Shaikh", text(list.getChildAt(0), R.id.consumer_no));

        // Picking a consumer by a lowercase part of the name opens its SetRtcFragment.
        NG ng = (NG) shown();
        ReadingListsTest.pick(ng.auto_txt_search, "farid");
        Host.waitFor(() -> shown() instanceof SetRtcFragment);
        assertEquals("21000103", text(shown().getView(), R.id.module_add_et));
    }

    @Test
    public void ngsAMeterAndLeadsThroughItsReadingToThePhotos() throws Exception {
        SetRtcFragment set = fillSetRtc();
        click(set.getView(), R.id.set_btn);
        Host.waitFor(() -> set.rtc_et.length() > 0);
        assertEquals("success", set.res_et.getText().toString());
        JsonObject meter = server.find("meters", "mod_addr", "21000103");
        // ng_command is the eight reading digits with a point after the fifth: 00012340 gives
        // 00012.340. Latitude, longitude and accuracy come from location().
        assertEquals("[470, 12, 23.041, 72.555, 6.0, 00001234, 1, 00012.340]", List.of(meter.get("frequency").getAsString(),
                meter.get("network_id").getAsString(), meter.get("lat").getAsString(), meter.get("lon").getAsString(),
                meter.get("accuracy").getAsString(), meter.get("index").getAsString(), meter.get("ng").getAsString(),
                meter.get("ng_command").getAsString()).toString());
        // The first 10 characters of the RTC text are the date saved as ng_date.
        assertEquals(meter.get("ng_date").getAsString(), set.rtc_et.getText().toString().substring(0, 10));

        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        // The popup and my_pref both get the meter's indicating value, 0 here.
        assertEquals("0", ((TextView) popup.findViewById(R.id.meter_indicating_val)).getText().toString());
        assertEquals("0", home.getSharedPreferences("my_pref", Context.MODE_PRIVATE).getString("meter_indicating", null));
        popup.findViewById(R.id.next_btn_set).performClick();
        Host.waitFor(() -> shown() instanceof CheckForResetRtc);
        View check = shown().getView();
        assertEquals("0 3.64 00001234", text(check, R.id.reading_txt) + " " + text(check, R.id.voltage_txt) + " " + text(check, R.id.index_txt));
        click(check, R.id.next_btn_for_image);
        Host.waitFor(() -> shown() instanceof MeterImage);
        assertEquals("21000103", ((MeterImage) shown()).module_no);
    }

    @Test
    public void keepsTheNgOfflineForTheOfflineUpload() throws Exception {
        SetRtcFragment set = fillSetRtc();
        // No active network counts as offline, so the NG is kept in the database and the server's
        // ng stays 0.
        network(false);
        click(set.getView(), R.id.set_btn);
        Host.waitFor(() -> shown() instanceof MeterImage);
        List<MeterlistNG> rows = new DatabaseHandler(home).get_all_ng_from_db_which_save_offline();
        MeterlistNG row = rows.get(0);
        // Same values as the online NG, kept as a row with status 0; group 1 and user 11 match the
        // gid and uid of the image upload.
        assertEquals("[21000103, 21000103, Farid Shaikh, 470, 12, 00012.340, 23.041, 6.0, 00001234, 0, 1, 11, BP1003]",
                List.of(row.getCommAddr(), row.getModule_address(), row.getConsumer(), row.getFrequency(), row.getNetwork_id(),
                        row.getComand_response(), row.getLatitude(), row.getAccuracy(), row.getIndex(), row.getStatus(),
                        row.getGroup_id(), row.getUser_id(), row.getBpno()).toString());
        assertEquals("0", server.find("meters", "mod_addr", "21000103").get("ng").getAsString());
    }

    @Test
    public void refusesAnNgWithoutAllItNeedsOrOfAMeterAlreadyNged() throws Exception {
        SetRtcFragment set = fillSetRtc();
        // Checks run in order: a missing digit first, then the location, then the server's
        // already-NG answer.
        set.reading8_edtv.setText("");
        click(set.getView(), R.id.set_btn);
        assertEquals("Please Enter all Digits of Meter Reading Including 0", ShadowToast.getTextOfLatestToast());
        set.reading8_edtv.setText("0");
        // A null latitude stands for no GPS fix.
        set.lati = null;
        click(set.getView(), R.id.set_btn);
        assertEquals("Enable GPS and Refresh this Page", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        set.onLocationChanged(location());
        // Marks the meter as NGed on the stub server, so the next SET is refused.
        server.find("meters", "mod_addr", "21000103").addProperty("ng", "1");
        click(set.getView(), R.id.set_btn);
        Host.waitFor(() -> set.res_et.length() > 0);
        assertEquals("Already Exist", ShadowToast.getTextOfLatestToast());
        // The refused NG leaves the meter's index as it was, and the screen stays.
        assertEquals("00000000", server.find("meters", "mod_addr", "21000103").get("index").getAsString());
        assertTrue(shown() instanceof SetRtcFragment);
    }

    @Test
    public void listsTheMetersStillWithoutPhotos() throws Exception {
        ngList();
        click(shown().getView(), R.id.pending_img_btn);
        Host.waitFor(() -> shown() instanceof PendingImage && ((PendingImage) shown()).recycler_view_pending_img.getChildCount() == 1);
        View row = ((PendingImage) shown()).recycler_view_pending_img.getChildAt(0);
        assertEquals("BP1002 Kiran Desai", text(row, R.id.meter_no) + " " + text(row, R.id.consumer_no));
        click(row, R.id.edit_image);
        Host.waitFor(() -> shown() instanceof MeterImage);
        assertEquals("21000102", ((MeterImage) shown()).module_no);
    }

    @Test
    public void takesRotatesCropsAndUploadsAPhotoThenConfirmsTheIndex() throws Exception {
        MeterImage photos = photoOf("21000102");
        click(photos.getView(), R.id.rotatecentre_imgview);
        click(photos.getView(), R.id.cropcentre_imgview);
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.crop_btn).performClick();
        // A fragment's request code reaches the activity with the fragment's index in the upper 16
        // bits; the fragment itself sees only the lower 16.
        photos.onActivityResult(crop.requestCode & 0xffff, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // The camera photo is 40 x 30, so a width of 30 shows the turn was carried into the crop.
        assertEquals(30, ((BitmapDrawable) ((ImageView) photos.getView().findViewById(R.id.set_img2)).getDrawable()).getBitmap().getWidth());

        click(photos.getView(), R.id.upload_img2);
        CheckBox uploaded = photos.getView().findViewById(R.id.chk_two);
        Host.waitFor(uploaded::isChecked);
        JsonObject image = server.list("images").get(0).getAsJsonObject();
        assertEquals("21000102 centre 11 1", image.get("Module_Address").getAsString() + " " + image.get("type").getAsString()
                + " " + image.get("uid").getAsString() + " " + image.get("gid").getAsString());
        assertNotNull(decode(image.get("img_data").getAsString()));
        // After the upload the server marks the meter as having an image.
        assertEquals("1", server.find("meters", "mod_addr", "21000102").get("image").getAsString());

        confirmScreen(photos);
        click(shown().getView(), R.id.confirm_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> shown() instanceof NG);
    }

    @Test
    public void keepsAPhotoOfflineForTheOfflineUpload() throws Exception {
        MeterImage photos = photoOf("21000102");
        network(false);
        click(photos.getView(), R.id.upload_img2);
        List<ImageModel> rows = new DatabaseHandler(home).get_all_image_which_save_offline();
        ImageModel row = rows.get(0);
        // Offline, the photo is kept as base64 in the image path with status 0, and its box is
        // still ticked.
        assertEquals("21000102 centre 11 1 0", row.getImage_id() + " " + row.getImage_type() + " " + row.getImage_user_id()
                + " " + row.getImage_group_id() + " " + row.getImage_status());
        assertNotNull(decode(row.getImage_path()));
        assertTrue(((CheckBox) photos.getView().findViewById(R.id.chk_two)).isChecked());
        assertEquals(0, server.list("images").size());
    }

    @Test
    public void correctsTheIndexOnTheServerOrInTheOfflineNg() throws Exception {
        confirmScreen(photoOf("21000102"));
        rejectWith("00004400");
        // Online, the corrected index goes to the server, and the NG list then opens in
        // android.R.id.content, not in the fragment container.
        Host.waitFor(() -> server.find("meters", "mod_addr", "21000102").get("index").getAsString().equals("00004400"));
        Host.waitFor(() -> home.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof NG);

        // An offline NG row for the same meter with index 00004321; offline, the correction goes
        // into this row and the server keeps 00004400.
        new DatabaseHandler(home).insert_ng_list("Kiran Desai", "21000102", "470", "21000102", "12", "23.04", "72.56",
                "00043.210", "", "0", "1", "11", "5.0", "BP1002", "2", "00004321");
        network(false);
        confirmScreen(photoOf("21000102"));
        rejectWith("00004500");
        assertEquals("00004500", new DatabaseHandler(home).get_all_ng_from_db_which_save_offline().get(0).getIndex());
        assertEquals("00004400", server.find("meters", "mod_addr", "21000102").get("index").getAsString());
    }

    @Test
    public void asksForThePhotoBeforeUploadingOrGoingOn() throws Exception {
        home.open_fragment(new MeterImage());
        Host.waitFor(() -> shown() instanceof MeterImage);
        click(shown().getView(), R.id.upload_img1);
        // Without a photo both upload and going on are refused, and nothing is sent.
        assertEquals("Please Capture Image First", ShadowToast.getTextOfLatestToast());
        click(shown().getView(), R.id.next_btn);
        assertEquals("Please Capture Centre Image", ShadowToast.getTextOfLatestToast());
        assertTrue(server.list("images").isEmpty());
    }

    private RecyclerView ngList() throws Exception {
        home.findViewById(R.id.ng_ll).performClick();
        // The area has one meter to NG, so the list is ready once it shows one row.
        Host.waitFor(() -> shown() instanceof NG && ((NG) shown()).recycler_view_grid.getChildCount() == 1);
        return ((NG) shown()).recycler_view_grid;
    }

    /** SetRtcFragment of the area's meter to NG, opened from its row, filled in, with the location. */
    private SetRtcFragment fillSetRtc() throws Exception {
        click(ngList().getChildAt(0), R.id.edit_image);
        Host.waitFor(() -> shown() instanceof SetRtcFragment);
        SetRtcFragment set = (SetRtcFragment) shown();
        set.onLocationChanged(location());
        set.frequency_et.setText("470");
        set.network_id_et.setText("12");
        set.index_et.setText("00001234");
        EditText[] digits = {set.reading1_edtv, set.reading2_edtv, set.reading3_edtv, set.reading4_edtv, set.reading5_edtv,
                set.reading6_edtv, set.reading7_edtv, set.reading8_edtv};
        for (int i = 0; i < 8; i++) {
            // One digit per field: 00012340 fills them with 0, 0, 0, 1, 2, 3, 4, 0.
            digits[i].setText("00012340".substring(i, i + 1));
        }
        return set;
    }

    /** MeterImage of the meter with its centre photo taken by the camera (40 x 30). */
    private MeterImage photoOf(String module) throws Exception {
        MeterImage photos = new MeterImage();
        Bundle args = new Bundle();
        args.putString("module_no", module);
        photos.setArguments(args);
        home.open_fragment(photos);
        Host.waitFor(() -> shown() == photos);
        click(photos.getView(), R.id.capture_img2);
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera's small photo comes back in the "data" extra, as ACTION_IMAGE_CAPTURE returns
        // it when given no output file.
        photos.onActivityResult(camera.requestCode & 0xffff, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        return photos;
    }

    /** Goes on from the photos to ConfirmReadingFragment, which shows the indicating value and the centre photo. */
    private void confirmScreen(MeterImage photos) throws Exception {
        // The confirm screen reads module_no and meter_indicating from my_pref; commit writes them
        // before the next click.
        home.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("module_no", photos.module_no)
                .putString("meter_indicating", "43.21").commit();
        click(photos.getView(), R.id.next_btn);
        Host.waitFor(() -> shown() instanceof ConfirmReadingFragment);
        View confirm = shown().getView();
        assertEquals("43.21", text(confirm, R.id.reading_txt));
        assertNotNull(((ImageView) confirm.findViewById(R.id.set_center_img)).getDrawable());
    }

    private void rejectWith(String index) throws Exception {
        View confirm = shown().getView();
        click(confirm, R.id.confirm_btn);
        // Answering no to the reading opens the index entry.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ((EditText) confirm.findViewById(R.id.index_et_reading)).setText(index);
        click(confirm, R.id.submit__btn);
    }

    private Fragment shown() {
        // Screens open inside fragment_container_view; this returns the one showing.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
    }

    private static Location location() {
        Location location = new Location("gps");
        location.setLatitude(23.041);
        location.setLongitude(72.555);
        location.setAccuracy(6);
        return location;
    }

    private static Bitmap decode(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app treats as offline.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void click(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        Host.waitFor(() -> true);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void keepsTheCorrectedIndexInTheOfflineNgWhenTheServerFailsOrIsAway() throws Exception {
        new DatabaseHandler(home).insert_ng_list("Kiran Desai", "21000102", "470", "21000102", "12", "23.04", "72.56",
                "00043.210", "", "0", "1", "11", "5.0", "BP1002", "2", "00004321");
        // Update_Index is set to null on the stub server; the corrected index must then land in
        // the offline row.
        server.on("Update_Index", null);
        confirmScreen(photoOf("21000102"));
        rejectWith("00004400");
        Host.waitFor(() -> home.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof NG);
        assertEquals("00004400", new DatabaseHandler(home).get_all_ng_from_db_which_save_offline().get(0).getIndex());

        // With the server stopped the correction again goes only to the offline row, and the
        // server keeps the index it had before.
        server.stop();
        confirmScreen(photoOf("21000102"));
        rejectWith("00004500");
        Host.waitFor(() -> new DatabaseHandler(home).get_all_ng_from_db_which_save_offline().get(0).getIndex().equals("00004500"));
        assertEquals("00004321", server.find("meters", "mod_addr", "21000102").get("index").getAsString());
    }

    @Test
    public void thePhotosMayBeLeftBeforeTheUploadIsAnswered() throws Exception {
        // The screen is left while the upload is still out, and that upload still reaches the
        // server.
        leaveAsItUploads(photoOf("21000102"));
        assertEquals(1, server.list("images").size());
        // Second round: the upload fails after the screen is gone.
        server.stop();
        leaveAsItUploads(photoOf("21000102"));
    }

    private void leaveAsItUploads(MeterImage photos) throws Exception {
        photos.getView().findViewById(R.id.upload_img2).performClick();
        boolean[] answered = {false};
        // Listens for the request's end, since waiting on the back press alone would return before
        // the answer.
        photos.queue.addRequestEventListener((request, event) -> answered[0] |= event == RequestQueue.RequestEvent.REQUEST_FINISHED);
        home.onBackPressed();
        Host.waitFor(() -> answered[0]);
    }
}
