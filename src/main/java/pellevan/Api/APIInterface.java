/*
 * Declares the HTTP endpoints of a meter-reading backend as a Retrofit service interface. Retrofit
 * builds the implementation from these annotations, and each relative path resolves against the
 * base URL of the Retrofit instance that creates it. Each method only returns a Call; nothing is
 * sent until the caller runs execute() or enqueue(), and a Call can run just once. Most endpoints
 * answer with a JSON array mapped to a List of a model class, while the two DataSend1 posts take a
 * JSON body and return a single object.
 */
package pellevan.Api;

import pellevan.Model.AllDataByBPNO_model;
import pellevan.Model.AllmeterbyAreaModel;
import pellevan.Model.DCU_data;
import pellevan.Model.DateMeterResponse;
import pellevan.Model.Dcu_readcount_model;
import pellevan.Model.GetParsingDataResponse;
import pellevan.Model.Hotspot_model;
import pellevan.Model.LoginResponse;
import pellevan.Model.MeterArea;
import pellevan.Model.MeterGroup;
import pellevan.Model.MeterlistNG;
import pellevan.Model.MissingDateMeterResponse;
import pellevan.Model.ReadMeterResponse;
import pellevan.Model.ReadMeterlist;
import pellevan.Model.RequestSendBody;
import pellevan.Model.SendOfflineRequestBody;
import pellevan.Model.SetRtcResponse;
import pellevan.Model.Tracking;
import pellevan.Model.battinspection_model;
import pellevan.Model.commonResponse;
import pellevan.Model.lotResponseModel;
import pellevan.Model.pandemic;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * The command string is URL-encoded into the query, and Retrofit leaves out a query parameter
     * whose value is null.
     */
    @GET("HandHeldAPI/HandHeldAPI.asmx/GetParsingData")
    Call<List<GetParsingDataResponse>> get_parse_data(@Query("command") String command);

    @FormUrlEncoded
    @POST("HandHeldAPI/HandHeldAPI.asmx/login")
    Call<List<LoginResponse>> get_Login_report(@Field("uid") String uid, @Field("pwd") String pwd);

    @GET("HandHeldAPI/HandHeldAPI.asmx/GetGroup")
    Call<List<MeterGroup>> get_all_Group(@Query("uid") String uid);

    /**
     * Returns the same MeterlistNG shape as get_complain_meter_list and
     * get_meter_list_pending_img, so one adapter can show any of these lists.
     */
    @GET("HandHeldAPI/HandHeldAPI.asmx/GetMeterList_area1")
    Call<List<MeterlistNG>> get_meter_list(@Query("GroupID") String group_id, @Query("area") String area);

    @GET("HandHeldAPI/HandHeldAPI.asmx/GetDates")
    Call<List<DateMeterResponse>> get_date(@Query("Module_id") String module_id);

    @GET("HandHeldAPI/HandHeldAPI.asmx/GetMissingDates")
    Call<List<MissingDateMeterResponse>> get_miss_date(@Query("Module_id") String module_id);

    @GET("HandHeldAPI/HandHeldAPI.asmx/GetDCUDataCount")
    Call<List<Dcu_readcount_model>> get_dcu_readcount(@Query("DCU_NO") String dcu_no);

    /**
     * Unlike most paths, this one lacks the HandHeldAPI.asmx prefix; it still resolves against the
     * same base URL.
     */
    @GET("dcu_inst_read?")
    Call<List<DCU_data>> dcu_send(@Query("data") String data);

    @GET("HandHeldAPI/HandHeldAPI.asmx/inst_read")
    Call<List<SetRtcResponse>> set_rtc_update_res(@Query("Module_id") String module_id, @Query("Receive_command") String receive_command, @Query("User_id") String user_id, @Query("group_id") String group_id);

    /**
     * Sends a message for one module together with the user and group that ran the read.
     */
    @GET("HandHeldAPI/HandHeldAPI.asmx/Data_Send")
    Call<List<ReadMeterResponse>> reading_res(@Query("Module_id") String module_id, @Query("msg") String msg, @Query("User_id") String user_id, @Query("group_id") String group_id);

    /**
     * The Content-Type header is set explicitly, and the body object is turned into JSON by the
     * converter registered on the Retrofit instance.
     */
    @Headers("Content-Type: application/json")
    @POST("WebAPI_AMR/rest/callback/amr/DataSend1")
    Call<ReadMeterResponse> reading_res1(@Body RequestSendBody body);

    /**
     * Same path as reading_res1, but it takes a different body type, so the two are separate
     * methods.
     */
    @Headers("Content-Type: application/json")
    @POST("WebAPI_AMR/rest/callback/amr/DataSend1")
    Call<ReadMeterResponse> reading_res_offline(@Body SendOfflineRequestBody requestBody);


    /**
     * Extends ngmeter with accuracy and index parameters; the query keys are case-sensitive as
     * written.
     */
    @GET("HandHeldAPI/HandHeldAPI.asmx/ngmeter2")
    Call<List<SetRtcResponse>> set_rtc_res1(@Query("Frequency") String frequency, @Query("Module_id") String module_id, @Query("Network_id") String network_id, @Query("Receive_command") String receive_command, @Query("User_id") String user_id, @Query("group_id") String group_id, @Query("lat") String lat, @Query("lon") String lon, @Query("accuracy")String accuracy, @Query("index")String index);
    @GET("HandHeldAPI/HandHeldAPI.asmx/ngmeter")
    Call<List<SetRtcResponse>> set_rtc_res(@Query("Frequency") String frequency, @Query("Module_id") String module_id, @Query("Network_id") String network_id, @Query("Receive_command") String receive_command, @Query("User_id") String user_id, @Query("group_id") String group_id,@Query("lat") String lat,@Query("lon") String lon);

    @GET("HandHeldAPI/HandHeldAPI.asmx/Update_Index")
    Call<List<SetRtcResponse>> update_index(@Query("module_no") String module_no, @Query("index") String index);


    /**
     * Every String here is sent as its own part of one multipart request, so img_data holds the
     * image as a string rather than a file part.
     */
    @Multipart
    @POST("HandHeldAPI/HandHeldAPI.asmx/Ins_meter_image")
    Call<List<commonResponse>> send_image(@Part("img_data") String img_Data, @Part("Module_Address") String module_address, @Part("type") String type, @Part("uid") String user_id, @Part("gid") String group_id);

    /**
     * Coordinates and accuracy are sent as strings, so the caller formats the numbers before the
     * call.
     */
    @FormUrlEncoded
    @POST("HandHeldAPI/HandHeldAPI.asmx/Update_lat_lon")
    Call<List<commonResponse>> update_coordinates(@Field("Meter_No") String meter_no, @Field("lat") String lat, @Field("lon") String lon,@Field("accuracy") String accuracy);

    /**
     * The method name differs from the path it posts to, change_lat_lon; the path decides which
     * server routine runs.
     */
    @FormUrlEncoded
    @POST("HandHeldAPI/HandHeldAPI.asmx/change_lat_lon")
    Call<List<AllmeterbyAreaModel>> FetchAllCommisionedMetersByArea(@Field("Area") String area);

    @FormUrlEncoded
    @POST("HandHeldAPI/HandHeldAPI.asmx/AllDataByBPNO")
    Call<List<AllDataByBPNO_model>> AllDataByBPNO(@Field("BPNO") String bpno);

    /**
     * Posts the current position along with the user and group ids.
     */
    @FormUrlEncoded
    @POST("HandHeldAPI/HandHeldAPI.asmx/Tracking")
    Call<List<Tracking>> tracking_details(@Field("uid") String uid, @Field("gid") String group_id,@Field("lat") String lat, @Field("lon") String lon);

    @GET("HandHeldAPI/HandHeldAPI.asmx/FETCH_LOTNO")
    Call<List<lotResponseModel>> fetch_Lot_no(@Query("GROUP_ID") String group_id);

    @GET("HandHeldAPI/HandHeldAPI.asmx/GetComplaintList")
    Call<List<MeterlistNG>> get_complain_meter_list(@Query("GroupID") String group_id, @Query("area") String area);


    /**
     * The non-duplicate reads filter by user and group as well as position, while the _duplicate
     * variants below send only lat and lon.
     */
    @GET("HandHeldAPI/HandHeldAPI.asmx/GetListForReadForAll_N")
    Call<List<ReadMeterlist>> get_meter_list_for_pending_read(@Query("lat") String lat, @Query("lon") String lon, @Query("User_id") String user_id, @Query("group_id") String group_id);

    @GET("HandHeldAPI/HandHeldAPI.asmx/GetListForReadForAll_portion")
    Call<List<ReadMeterlist>> get_meter_list_for_read(@Query("lat") String lat, @Query("lon") String lon, @Query("User_id") String user_id, @Query("group_id") String group_id);

    @GET("HandHeldAPI/HandHeldAPI.asmx/GetListForReadForAll_portion_duplicate")
    Call<List<ReadMeterlist>> get_meter_list_for_read_acc_cordinates(@Query("lat") String lat, @Query("lon") String lon);

    @GET("HandHeldAPI/HandHeldAPI.asmx/GetListForReadForAll_N_duplicate")
    Call<List<ReadMeterlist>> get_meter_list_for_pending_read_cordinate_wise(@Query("lat") String lat, @Query("lon") String lon);

    /**
     * Takes an area together with coordinates, unlike the purely coordinate-wise lists above.
     */
    @GET("HandHeldAPI/HandHeldAPI.asmx/GetListFOR_MRO")
    Call<List<ReadMeterlist>> get_meter_list_MRO(@Query("area") String area, @Query("lat") String lat, @Query("lon") String lon);

    @GET("HandHeldAPI/HandHeldAPI.asmx/GetMeterList_complaints")
    Call<List<ReadMeterlist>> get_meter_list_complaints(@Query("GroupID") String group_id, @Query("area") String area);

    @GET("HandHeldAPI/HandHeldAPI.asmx/GetMeterList_PendingImage")
    Call<List<MeterlistNG>> get_meter_list_pending_img(@Query("gid") String group_id, @Query("area") String area);

    /**
     * Every value, including reading, voltage and rssi, is sent as a query string, so long values
     * lengthen the URL.
     */
    @GET("HandHeldAPI/HandHeldAPI.asmx/Repair_Meter_Version")
    Call<List<ReadMeterlist>> version_update(@Query("User_name") String user_name, @Query("Repair_date") String repair_date, @Query("Meter_no") String meter_no, @Query("Module_no") String module_no, @Query("Module_Type") String module_type, @Query("Reading") String reading, @Query("Battery_voltage") String battery_voltage, @Query("Version") String version, @Query("rssi") String rssi);

    /**
     * img_data travels as a URL query parameter here, unlike send_image, which uses a multipart
     * body.
     */
    @GET("HandHeldAPI/HandHeldAPI.asmx/Ins_Manual_Reading?")
    Call<List<ReadMeterlist>> ins_reading(@Query("Module_Address") String module_address, @Query("reading") String reading, @Query("date") String date, @Query("uid") String uid, @Query("gid") String gid, @Query("img_data") String img_data);

    @GET("HandHeldAPI/HandHeldAPI.asmx/Complaint_Resolve")
    Call<List<ReadMeterlist>> complain_resolve(@Query("uid") String uid, @Query("gid") String gid, @Query("comp_id") String comp_id, @Query("res_name") String res_name);

    /**
     * These fields go in a form-encoded body, so the image string does not lengthen the URL.
     */
    @FormUrlEncoded
    @POST("HandHeldAPI/HandHeldAPI.asmx/Ins_compaints_duplicate")
    Call<List<ReadMeterlist>> ins_complaints(@Field("Module_Address") String module_address, @Field("subject") String subject, @Field("desc") String desc, @Field("uid") String uid, @Field("gid") String gid, @Field("image") String image);

    /**
     * The area-wise lookup adds group and area to the coordinates, and the coordinate-wise one
     * below sends only lat and lon.
     */
    @GET("HandHeldAPI/HandHeldAPI.asmx/get_reading_points_areawise")
    Call<List<Hotspot_model>> fetch_hotspot_areawise(@Query("lat") String lat, @Query("lon") String lon, @Query("gid") String gid, @Query("area") String area);

    @GET("HandHeldAPI/HandHeldAPI.asmx/get_reading_points_latlonwise")
    Call<List<Hotspot_model>> fetch_hotspot_cordinatewise(@Query("lat") String lat, @Query("lon") String lon);

    @GET("HandHeldAPI/HandHeldAPI.asmx/GetArea")
    Call<List<MeterArea>> get_all_Area(@Query("Group_id") String group_id);

    /**
     * Takes no parameters, unlike get_all_Area, which filters by group.
     */
    @GET("HandHeldAPI/HandHeldAPI.asmx/Fatch_AllAREA")
    Call<List<MeterArea>> fetch_all_Area();

    /**
     * Stores a reading point made from a position, a point value and an area for the given user
     * and group.
     */
    @GET("HandHeldAPI/HandHeldAPI.asmx/Create_Pont")
    Call<List<commonResponse>> create_reading_hotspot(@Query("uid") String uid, @Query("gid") String gid, @Query("lat") String lat, @Query("lon") String lon, @Query("point") String point, @Query("area") String area);

    @GET("HandHeldAPI/HandHeldAPI.asmx/Send_Temp?")
    Call<List<pandemic>> pandemic(@Query("uid") String uid, @Query("gid") String gid, @Query("temp") String temp);

    /**
     * The query keys, including Battery_voltagr, must match the server's spelling exactly, since
     * Retrofit sends them as written.
     */
    @GET("HandHeldAPI/HandHeldAPI.asmx/Battery_replace_Meter")
    Call<List<ReadMeterlist>> batery_replace(@Query("User_name") String user_name, @Query("Meter_no") String meter_no, @Query("battery_status") String battery_status, @Query("Battery_voltagr") String battery_voltage, @Query("index") String index, @Query("Battery_voltage_on_load") String bat_volt);

    @FormUrlEncoded
    @POST("HandHeldAPI/HandHeldAPI.asmx/Battery_inspection")
    Call<List<battinspection_model>> batt_inspection(@Field("lot_number") String lot_number, @Field("battery_voltage") String battery_voltage, @Field("battery_voltage_on_load") String bat_volt);

    /**
     * Asks for a group-wide read by version and command for the given user and group.
     */
    @GET("HandHeldAPI/HandHeldAPI.asmx/group_read")
    Call<List<SetRtcResponse>> get_group_read(@Query("version") String version, @Query("Receive_command") String commad, @Query("User_id") String userId, @Query("group_id") String groupId);

    /**
     * Posts module, bpno, accuracy and coordinates as form fields.
     */
    @FormUrlEncoded
    @POST("HandHeldAPI/HandHeldAPI.asmx/insert_before_ng_lat_lon")
    Call<List<commonResponse>> UPdateCordinateNonNgBPNO(@Field("mod") String module, @Field("bpno") String bpno, @Field("accuracy") String accuracy, @Field("lat") String lat, @Field("lon") String lon);

    /**
     * Sends one lot number as a form field and expects a list of commonResponse back.
     */
    @FormUrlEncoded
    @POST("HandHeldAPI/HandHeldAPI.asmx/Received_yes_no")
    Call<List<commonResponse>> Lot_recieve(@Field("lot_number") String lot_number);
}
