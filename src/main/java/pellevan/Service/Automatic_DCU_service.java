/*
 * Runs a foreground Android service that keeps sending two kinds of meter-read commands through a
 * WBInteraction collector and shows progress in a persistent notification. onStartCommand sends
 * one "OLD" command at once and fetches today's read count from the REST API to set a session
 * baseline. It then starts a 15-second polling loop in check_taskid and, after two minutes, sends
 * the first "NEW" command. From then on, while the shared preference DCU_AUTO is "ON", read
 * reschedules itself every five minutes and queues readold three minutes later. The counters and
 * the last command type and time are shared fields read by every notification rebuild, and
 * onDestroy sets DCU_AUTO to "OFF" and cancels the handlers to stop the cycle.
 */
package pellevan.Service;

import pellevan.Activity.HomeActivity;
import pellevan.Api.APIClient;
import pellevan.Api.APIInterface;
import pellevan.Model.Dcu_readcount_model;
import pellevan.com.handheld.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.walkbyhhu.WBInteraction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Automatic_DCU_service extends Service {

    /**
     * Collector client created in onStartCommand; every command is sent through its
     * WBIssued_Collector_E1 call.
     */
    WBInteraction wbInteraction;
    /**
     * counter is the reads in this session, Total_read_today minus Start_count. Start_count is the
     * day's count captured at service start; it stays 0 if that first API call fails or reports no
     * success, so counter then equals the whole day's total.
     */
    int counter=0,Start_count=0,Total_read_today=0;

    /**
     * dcu is the DCU code read once at start and used for the API calls and the notification text;
     * the last_cmd fields hold what the notification reports as the most recent command.
     */
    String dcu,last_cmd_type="",last_cmd_time="",last_cmd_hex="";
    /**
     * Collects every task ID the collector returns during this run; it is recreated empty on each
     * onStartCommand.
     */
    ArrayList<String> TaskList;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * One-element array passed as the DCU list to WBIssued_Collector_E1. The new-read runnables
     * refresh element 0 from preferences before sending, while readold sends whatever it already
     * holds.
     */
    String[] DCU = new String[1];

    /**
     * One handler per scheduled job, so onDestroy can cancel each one. All are built with the
     * no-argument constructor while the service is constructed, so their runnables run on that
     * thread's looper, normally the main thread.
     */
    Handler first_read_handler =new Handler();

    Handler read_handler =new Handler();
    Handler readold_handler =new Handler();
    Handler taskid_handler =new Handler();
    /**
     * Channel ID shared by createNotificationChannel and every notification builder; on API 26+ a
     * notification posted to an unregistered channel is not shown.
     */
    public static final String CHANNEL_ID = "AMRServiceChannel";

    APIInterface apiInterface;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The collector is given its HTTP base URL before the first command below is issued.
        wbInteraction = new WBInteraction(getApplication());
        String url = APIClient.BASE_URL + "walkby/";
        wbInteraction.SaveHttpUrl(this,url);

        TaskList=new ArrayList<>();

        // Falls back to the literal "DCU" when no code has been saved.
        pref = getSharedPreferences("my_pref", MODE_PRIVATE);
        dcu=pref.getString("DCU_code","DCU");
        DCU[0]=dcu;
        Calendar cl = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        String date_string = sdf.format(cl.getTime());
        Log.e("current date string", date_string);
        // With the 12-character timestamp this gives (12 + 4) / 2 + 2 = 10 bytes: two header
        // bytes, two password bytes and six timestamp bytes.
        int byte_count = (date_string.length() + 4) / 2 + 2;
        byte[] cmd = new byte[byte_count];
        String old_pwd="1234";
        cmd[0] = 0x70;
        cmd[1] = 0x01;

        // The loop bound is byte_count - 8 = 2, so "1234" fills cmd[2] and cmd[3] as 0x12 and
        // 0x34.
        for (int i = 0; i < byte_count - 8; i++) {
            cmd[2 + i] = (byte) (Integer.parseInt(old_pwd.substring(2 * i, 2 * i + 2), 16));
        }

        // The loop bound is byte_count - 4 = 6, so the timestamp fills cmd[4] to cmd[9]. Each
        // two-digit pair is parsed as hex, so the digits "15" become byte 0x15, not decimal 15. A
        // timestamp of any other length would not fit these bounds.
        for (int i = 0; i < byte_count - 4; i++) {
            cmd[4 + i] = (byte) (Integer.parseInt(date_string.substring(2 * i, 2 * i + 2), 16));
        }

        Log.e("OLD READ ","865000, FFFFFFFF, "+ Arrays.toString(cmd)+", "+ Arrays.toString(DCU)+", "+"0"+" ,"+"8");

        // bytesToHex returns lowercase digits; the copy kept in last_cmd_hex is uppercased.
        String hex=bytesToHex(cmd);
        SimpleDateFormat time_format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String time = time_format.format(cl.getTime());
        last_cmd_type="OLD";
        last_cmd_time=time;
        last_cmd_hex=hex.toUpperCase();
        // The old command passes 0 as the fifth argument, where the new reads pass 2; the other
        // fixed arguments are the same.
        wbInteraction.WBIssued_Collector_E1(this,865000,"FFFFFFFF",cmd,DCU
                , 0,8, new WBInteraction.OnIssuedListener() {
            @Override
            public void onIssuedChanged(String TaskID, String ErrorMsg) {
                // A returned task ID overwrites Task_ID in preferences and is appended to
                // TaskList; an error message is only logged, and nothing is retried here.
                if (TaskID != null) {
                    editor=getSharedPreferences("my_pref", MODE_PRIVATE).edit();
                    editor.putString("Task_ID",TaskID);
                    editor.apply();
                    TaskList.add(TaskID);
                    Log.e("Task Id: ", TaskID);
                }
                if (ErrorMsg != null){
                    Log.e("Abnormalitiy message : ", ErrorMsg);
                }
            }
        });

        try {
            // Without a network the notification is built at once; with one, startForeground waits
            // until the read-count call ends, on success or failure.
            if(isNetworkAvailable()) {
                apiInterface= APIClient.getClient().create(APIInterface.class);
                apiInterface.get_dcu_readcount(dcu).enqueue(new Callback<List<Dcu_readcount_model>>() {
                    @Override
                    public void onResponse(Call<List<Dcu_readcount_model>> call, Response<List<Dcu_readcount_model>> response) {
                        List<Dcu_readcount_model> readcount = response.body();
                        // Only a non-empty body whose first element reports "success" sets the
                        // baseline. Both counters get the same value, so the session count starts
                        // at zero. A non-numeric currentday would throw NumberFormatException.
                        if (readcount != null && !readcount.isEmpty() && readcount.get(0).getResponse().equalsIgnoreCase("success")) {
                            Start_count=Integer.parseInt(readcount.get(0).getCurrentday());
                            Total_read_today=Integer.parseInt(readcount.get(0).getCurrentday());
                        }
                        // On API 26+ the channel must exist before a notification is posted to it.
                        createNotificationChannel();
                        Intent notificationIntent = new Intent(Automatic_DCU_service.this, HomeActivity.class);
                        notificationIntent.putExtra("openfragment", "DCU");
                        // Request code 7777 with FLAG_UPDATE_CURRENT makes every rebuild reuse one
                        // PendingIntent and update its extras; tapping it opens HomeActivity on
                        // the DCU fragment.
                        PendingIntent pendingIntent = PendingIntent.getActivity(Automatic_DCU_service.this, 7777,
                                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Notification notification = new NotificationCompat.Builder(Automatic_DCU_service.this, CHANNEL_ID)
                                .setContentTitle("AMR Service")
                                .setContentText("DCU Automatic Reading ON")
                                .setSmallIcon(R.drawable.noticification_small_icon)
                                .setContentIntent(pendingIntent)
                                .setOnlyAlertOnce(true).setStyle(new NotificationCompat.BigTextStyle().bigText("DCU (" + dcu + ") Automatic Reading ON\nTotal Reads Today = "+Total_read_today+"\nCurrent Session Reads Till Now = " + (Total_read_today - Start_count) + "\nLast Read Command for "+last_cmd_type+" Meters At "+last_cmd_time))
                                .setSound(null).build();
                        // Every startForeground call uses ID 7777, so each later call replaces
                        // this notification instead of adding a new one.
                        startForeground(7777, notification);
                    }
                    @Override
                    public void onFailure(Call<List<Dcu_readcount_model>> call, Throwable t) {
                        // A failed call leaves both counters at their previous values, which are 0
                        // on a first start, but the service still goes to the foreground.
                        createNotificationChannel();
                        Intent notificationIntent = new Intent(Automatic_DCU_service.this, HomeActivity.class);
                        notificationIntent.putExtra("openfragment", "DCU");
                        PendingIntent pendingIntent = PendingIntent.getActivity(Automatic_DCU_service.this, 7777,
                                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Notification notification = new NotificationCompat.Builder(Automatic_DCU_service.this, CHANNEL_ID)
                                .setContentTitle("AMR Service")
                                .setContentText("DCU Automatic Reading ON")
                                .setSmallIcon(R.drawable.noticification_small_icon)
                                .setContentIntent(pendingIntent)
                                .setOnlyAlertOnce(true).setStyle(new NotificationCompat.BigTextStyle().bigText("DCU (" + dcu + ") Automatic Reading ON\nTotal Reads Today = "+Total_read_today+"\nCurrent Session Reads Till Now = " + (Total_read_today - Start_count) + "\nLast Read Command for "+last_cmd_type+" Meters At "+last_cmd_time))
                                .setSound(null).build();
                        startForeground(7777, notification);
                    }
                });

            }else{
                createNotificationChannel();
                Intent notificationIntent = new Intent(Automatic_DCU_service.this, HomeActivity.class);
                notificationIntent.putExtra("openfragment", "DCU");
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 7777,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle("AMR Service")
                        .setContentText("DCU Automatic Reading ON")
                        .setSmallIcon(R.drawable.noticification_small_icon)
                        .setContentIntent(pendingIntent)
                        .setOnlyAlertOnce(true).setStyle(new NotificationCompat.BigTextStyle().bigText("DCU (" + dcu + ") Automatic Reading ON\nNo Internet! Cant Check Read Count without Internet.\nLast Read Command for "+last_cmd_type+" Meters At "+last_cmd_time))
                        .setSound(null).build();
                startForeground(7777, notification);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }



        // Starts the 15-second read-count polling loop, which runs independently of the read
        // commands.
        check_taskid();

        // The first new read waits two minutes, after the old read sent immediately above.
        first_read_handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                pref = getSharedPreferences("my_pref", MODE_PRIVATE);
                DCU[0]=pref.getString("DCU_code","DCU");

                // 865000 in hex is "d32e8", five digits; the leading 0 added below pads it to six
                // so the string splits into whole byte pairs.
                String address_hex=Integer.toHexString(Integer.parseInt("865000"));
                Log.e("String a ",0+address_hex);

                Calendar cl = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss",
                        Locale.getDefault());

                String date_string = sdf.format(cl.getTime());
                Log.e("current date string", date_string);

                // Example: "0d32e8" + "1234" + 12 timestamp digits is 22 characters, so
                // Readcmd_len = 22 / 2 + 2 = 13 bytes: FF A6 0D 32 E8 12 34 followed by six
                // timestamp bytes.
                String Readcmd = 0+address_hex+"1234"+date_string;
                int Readcmd_len = ((Readcmd.length()/2)+2);
                byte[] Readcmd_final=new byte[Readcmd_len];
                Readcmd_final[0]=(byte)0xFF;
                Readcmd_final[1]=(byte)0xA6;

                // Unlike the old frame, the address, password and timestamp all come from one
                // concatenated string, parsed two characters at a time into the bytes after the
                // header.
                for (int i=0;i<Readcmd_len-2;i++)
                    Readcmd_final[2+i]=(byte)(Integer.parseInt(Readcmd.substring(2*i,2*i+2),16));

                String hex=bytesToHex(Readcmd_final);

                SimpleDateFormat time_format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                String time = time_format.format(cl.getTime());
                last_cmd_type="NEW";
                last_cmd_time=time;
                Log.e("NEW READ ","865000, FFFFFFFF, "+ Arrays.toString(Readcmd_final)+", "+ Arrays.toString(DCU) +", "+"2"+" ,"+"8");
                wbInteraction.WBIssued_Collector_E1(Automatic_DCU_service.this,865000,"FFFFFFFF",Readcmd_final, DCU, 2,8 ,
                        new  WBInteraction.OnIssuedListener() {
                            @Override
                            public void onIssuedChanged(String TaskID, String ErrorMsg) {
                                // The first-read handler is cleared once the collector answers;
                                // the repeating cycle is driven by read_handler and
                                // readold_handler.
                                first_read_handler.removeCallbacksAndMessages(null);
                                if (TaskID != null) {
                                    editor=getSharedPreferences("my_pref", MODE_PRIVATE).edit();
                                    editor.putString("Task_ID",TaskID);
                                    editor.apply();
                                    TaskList.add(TaskID);
                                    Log.e("Task Id: ", TaskID);
                                }
                                if (ErrorMsg != null) {
                                    Log.e("Abnormalitiy message : ", ErrorMsg);
                                }
                            }
                        });
                // The repeating cycle starts only if DCU_AUTO is "ON" at this moment. Otherwise
                // only the two single commands are sent, while the polling loop keeps running.
                if (pref.getString("DCU_AUTO","OFF").equalsIgnoreCase("ON")){
                    readold();
                    read();
                }

            }
        }, 120000);

        // START_STICKY lets the system recreate the service after it is killed and call
        // onStartCommand again, which repeats the whole setup. Each call schedules its own polling
        // loop and first read. The intent argument is never read.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        // Setting DCU_AUTO to "OFF" before removing callbacks means a runnable that is already
        // running will not reschedule read or readold. The removals then drop everything still
        // pending on the four field handlers.
        super.onDestroy();
        Log.e("Auto READ","Service onDestroy");
        editor=getSharedPreferences("my_pref", MODE_PRIVATE).edit();
        editor.putString("DCU_AUTO","OFF");
        editor.apply();
        read_handler.removeCallbacksAndMessages(null);
        readold_handler.removeCallbacksAndMessages(null);
        taskid_handler.removeCallbacksAndMessages(null);
        first_read_handler.removeCallbacksAndMessages(null);
        // Passing true also removes the notification.
        stopForeground(true);
    }

    /**
     * Schedules one new-read command after five minutes. Its runnable queues the next read and an
     * old read in between, so while DCU_AUTO stays "ON" a new read goes out every five minutes,
     * with an old read three minutes after each one.
     */
    public void read() {
        Log.e("Auto New Read ","Start in 5 min");
        read_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pref = getSharedPreferences("my_pref", MODE_PRIVATE);
                // Reading the code again each time picks up a DCU change saved while the service
                // runs, though dcu, used for the API and the notification text, keeps the value
                // read at start.
                DCU[0]=pref.getString("DCU_code","DCU");

                String address_hex=Integer.toHexString(Integer.parseInt("865000"));
                Log.e("String a ",0+address_hex);

                Calendar cl = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss",
                        Locale.getDefault());

                String date_string = sdf.format(cl.getTime());
                Log.e("current date string", date_string);

                String Readcmd = 0+address_hex+"1234"+date_string;
                int Readcmd_len = ((Readcmd.length()/2)+2);
                byte[] Readcmd_final=new byte[Readcmd_len];
                Readcmd_final[0]=(byte)0xFF;
                Readcmd_final[1]=(byte)0xA6;

                for (int i=0;i<Readcmd_len-2;i++)
                    Readcmd_final[2+i]=(byte)(Integer.parseInt(Readcmd.substring(2*i,2*i+2),16));

                String hex=bytesToHex(Readcmd_final);

                SimpleDateFormat time_format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                String time = time_format.format(cl.getTime());
                last_cmd_type="NEW";
                last_cmd_time=time;
                Log.e("NEW READ ","865000, FFFFFFFF, "+ Arrays.toString(Readcmd_final)+", "+ Arrays.toString(DCU) +", "+"2"+" ,"+"8");
                wbInteraction.WBIssued_Collector_E1(Automatic_DCU_service.this,865000,"FFFFFFFF",Readcmd_final, DCU, 2,8 ,
                        new  WBInteraction.OnIssuedListener() {
                            @Override
                            public void onIssuedChanged(String TaskID, String ErrorMsg) {
                                if (TaskID != null) {
                                    editor=getSharedPreferences("my_pref", MODE_PRIVATE).edit();
                                    editor.putString("Task_ID",TaskID);
                                    editor.apply();
                                    TaskList.add(TaskID);
                                    Log.e("Task Id: ", TaskID);
                                }
                                // An error queues an extra readold on top of the one queued below,
                                // so two old reads can be pending in that cycle.
                                if (ErrorMsg != null) {
                                    readold();
                                    Log.e("Abnormalitiy message : ", ErrorMsg);
                                }
                            }
                        });
                // Checks the preferences fetched above, so setting DCU_AUTO to "OFF" ends the
                // cycle at the next firing.
                if (pref.getString("DCU_AUTO","OFF").equalsIgnoreCase("ON")){
                    readold();
                    read();
                }

            }
        }, 300000);
    }

    /**
     * Schedules a single old-read command three minutes later, using the same 10-byte frame as
     * onStartCommand. It does not repeat by itself; read, or its error path, queues it again.
     */
    public void readold() {
        Log.e("Auto old Read ","Start in 3 min");
        readold_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Calendar cl = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
                String date_string = sdf.format(cl.getTime());
                Log.e("current date string", date_string);

                int byte_count = (date_string.length() + 4) / 2 + 2;
                byte[] cmd = new byte[byte_count];
                String old_pwd="1234";
                cmd[0] = 0x70;
                cmd[1] = 0x01;

                for (int i = 0; i < byte_count - 8; i++) {
                    cmd[2 + i] = (byte) (Integer.parseInt(old_pwd.substring(2 * i, 2 * i + 2), 16));
                }

                for (int i = 0; i < byte_count - 4; i++) {
                    cmd[4 + i] = (byte) (Integer.parseInt(date_string.substring(2 * i, 2 * i + 2), 16));
                }

                Log.e("OLD READ ","865000, FFFFFFFF, "+ Arrays.toString(cmd)+", "+ Arrays.toString(DCU)+", "+"0"+" ,"+"8");
                String hex=bytesToHex(cmd);
                SimpleDateFormat time_format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                String time = time_format.format(cl.getTime());
                last_cmd_type="OLD";
                last_cmd_time=time;
                // Sends the frame with the DCU value last stored by onStartCommand or a new read.
                wbInteraction.WBIssued_Collector_E1(Automatic_DCU_service.this,865000,"FFFFFFFF",cmd,DCU
                        , 0,8
                        ,new WBInteraction.OnIssuedListener() {
                            @Override
                            public void onIssuedChanged(String TaskID, String ErrorMsg) {
                                if (TaskID != null) {
                                    editor=getSharedPreferences("my_pref", MODE_PRIVATE).edit();
                                    editor.putString("Task_ID",TaskID);
                                    editor.apply();
                                    TaskList.add(TaskID);
                                    Log.e("Task Id: ", TaskID);
                                }
                                if (ErrorMsg != null) {
                                    Log.e("Abnormalitiy message : ", ErrorMsg);
                                }
                            }
                        });
            }
        }, 180000);
    }

    /**
     * Every 15 seconds this fetches today's read count again and refreshes the notification. The
     * next run is scheduled right after the request is enqueued, not after the response arrives,
     * so slow responses can overlap. Only onDestroy stops the loop.
     */
    public void check_taskid(){
        taskid_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if(isNetworkAvailable()) {
                        apiInterface= APIClient.getClient().create(APIInterface.class);
                        apiInterface.get_dcu_readcount(dcu).enqueue(new Callback<List<Dcu_readcount_model>>() {
                            @Override
                            public void onResponse(Call<List<Dcu_readcount_model>> call, Response<List<Dcu_readcount_model>> response) {
                                List<Dcu_readcount_model> readcount = response.body();
                                if (readcount != null && !readcount.isEmpty() && readcount.get(0).getResponse().equalsIgnoreCase("success")) {
                                    // Example: with Start_count 40 and a current-day value of 55,
                                    // counter becomes 15.
                                    Total_read_today=Integer.parseInt(readcount.get(0).getCurrentday());
                                    counter=Total_read_today-Start_count;
                                    // The update waits two seconds on a new Handler created inside
                                    // the callback, not on one of the service's handler fields.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            editor=getSharedPreferences("my_pref", MODE_PRIVATE).edit();
                                            // Publishes the session count in preferences, stored
                                            // as a string.
                                            editor.putString("counter",String.valueOf(counter));
                                            editor.apply();
                                            Intent notificationIntent = new Intent(Automatic_DCU_service.this, HomeActivity.class);
                                            notificationIntent.putExtra("openfragment", "DCU");
                                            PendingIntent pendingIntent = PendingIntent.getActivity(Automatic_DCU_service.this, 7777,
                                                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                            Notification notification = new NotificationCompat.Builder(Automatic_DCU_service.this, CHANNEL_ID)
                                                    .setContentTitle("AMR Service")
                                                    .setContentText("DCU "+ Arrays.toString(DCU)+" Automatic Reading ON")
                                                    .setSmallIcon(R.drawable.noticification_small_icon)
                                                    .setContentIntent(pendingIntent)
                                                    .setOnlyAlertOnce(true).setSound(null).setStyle(new NotificationCompat.BigTextStyle().bigText("DCU (" + dcu + ") Automatic Reading ON\nTotal Reads Today = "+Total_read_today+"\nCurrent Session Reads Till Now = " + counter + "\nLast Read Command for "+last_cmd_type+" Meters At "+last_cmd_time))
                                                    .build();
                                            startForeground(7777, notification);
                                        }
                                    }, 2000);


                                }
                            }
                            @Override
                            public void onFailure(Call<List<Dcu_readcount_model>> call, Throwable t) {

                            }
                        });
                    }else {
                        // Offline, the notification is rebuilt with the last known counts plus a
                        // no-internet note.
                        Intent notificationIntent = new Intent(Automatic_DCU_service.this, HomeActivity.class);
                        notificationIntent.putExtra("openfragment", "DCU");
                        PendingIntent pendingIntent = PendingIntent.getActivity(Automatic_DCU_service.this, 7777,
                                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Notification notification = new NotificationCompat.Builder(Automatic_DCU_service.this, CHANNEL_ID)
                                .setContentTitle("AMR Service")
                                .setContentText("DCU "+ Arrays.toString(DCU)+" Automatic Reading ON")
                                .setSmallIcon(R.drawable.noticification_small_icon)
                                .setContentIntent(pendingIntent)
                                .setOnlyAlertOnce(true).setSound(null).setStyle(new NotificationCompat.BigTextStyle().bigText("DCU (" + dcu + ") Automatic Reading ON\nTotal Reads Today = "+Total_read_today+"\nCurrent Session Reads Till Now = " + counter + "\nLast Read Command for "+last_cmd_type+" Meters At "+last_cmd_time+"\nNo Internet. Cant check read count."))
                                .build();
                        startForeground(7777, notification);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reschedules every time: online, offline or after the caught exception.
                check_taskid();
            }
        }, 15000);
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26. Creating a channel again with the same ID does not make
        // a duplicate, and IMPORTANCE_LOW posts without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_LOW
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /**
     * Uses getActiveNetworkInfo and returns true only when a network is active and reports
     * connected.
     */
    public boolean isNetworkAvailable() throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Each byte becomes two lowercase hex digits. Formatter treats negative bytes as unsigned, so
     * (byte)0xFF gives "ff", and {0x70, 0x01} gives "7001".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte byt : bytes)
            result.append(String.format("%02x", byt));
        return result.toString();
    }
}
