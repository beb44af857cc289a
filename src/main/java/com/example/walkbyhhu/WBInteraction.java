/*
 * Links a handheld terminal to a cloud data service over HTTP, and to a device link through
 * TemperatureUsbControl. Commands are framed by DataDispose in one of three ways chosen by
 * commType. WBSend writes the framed bytes to the USB link, and the issue methods hex-encode them
 * and post one request per collector. Every HTTP call runs on a new background thread, which tags
 * the JSON reply with a state code (0 collectors, 1 issue, 2 tasks, 3 meter data) and posts it to
 * Sethandler on success or Meshandler on failure. The handlers parse the reply into reused lists
 * and call the listener held in the static field for that state, so a newer call of the same kind
 * takes over delivery.
 */
package com.example.walkbyhhu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.walkbyhhu.help.DataDispose;
import com.example.walkbyhhu.help.HelpClass;
import com.example.walkbyhhu.help.TemperatureUsbControl;
import com.example.walkbyhhu.ini.IniFileTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 步步手持终端与步步云数据监控系统交互接口帮助类
 * */
public class WBInteraction {

    /**
     * Static, so it is shared by all instances; it is set by the constructor and by the data and
     * issue calls, and getSeriaData reads it to build its USB control.
     */
    static Context context;
    static DataDispose.Parameter parameterObj;
    /**
     * Static and shared: each request stores the address just before starting its thread, and the
     * thread reads this field when it runs.
     */
    static String pathString;
    DataDispose dataDispose = new DataDispose();
    HelpClass helpClass = new HelpClass();
    /**
     * Replaced by a fresh instance on every send or read, so no link state is kept in this field
     * between calls.
     */
    static TemperatureUsbControl temperatureUsbControl;
    /**
     * Formats request dates and parses reply dates; reply dates have slashes turned into dashes
     * first so that they fit this pattern.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 步步集中器列表
     */
    ArrayList<CollectorArr> CollectorList = new ArrayList<>();
    /**
     * 任务下发列表
     */
    ArrayList<Task> TaskList = new ArrayList<>();
    /**
     * 抄表数据列表
     */
    ArrayList<meterData> meterDataList = new ArrayList<>();


    /**
     * 构造函数
     *
     * @param context Context
     */
    public WBInteraction(Context context) {
        // Stored in the static field, so getSeriaData uses the context of the most recent
        // constructor or request call.
        WBInteraction.context = context;
    }

    /**
     * 组包后通过USB发送，commType不为0、1、2时返回false
     *
     * @param context                   Context
     * @param meaCommunicationAddress   int
     * @param communicationAddressMeter String
     * @param cmd                       byte[]
     * @param commType                  int 组包方式(0:AMTSend_old;1:AMTSend;2:Send)
     * @return boolean
     */
    public boolean WBSend(Context context, int meaCommunicationAddress, String communicationAddressMeter, byte[] cmd, int commType) {
        // A new control is made for each send; nothing is written unless initUsbControl returns
        // true, and the result is whatever sendData reports.
        temperatureUsbControl = new TemperatureUsbControl(context);
        byte[] buffer;
        switch (commType) {
            case 0:
                buffer = this.dataDispose.AMTSend_old(meaCommunicationAddress, cmd);
                break;
            case 1:
                buffer = this.dataDispose.AMTSend(meaCommunicationAddress, communicationAddressMeter, cmd);
                break;
            case 2:
                // In this overload the Send framing always gets 8 as its third argument; the other
                // overload takes it from the caller as stager.
                buffer = this.dataDispose.Send(communicationAddressMeter, cmd, 8);
                break;
            default:
                // An unknown commType returns false before the USB link is initialised.
                return false;
        }
        if (temperatureUsbControl.initUsbControl()) {
            return temperatureUsbControl.sendData(buffer);
        }
        return false;
    }

    /**
     * 组包后通过USB发送，commType不为0、1、2时发送空数据
     *
     * @param context                   Context
     * @param meaCommunicationAddress   int
     * @param communicationAddressMeter String
     * @param cmd                       byte[]
     * @param commType                  int 组包方式(0:AMTSend_old;1:AMTSend;2:Send)
     * @param stager                    int commType为2时的组包参数
     * @return boolean
     */
    public boolean WBSend(Context context, int meaCommunicationAddress, String communicationAddressMeter, byte[] cmd, int commType, int stager) {
        temperatureUsbControl = new TemperatureUsbControl(context);
        // Starts as an empty array, so an unknown commType falls through the switch and an empty
        // packet is still handed to sendData, unlike the overload above.
        byte[] buffer = new byte[0];
        switch (commType) {
            case 0:
                buffer = this.dataDispose.AMTSend_old(meaCommunicationAddress, cmd);
                break;
            case 1:
                buffer = this.dataDispose.AMTSend(meaCommunicationAddress, communicationAddressMeter, cmd);
                break;
            case 2:
                buffer = this.dataDispose.Send(communicationAddressMeter, cmd, stager);
                break;
        }
        if (temperatureUsbControl.initUsbControl()) {
            return temperatureUsbControl.sendData(buffer);
        }
        return false;
    }

    /**
     * 获取串口数据
     *
     * @return byte[]
     */
    public byte[] getSeriaData() {
        // Builds its control from the static context, so it depends on an earlier constructor or
        // request call having stored one.
        temperatureUsbControl = new TemperatureUsbControl(context);
        return temperatureUsbControl.getData_byte();
    }


    /**
     * 保存HTTP地址到配置文件
     *
     * @param context  Context
     * @param httpStr String
     * @return Boolean
     */
    public boolean SaveHttpUrl(Context context, String httpStr) {
        Map<String, String> valuemap = new HashMap<String, String>();
        // Stored under HttpUrl, the same key that GetHttpUrl reads, so every later request posts
        // to this address.
        valuemap.put("HttpUrl", httpStr);
        return IniFileTools.setPropertiesMap(context, valuemap);
    }

    /**
     * 获取保存到配置文件的HTTP地址
     *
     * @param context Context
     * @return String
     */
    public String GetHttpUrl(Context context) {
        // The second argument is the fallback used when no HttpUrl is stored: the API client's
        // base URL with "service" appended. That fallback is never empty, so the empty-address
        // checks in the request methods only fire when an empty value was saved.
        return IniFileTools.getProperties(context).getString("HttpUrl", pellevan.Api.APIClient.BASE_URL + "service");
    }

    /**
     * 获取步步集中器列表
     *
     * @param context Context
     * @param listener OnGetCollectorListener
     */
    public void GetCollectorList(Context context, OnGetCollectorListener listener) {
        // The result is delivered by the handlers, not by this method, so the listener lives in a
        // static field; a later call replaces it, and a reply to an earlier call then reaches the
        // newer listener.
        GetCollectorListener = listener;
        // A null listener ends the call quietly, because there would be nowhere to send either the
        // result or an error.
        if (GetCollectorListener == null)
            return;
        pathString = this.GetHttpUrl(context);
        if (pathString.equals("")) {
            GetCollectorListener.onCollectorChanged(null, "The HTTP link is not set !");
            return;
        }
        // The reply is expected to carry Code, TotalNumber and a lowercase data array, which
        // Sethandler reads for state 0.
        JSONObject request = new JSONObject();
        request.put("Category", "GetDevice");
        request.put("State", "1");
        try {
            // The POST runs off the calling thread, so the listener is never called inside this
            // method on success; it is called later, on the handlers' thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // A null answer from Post_Json counts as no reply and is reported through
                    // noAnswer with state 0.
                    JSONObject answer = helpClass.Post_Json(pathString, request);
                    if (answer != null) {
                        // Code "1" means success; any other code becomes an error text with the
                        // server's Message, sent to the listener with a null list.
                        if (answer.getString("Code").equals("1")) {
            /*设置参数*/
                            handlerObj result = new handlerObj();
                            result.setState(0);
                            result.setObj(answer);
                            Message message = Sethandler.obtainMessage();//绑定message，哪个handler发就
                            message.obj = result;//主线程
                            Sethandler.sendMessage(message);
                        } else {
                            MesObj mesObj = new MesObj();
                            mesObj.Mes = "Exception to get collector information：" + answer.getString("Message");
                            mesObj.state = 0;
                            Message message = Meshandler.obtainMessage();
                            message.obj = mesObj;
                            Meshandler.sendMessage(message);
                        }
                    } else {
                        noAnswer("Exception to get collector information", 0);
                    }
                }
            }.start();
        } catch (Exception ex) {
            // Only covers building and starting the thread; an exception inside run() does not
            // reach this catch.
            GetCollectorListener.onCollectorChanged(null, ex.toString());
        }
    }

    /**
     * 获取抄表数据信息
     *
     * @param context   Context
     * @param StartDate Date
     * @param EndDate   Date
     * @param listener  OnGetDataListener
     */
    public void GetDataList(Context context, Date StartDate, Date EndDate, OnGetDataListener listener) {
        // Unlike GetCollectorList, this also refreshes the static context.
        WBInteraction.context = context;
        GetDataListener = listener;
        if (GetDataListener == null)
            return;
        pathString = this.GetHttpUrl(context);
        if (pathString.equals("")) {
            GetDataListener.onDataChanged(null, "The HTTP link is not set !");
            return;
        }
        // A date-range query: both dates use the shared pattern, the address, device and task
        // filters are empty, and Type is "0".
        JSONObject request = new JSONObject();
        request.put("Category", "Query");
        request.put("StartDate", formatter.format(StartDate));
        request.put("EndDate", formatter.format(EndDate));
        request.put("CommunicationAddress", "");
        request.put("DeviceCode", "");
        request.put("TaskID", "");
        request.put("Type", "0");
        try {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    JSONObject answer = helpClass.Post_Json(pathString, request);
                    if (answer != null) {
                        if (answer.getString("Code").equals("1")) {
            /*设置参数*/
                            handlerObj result = new handlerObj();
                            // State 3 is shared with the task-based query, so both overloads fill
                            // the same meterDataList and report to the same static listener.
                            result.setState(3);
                            result.setObj(answer);
                            Message message = Sethandler.obtainMessage();//绑定message，哪个handler发就
                            message.obj = result;//主线程
                            Sethandler.sendMessage(message);
                        } else {
                            MesObj mesObj = new MesObj();
                            mesObj.Mes = "data query exception：" + answer.getString("Message");
                            mesObj.state = 3;
                            Message message = Meshandler.obtainMessage();
                            message.obj = mesObj;
                            Meshandler.sendMessage(message);
                        }
                    } else {
                        noAnswer("data query exception", 3);
                    }
                }
            }.start();
        } catch (Exception ex) {
        }
    }

    /**
     * 根据任务单查询抄表数据信息
     *
     * @param context  Context
     * @param TaskId   String
     * @param listener OnGetDataListener
     */
    public void GetDataList(Context context, String TaskId, OnGetDataListener listener) {
        WBInteraction.context = context;
        GetDataListener = listener;
        if (GetDataListener == null)
            return;
        pathString = this.GetHttpUrl(context);
        if (pathString.equals("")) {
            GetDataListener.onDataChanged(null, "The HTTP link is not set !");
            return;
        }
        JSONObject request = new JSONObject();
        request.put("Category", "Query");
        // Both dates are set to now; this query is narrowed by TaskID with Type "5" instead of by
        // a date range.
        request.put("StartDate", formatter.format(new Date()));
        request.put("EndDate", formatter.format(new Date()));
        request.put("CommunicationAddress", "");
        request.put("DeviceCode", "");
        request.put("TaskID", TaskId);
        request.put("Type", "5");
        try {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    JSONObject answer = helpClass.Post_Json(pathString, request);
                    if (answer != null) {
                        if (answer.getString("Code").equals("1")) {
            /*设置参数*/
                            handlerObj result = new handlerObj();
                            result.setState(3);
                            result.setObj(answer);
                            Message message = Sethandler.obtainMessage();//绑定message，哪个handler发就
                            message.obj = result;//主线程
                            Sethandler.sendMessage(message);
                        } else {
                            MesObj mesObj = new MesObj();
                            mesObj.Mes = "data query exception：" + answer.getString("Message");
                            mesObj.state = 3;
                            Message message = Meshandler.obtainMessage();
                            message.obj = mesObj;
                            Meshandler.sendMessage(message);
                        }
                    } else {
                        noAnswer("data query exception", 3);
                    }
                }
            }.start();
        } catch (Exception ex) {
        }
    }


    /**
     * 获取任务列表
     *
     * @param context   Context
     * @param StartDate Date
     * @param EndDate   Date
     * @param listener  OnGetTaskListener
     */
    public void GetTaskList(Context context, Date StartDate, Date EndDate, OnGetTaskListener listener) {
        // Here the URL is read before the listener check; with a null listener nothing is sent
        // either way.
        pathString = this.GetHttpUrl(context);
        GetTaskListener = listener;
        if (GetTaskListener == null)
            return;
        if (pathString.equals("")) {
            GetTaskListener.onTaskChanged(null, "The HTTP link is not set !");
            return;
        }
        JSONObject request = new JSONObject();
        request.put("Category", "GetTaskListS");
        // Type goes out as the integer 3, not a string; the reply's capitalised Data array is what
        // Sethandler reads for state 2.
        request.put("Type", 3);
        request.put("StartDate", formatter.format(StartDate));
        request.put("EndDate", formatter.format(EndDate));
        request.put("UserCode", "123456");
        request.put("TaskListType", "");
        request.put("DeviceCode", "");
        // Not wrapped in a try block; the outcome reaches the listener through Sethandler or
        // Meshandler with state 2.
        new Thread() {
            @Override
            public void run() {
                super.run();
                JSONObject answer = helpClass.Post_Json(pathString, request);
                if (answer != null) {
                    if (answer.getString("Code").equals("1")) {
            /*设置参数*/
                        handlerObj result = new handlerObj();
                        result.setState(2);
                        result.setObj(answer);
                        Message message = Sethandler.obtainMessage();//绑定message，哪个handler发就
                        message.obj = result;//主线程
                        Sethandler.sendMessage(message);
                    } else {
                        MesObj mesObj = new MesObj();
                        mesObj.Mes = "Task query exception：" + answer.getString("Message");
                        mesObj.state = 2;
                        Message message = Meshandler.obtainMessage();
                        message.obj = mesObj;
                        Meshandler.sendMessage(message);
                    }
                } else {
                    noAnswer("Task query exception", 2);
                }
            }
        }.start();
    }

    /**
     * 创建任务下发(E1)
     *
     * @param context                   Context
     * @param meaCommunicationAddress   int
     * @param communicationAddressMeter String
     * @param cmd                       byte[]
     * @param collectorNos              String[]
     * @param commType                  int 组包方式(0:AMTSend_old;1:AMTSend;2:Send)
     * @param stager                    int commType为2时的组包参数
     * @param Listener                  OnIssuedListener
     */
    public void WBIssued_Collector_E1(Context context, int meaCommunicationAddress, String communicationAddressMeter, byte[] cmd, String[] collectorNos, int commType, int stager, OnIssuedListener Listener) {
        WBInteraction.context = context;
        // One listener serves every collector. With three collector numbers, three threads post
        // and the listener is called three times, once per reply, in whatever order the replies
        // come back.
        IssuedListener = Listener;
        if (IssuedListener == null) return;
        CollectorNolist = collectorNos;
        // Checked before the URL, so an empty array gets this message even when no HTTP link is
        // set.
        if (CollectorNolist.length < 1) {
            Listener.onIssuedChanged(null, "The collector list is empty");
            return;
        }
        pathString = this.GetHttpUrl(context);
        if (pathString.equals("")) {
            Listener.onIssuedChanged(null, "The HTTP link is not set !");
            return;
        }
        byte[] buffer;
        // The packet is framed once and the same bytes go to every collector; an unknown commType
        // is reported as "Type abnormal!" and nothing is posted.
        switch (commType) {
            case 0:
                buffer = this.dataDispose.AMTSend_old(meaCommunicationAddress, cmd);
                break;
            case 1:
                buffer = this.dataDispose.AMTSend(meaCommunicationAddress, communicationAddressMeter, cmd);
                break;
            case 2:
                buffer = this.dataDispose.Send(communicationAddressMeter, cmd, stager);
                break;
            default:
                Listener.onIssuedChanged(null, "Type abnormal!");
                return;
        }
        JSONObject request = new JSONObject();
        request.put("Category", "Lssued");
        // The framed bytes travel as a hex string, with the spaces that byte2HexStr puts in
        // removed.
        request.put("Data", DataDispose.byte2HexStr(buffer, buffer.length).replace(" ", ""));
        request.put("Type", "E1");
        request.put("UserNo", "123456");
        // E1 takes the entrust time from the clock at the moment of the call, while E2 takes it
        // from the caller.
        request.put("EntrustDate", formatter.format(new Date()));
        for (int i = 0; i < CollectorNolist.length; i++) {
            // 每个线程使用自己的副本，避免DeviceCode被后续循环覆盖
            final JSONObject sendObj = (JSONObject) request.clone();
            sendObj.put("DeviceCode", CollectorNolist[i]);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    JSONObject answer = helpClass.Post_Json(pathString, sendObj);
                    if (answer != null) {
                        if (answer.getString("Code").equals("1")) {
            /*设置参数*/
                            handlerObj result = new handlerObj();
                            // State 1 makes Sethandler pass the server's Message to the listener
                            // as the data argument, with a null message.
                            result.setState(1);
                            result.setObj(answer);
                            Message message = Sethandler.obtainMessage();//绑定message，哪个handler发就
                            message.obj = result;//主线程
                            Sethandler.sendMessage(message);
                        } else {
                            MesObj mesObj = new MesObj();
                            mesObj.Mes = "Issued abnormal：" + answer.getString("Message");
                            mesObj.state = 1;
                            Message message = Meshandler.obtainMessage();
                            message.obj = mesObj;
                            Meshandler.sendMessage(message);
                        }
                    } else {
                        noAnswer("Issued abnormal", 1);
                    }
                }
            }.start();
        }
    }

    /**
     * 创建任务下发(E2)
     *
     * @param context                   Context
     * @param meaCommunicationAddress   int
     * @param communicationAddressMeter String
     * @param cmd                       byte[]
     * @param collectorNos              String[]
     * @param commType                  int 组包方式(0:AMTSend_old;1:AMTSend;2:Send)
     * @param stager                    int commType为2时的组包参数
     * @param EntrustDate               Date 当前任务单的委托时间
     * @param Listener                  OnIssuedListener
     */
    public void WBIssued_Collector_E2(Context context, int meaCommunicationAddress, String communicationAddressMeter, byte[] cmd, String[] collectorNos, int commType, int stager, Date EntrustDate, OnIssuedListener Listener) {
        WBInteraction.context = context;
        IssuedListener = Listener;
        if (IssuedListener == null) return;
        CollectorNolist = collectorNos;
        if (CollectorNolist.length < 1) {
            Listener.onIssuedChanged(null, "The collector list is empty");
            return;
        }
        pathString = this.GetHttpUrl(context);
        if (pathString.equals("")) {
            Listener.onIssuedChanged(null, "The HTTP link is not set !");
            return;
        }
        // Starts as an empty array, so here an unknown commType is not rejected: each collector
        // still gets a request whose Data is the hex of an empty packet.
        byte[] buffer = new byte[0];
        switch (commType) {
            case 0:
                buffer = this.dataDispose.AMTSend_old(meaCommunicationAddress, cmd);
                break;
            case 1:
                buffer = this.dataDispose.AMTSend(meaCommunicationAddress, communicationAddressMeter, cmd);
                break;
            case 2:
                buffer = this.dataDispose.Send(communicationAddressMeter, cmd, stager);
                break;
        }
        JSONObject request = new JSONObject();
        request.put("Category", "Lssued");
        request.put("Data", DataDispose.byte2HexStr(buffer, buffer.length).replace(" ", ""));
        request.put("Type", "E2");
        request.put("UserNo", "123456");
        // The only other difference from E1 is Type "E2".
        request.put("EntrustDate", formatter.format(EntrustDate));
        for (int i = 0; i < CollectorNolist.length; i++) {
            // 每个线程使用自己的副本，避免DeviceCode被后续循环覆盖
            final JSONObject sendObj = (JSONObject) request.clone();
            sendObj.put("DeviceCode", CollectorNolist[i]);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    JSONObject answer = helpClass.Post_Json(pathString, sendObj);
                    if (answer != null) {
                        if (answer.getString("Code").equals("1")) {
                            /*设置参数*/
                            handlerObj result = new handlerObj();
                            result.setState(1);
                            result.setObj(answer);
                            Message message = Sethandler.obtainMessage();//绑定message，哪个handler发就
                            message.obj = result;//主线程
                            Sethandler.sendMessage(message);
                        } else {
                            MesObj mesObj = new MesObj();
                            mesObj.Mes = "Issued abnormal：" + answer.getString("Message");
                            mesObj.state = 1;
                            Message message = Meshandler.obtainMessage();
                            message.obj = mesObj;
                            Meshandler.sendMessage(message);
                        }
                    } else {
                        noAnswer("Issued abnormal", 1);
                    }
                }
            }.start();
        }
    }


    /**
     * 任务下发信息
     */
    public interface OnIssuedListener {
        /**
         * On success data holds the server's Message and message is null; on any failure data is
         * null and message holds the error text.
         */
        void onIssuedChanged(String data, String message);
    }

    /**
     * Static and shared by all instances; each E1 or E2 call overwrites it.
     */
    private static OnIssuedListener IssuedListener;

    /**
     * 任务列表信息
     */
    public interface OnGetTaskListener {
        /**
         * Exactly one argument is non-null: the parsed task list with a null message, or a null
         * list with an error text.
         */
        void onTaskChanged(ArrayList<Task> list, String message);
    }

    /**
     * Static; each GetTaskList call with a non-null listener replaces it.
     */
    private static OnGetTaskListener GetTaskListener;

    /**
     * 抄表数据信息
     */
    public interface OnGetDataListener {
        /**
         * On success the list is this instance's meterDataList, which is cleared and refilled by
         * the next meter-data reply, so keep a copy if it must last.
         */
        void onDataChanged(ArrayList<meterData> list, String message);
    }

    /**
     * Static; each GetDataList call with a non-null listener replaces it.
     */
    private static OnGetDataListener GetDataListener;

    /**
     * 集中器列表
     */
    public interface OnGetCollectorListener {
        /**
         * The list passed in is this instance's CollectorList, cleared on the next collector
         * reply.
         */
        void onCollectorChanged(ArrayList<CollectorArr> list, String message);
    }

    /**
     * Static; each GetCollectorList call with a non-null listener replaces it.
     */
    private static OnGetCollectorListener GetCollectorListener;

    /** Tells the listener whose state is given that the cloud gave no answer to its request. */
    private void noAnswer(String mes, int state) {
        MesObj mesObj = new MesObj();
        // The reason is added to the caller's prefix, so "Task query exception" becomes "Task
        // query exception：no answer from the server".
        mesObj.Mes = mes + "：no answer from the server";
        mesObj.state = state;
        Message message = Meshandler.obtainMessage();
        message.obj = mesObj;
        Meshandler.sendMessage(message);
    }

    /**
     * 设置需要配置信息
     */
    public class handlerObj {
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public JSONObject getObj() {
            return answer;
        }

        public void setObj(JSONObject answer) {
            this.answer = answer;
        }

        /**
         * Chooses which parser and listener Sethandler uses: 0 collectors, 1 issue, 2 tasks, 3
         * meter data.
         */
        int state;
        JSONObject answer;
    }

    /**
     * 消息管理
     */
    public class MesObj {
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getMes() {
            return Mes;
        }

        public void setMes(String mes) {
            this.Mes = mes;
        }

        /**
         * Uses the same codes as handlerObj; Meshandler uses it to choose the listener that gets
         * the error text.
         */
        private int state;
        private String Mes;
    }


    /**
     * Built with the no-argument Handler constructor when the instance is created, so it is bound
     * to the Looper of the constructing thread. The object must be created on a thread that has a
     * Looper, and every listener callback runs on that thread.
     */
    Handler Sethandler = new Handler() {//在当前线程实例化一个handler
        public void handleMessage(android.os.Message msg) {//重写handlemessage方法
            // Only handlerObj messages are posted here, by the request threads.
            handlerObj result = (handlerObj) msg.obj;
            JSONObject answer;
            int state = result.getState();
            try {
                answer = result.getObj();
                switch (state) {
                    case 0://集中器信息
                        CollectorList.clear();
                        // The loop count comes from TotalNumber, not from the array size. With
                        // TotalNumber "3", items 0 to 2 are read; if the array holds fewer,
                        // getJSONObject throws and the catch reports it. A non-numeric TotalNumber
                        // fails in parseInt the same way.
                        int collectorCount = Integer.parseInt(answer.getString("TotalNumber"));
                        JSONArray jsonCollectorar = answer.getJSONArray("data");//读取json数组   {}
                        for (int i = 0; i < collectorCount; i++) {
                            JSONObject o = jsonCollectorar.getJSONObject(i);
                            CollectorArr param = new CollectorArr();
                            param.DeviceCode = o.getString("DeviceCode");
                            param.DeviceIP = o.getString("DeviceIP");
                            param.InstallDate = o.getString("InstallDate");
                            CollectorList.add(param);
                        }
                        GetCollectorListener.onCollectorChanged(CollectorList, null);
                        return;
                    case 1:
                        IssuedListener.onIssuedChanged(answer.getString("Message"), null);
                        return;
                    case 2://任务信息
                        TaskList.clear();
                        // The task reply uses a capitalised Data key, while the collector and
                        // meter replies use lowercase data.
                        JSONArray jsonTaskar = answer.getJSONArray("Data");//读取json数组   {}
                        for (int i = 0; i < jsonTaskar.size(); i++) {
                            JSONObject o = jsonTaskar.getJSONObject(i);
                            Task param = new Task();
                            param.setDataStr(o.getString("DataStr"));
                            try {
                                // A missing or unparsable date sets this field to null instead of
                                // failing the whole list.
                                param.setDate(formatter.parse(o.getString("Date").replace("/", "-")));
                            } catch (Exception ex) {
                                param.setDate(null);
                            }
                            try {
                                // Handled on its own, so a bad EntrustDate does not affect the
                                // Date parsed above.
                                param.setEntrustDate(formatter.parse(o.getString("EntrustDate").replace("/", "-")));
                            } catch (Exception ex) {
                                param.setEntrustDate(null);
                            }

                            param.setDataNumber(o.getString("DataNumber"));
                            param.setCommType(o.getString("CommType"));
                            param.setTaskID(o.getString("TaskID"));
                            param.setIssuedType(o.getString("Type"));
                            param.setDeviceCode(o.getString("DeviceCode"));
                            TaskList.add(param);
                        }
                        GetTaskListener.onTaskChanged(TaskList, null);
                        return;
                    case 3://抄表数据信息
                        meterDataList.clear();
                        // Rebuilt from scratch on every meter-data reply, whichever GetDataList
                        // overload sent the request.
                        JSONArray jsonDataar = answer.getJSONArray("data");//读取json数组   {}
                        for (int i = 0; i < jsonDataar.size(); i++) {
                            JSONObject o = jsonDataar.getJSONObject(i);
                            meterData param = new meterData();
                            try {
                                param.setDate(formatter.parse(o.getString("Date").replace("/", "-")));
                            } catch (Exception ex) {
                                param.setDate(null);
                            }
                            param.setDeviceCode(o.getString("DeviceCode"));
                            param.setDataStr(o.getString("DataStr"));
                            param.setCommunicationAddress(o.getString("CommunicationAddress"));
                            param.setGasVolume(o.getString("GasVolume"));
                            // The reply's RTC key fills MeterRTC and, below, its Type key fills
                            // CommType.
                            param.setMeterRTC(o.getString("RTC"));
                            param.setState(o.getString("State"));
                            param.setRSSI(o.getString("RSSI"));
                            param.setBattery(o.getString("Battery"));
                            param.setNetID(o.getString("NetID"));
                            param.setCommType(o.getString("Type"));
                            param.setFreezeDate(o.getString("FreezeDate"));
                            param.setAnalysis(o.getString("Analysis"));
                            meterDataList.add(param);
                        }
                        GetDataListener.onDataChanged(meterDataList, null);
                        return;
                }
            } catch (final Exception ex) {
                // Any exception while parsing drops the partly built list, and the listener for
                // the same state gets the exception text with a null list.
                switch (state) {
                    case 0:
                        GetCollectorListener.onCollectorChanged(null, ex.toString());
                        return;
                    case 1:
                        IssuedListener.onIssuedChanged(null, ex.toString());
                        return;
                    case 2:
                        GetTaskListener.onTaskChanged(null, ex.toString());
                        return;
                    case 3:
                        GetDataListener.onDataChanged(null, ex.toString());
                        return;

                }
            }
            /*获取消息*/
            super.handleMessage(msg);
        }
    };
    Handler Meshandler = new Handler() {//在当前线程实例化一个handler
        public void handleMessage(android.os.Message msg) {//重写handlemessage方法
            MesObj mesObj = (MesObj) msg.obj;
            int state = mesObj.getState();
            // Sends the error text to the listener for the state; a state outside 0 to 3 falls
            // through to the base handler.
            switch (state) {
                case 0://集中器信息
                    GetCollectorListener.onCollectorChanged(null, mesObj.getMes());
                    return;
                case 1:
                    IssuedListener.onIssuedChanged(null, mesObj.getMes());
                    return;
                case 2://任务信息
                    GetTaskListener.onTaskChanged(null, mesObj.getMes());
                    return;
                case 3:
                    GetDataListener.onDataChanged(null, mesObj.getMes());
                    return;
            }
            /*获取消息*/
            super.handleMessage(msg);
        }
    };

    /**
     * 抄表信息
     */
    public class meterData {
        /**
         * Every field except date holds the reply value as the server sent it, as a string; date
         * is parsed and may be null.
         */
        private Date date;
        private String DeviceCode;
        private String DataStr;
        private String CommunicationAddress;
        private String GasVolume;
        private String MeterRTC;
        private String State;
        private String RSSI;
        private String Battery;
        private String NetID;
        private String CommType;
        private String FreezeDate;
        private String Analysis;

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public String getDeviceCode() {
            return DeviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            DeviceCode = deviceCode;
        }

        public String getDataStr() {
            return DataStr;
        }

        public void setDataStr(String dataStr) {
            DataStr = dataStr;
        }

        public String getCommunicationAddress() {
            return CommunicationAddress;
        }

        public void setCommunicationAddress(String communicationAddress) {
            CommunicationAddress = communicationAddress;
        }

        public String getGasVolume() {
            return GasVolume;
        }

        public void setGasVolume(String gasVolume) {
            GasVolume = gasVolume;
        }

        public String getMeterRTC() {
            return MeterRTC;
        }

        public void setMeterRTC(String meterRTC) {
            MeterRTC = meterRTC;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getRSSI() {
            return RSSI;
        }

        public void setRSSI(String RSSI) {
            this.RSSI = RSSI;
        }

        public String getBattery() {
            return Battery;
        }

        public void setBattery(String battery) {
            Battery = battery;
        }

        public String getNetID() {
            return NetID;
        }

        public void setNetID(String netID) {
            NetID = netID;
        }

        public String getCommType() {
            return CommType;
        }

        public void setCommType(String commType) {
            CommType = commType;
        }

        public String getFreezeDate() {
            return FreezeDate;
        }

        public void setFreezeDate(String freezeDate) {
            FreezeDate = freezeDate;
        }

        public String getAnalysis() {
            return Analysis;
        }

        public void setAnalysis(String analysis) {
            Analysis = analysis;
        }
    }

    /**
     * 任务信息
     */
    public class Task {
        private Date date;
        private String DataStr;
        /**
         * Sethandler never fills UserCode, so it stays null for tasks built from a reply.
         */
        private String UserCode;
        private String IssuedType;
        /**
         * Like date, it is null when the reply's value could not be parsed.
         */
        private Date EntrustDate;
        private String DeviceCode;
        private String DataNumber;
        private String CommType;
        private String TaskID;

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public String getDataStr() {
            return DataStr;
        }

        public void setDataStr(String dataStr) {
            DataStr = dataStr;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String userCode) {
            UserCode = userCode;
        }

        public String getIssuedType() {
            return IssuedType;
        }

        public void setIssuedType(String issuedType) {
            IssuedType = issuedType;
        }

        public Date getEntrustDate() {
            return EntrustDate;
        }

        public void setEntrustDate(Date entrustDate) {
            EntrustDate = entrustDate;
        }

        public String getDeviceCode() {
            return DeviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            DeviceCode = deviceCode;
        }

        public String getDataNumber() {
            return DataNumber;
        }

        public void setDataNumber(String dataNumber) {
            DataNumber = dataNumber;
        }

        public String getCommType() {
            return CommType;
        }

        public void setCommType(String commType) {
            CommType = commType;
        }

        public String getTaskID() {
            return TaskID;
        }

        public void setTaskID(String taskID) {
            TaskID = taskID;
        }
    }

    /**
     * 步步集中器信息
     */
    public class CollectorArr {
        /**
         * Package-private, so Sethandler fills these directly rather than through the setters.
         */
        String DeviceCode;
        String DeviceIP;
        String InstallDate;

        public String getDeviceCode() {
            return DeviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            DeviceCode = deviceCode;
        }

        public String getDeviceIP() {
            return DeviceIP;
        }

        public void setDeviceIP(String deviceIP) {
            DeviceIP = deviceIP;
        }

        public String getInstallDate() {
            return InstallDate;
        }

        public void setInstallDate(String installDate) {
            InstallDate = installDate;
        }

    }

    /**
     * Holds the collector numbers of the latest issue call; the posting loop reads this field, and
     * the next E1 or E2 call overwrites it.
     */
    String[] CollectorNolist;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
}
