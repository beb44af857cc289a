package com.example.walkbyhhu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import amrstub.StubServer;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.example.walkbyhhu.help.DataDispose;

import pellevan.Host;
import pellevan.Api.APIClient;

/**
 * Drives WBInteraction against the StubServer from Host. Answers come through listeners, so each
 * test waits with Host.waitFor before asserting.
 */
@RunWith(RobolectricTestRunner.class)
public class WBInteractionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A field, not a constant: cloudRefusalsReachTheListener overwrites its element. JUnit builds
     * a new instance for each test, so the change does not carry into other tests.
     */
    private final String[] DCU = {"DCU9001"};
    // FF A0 + frequency: read the addressed meter (commType 2), as Issuance_fragment sends it
    private final byte[] readOne = {(byte) 0xFF, (byte) 0xA0, 0x07, 0x2B, (byte) 0xF0};
    // 70 01 + network id 0012 + time: read the meters of that network (commType 0)
    private final byte[] readNet = {0x70, 0x01, 0x00, 0x12, 26, 12, 10, 9, 30, 0};
    private StubServer server;
    private WBInteraction wb;
    private String taskId, message;
    private List<?> list;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        wb = new WBInteraction(context);
        // Every test starts from the stub's walkby URL saved in preferences. The tests that remove
        // or empty it depend on this save happening first.
        wb.SaveHttpUrl(context, APIClient.BASE_URL + "walkby/");
    }

    /**
     * Returns as soon as either field is set, so a caller that waits a second time must first set
     * message back to null, as the tests do.
     */
    private void waitForAnswer() throws InterruptedException {
        Host.waitFor(() -> list != null || message != null);
    }

    /**
     * Both fields are cleared first so the wait cannot see an earlier answer. The result is null
     * when the cloud refuses the issue.
     */
    private String issueE1(String meter, byte[] cmd, int commType) throws InterruptedException {
        taskId = message = null;
        wb.WBIssued_Collector_E1(context, 470000, meter, cmd, DCU, commType, 8, (id, err) -> { taskId = id; message = err; });
        Host.waitFor(() -> taskId != null || message != null);
        return taskId;
    }

    /**
     * Gives today at hour:minute:00. Milliseconds are left as getInstance() set them.
     */
    private Date day(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    @Test
    public void collectorListFromTheDefaultUrl() throws Exception {
        // With HttpUrl removed from my_pref, GetCollectorList must fall back to its own default
        // URL and still reach the stub.
        context.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().remove("HttpUrl").commit();
        wb.GetCollectorList(context, (collectors, err) -> { list = collectors; message = err; });
        waitForAnswer();
        // The listener hands over a List<?>, so the rows are cast to the type the call delivers.
        ArrayList<WBInteraction.CollectorArr> collectors = (ArrayList<WBInteraction.CollectorArr>) list;
        assertEquals(3, collectors.size());
        assertEquals("DCU9002", collectors.get(1).getDeviceCode());
        assertEquals("10.20.0.12", collectors.get(1).getDeviceIP());
    }

    @Test
    public void issuedE1ReadsTheAddressedMeterByTaskId() throws Exception {
        String id = issueE1("21000102", readOne, 2);
        // An addressed read of one meter is recorded on the stub as a task with DataNumber 1.
        assertEquals("1", server.find("tasks", "TaskID", id).get("DataNumber").getAsString());
        wb.GetDataList(context, id, (rows, err) -> { list = rows; message = err; });
        waitForAnswer();
        assertEquals(1, list.size());
        WBInteraction.meterData row = (WBInteraction.meterData) list.get(0);
        assertEquals("21000102", row.getCommunicationAddress());
        assertEquals("43.21", row.getGasVolume());
        assertEquals("DCU9001", row.getDeviceCode());
        assertEquals("3.58", row.getBattery());
    }

    @Test
    public void issuedE2ToEachDcuReadsItsMetersOfTheNetworkByDates() throws Exception {
        List<String> ids = new ArrayList<>();
        // One E2 call issues one task per DCU, so the listener answers twice and the wait is for
        // two ids.
        wb.WBIssued_Collector_E2(context, 470000, "FFFFFFFF", readNet, new String[]{"DCU9001", "DCU9002"}, 0, 8, day(0, 0), (id, err) -> ids.add(id));
        Host.waitFor(() -> ids.size() == 2);
        // The stub gives DCU9001 three meters in network 0012 and DCU9002 none. That is why the
        // date-range query below returns three rows.
        assertEquals("3", server.find("tasks", "DeviceCode", "DCU9001").get("DataNumber").getAsString());
        assertEquals("0", server.find("tasks", "DeviceCode", "DCU9002").get("DataNumber").getAsString());
        wb.GetDataList(context, day(0, 0), day(23, 59), (rows, err) -> { list = rows; message = err; });
        waitForAnswer();
        assertEquals(3, list.size());
        assertEquals("21000103", ((WBInteraction.meterData) list.get(2)).getCommunicationAddress());
    }

    @Test
    public void taskList() throws Exception {
        String id = issueE1("21000101", readOne, 2);
        wb.GetTaskList(context, day(0, 0), day(23, 59), (tasks, err) -> { list = tasks; message = err; });
        waitForAnswer();
        // The first task is the one just issued. The stub starts each test with no tasks, as the
        // last assertion of emptyUrlOrBadRequestIsToldAtOnce shows.
        WBInteraction.Task task = (WBInteraction.Task) list.get(0);
        assertEquals(id, task.getTaskID());
        assertEquals("E1", task.getIssuedType());
        assertEquals("DCU9001", task.getDeviceCode());
        assertEquals("2", task.getCommType());
    }

    @Test
    public void httpUrlIsKeptAcrossInstances() {
        // Two separate instances are used, so the URL can only have come through
        // SharedPreferences.
        new WBInteraction(context).SaveHttpUrl(context, "http://cloud.test/walkby/");
        assertEquals("http://cloud.test/walkby/", new WBInteraction(context).GetHttpUrl(context));
    }

    @Test
    public void sendFramesEachCommTypeAndAnswersFalseWithNoDevice() {
        // commTypes 0 to 3 are all framed. Both overloads answer false because Robolectric has no
        // device to send to.
        for (int commType = 0; commType <= 3; commType++) {
            assertFalse(wb.WBSend(context, 470000, "21000101", readOne, commType));
            assertFalse(wb.WBSend(context, 470000, "21000101", readOne, commType, 12));
        }
    }

    @Test
    public void sendFramesFF01To05AsTheyAreAndEncryptsTheRest() {
        DataDispose dispose = new DataDispose();
        byte[] plain = {(byte) 0xFF, 0x01, 0x01};
        // A plain FF 01 command follows the address as digit pairs and a length byte: "21000101"
        // becomes 21 00 01 01, then 3, then the three command bytes.
        byte[] frame = dispose.Send("21000101", plain, 12);
        assertArrayEquals(new byte[]{0x21, 0x00, 0x01, 0x01, 3, (byte) 0xFF, 0x01, 0x01}, Arrays.copyOfRange(frame, 4, 12));
        frame = dispose.Send("21000101", readOne, 12);
        // readOne is not FF 01 to 05, so byte 4 becomes E1 and the command bytes no longer appear
        // as they were.
        assertEquals((byte) 0xE1, frame[4]);
        assertFalse(Arrays.equals(readOne, Arrays.copyOfRange(frame, 9, 14)));
    }

    @Test
    public void framesPadAShortAddressToEightDigits() {
        DataDispose dispose = new DataDispose();
        // A seven-digit address gets one leading zero: "1000101" becomes 01 00 01 01. AMTSend
        // places it one byte later, at 5 to 8.
        byte[] frame = dispose.Send("1000101", new byte[]{(byte) 0xFF, 0x01, 0x01}, 12);
        assertArrayEquals(new byte[]{0x01, 0x00, 0x01, 0x01}, Arrays.copyOfRange(frame, 4, 8));
        frame = dispose.AMTSend(470000, "1000101", readOne);
        assertArrayEquals(new byte[]{0x01, 0x00, 0x01, 0x01}, Arrays.copyOfRange(frame, 5, 9));
    }

    @Test
    public void readsTheReadingAndClockOfAnA0AnswerBehindA40Header() {
        // The payload is encrypted with DataEncryption(..., 0) and wrapped in a 40 header and a
        // trailing "0016", the shape analysis expects of a meter's answer.
        String plain = "0012" + "00001E61" + "00" + "260112093000" + "9E" + "5A";
        DataDispose.Parameter p = DataDispose.analysis("401000A1210001010F" + DataDispose.DataEncryption(DataDispose.hexStringToBytes("A0" + plain), 0) + "0016");
        // ComType is compared as it comes back, while dataHex is upper-cased, so that field may
        // come back in either case.
        assertEquals("a0 77.77 00001E61 260112093000 3.58 90", p.ComType + " " + p.data + " " + p.dataHex.toUpperCase() + " " + p.RTC + " " + p.battery + " " + p.signal);
    }

    @Test
    public void cloudRefusalsReachTheListener() throws Exception {
        // No DCU of this code exists on the stub, so the issue is refused and issueE1 returns
        // null.
        DCU[0] = "DCU0000";
        assertNull(issueE1("21000101", readOne, 2));
        // The listener gets a fixed prefix ending in a full-width colon, followed by the server's
        // own text. Matching it needs that exact colon.
        assertEquals("Issued abnormal：No such DCU: DCU0000", message);
        message = null;
        wb.GetDataList(context, "999", (rows, err) -> { list = rows; message = err; });
        waitForAnswer();
        assertNull(list);
        assertEquals("data query exception：No such task: 999", message);
    }

    @Test
    public void emptyUrlOrBadRequestIsToldAtOnce() throws Exception {
        // commType 5 lies outside 0 to 3 and is refused with "Type abnormal!" before any request
        // is made.
        issueE1("21000101", readOne, 5);
        assertEquals("Type abnormal!", message);
        wb.SaveHttpUrl(context, "");
        wb.GetCollectorList(context, (collectors, err) -> message = err);
        // There is no wait here. With an empty URL the listener is called before GetCollectorList
        // returns.
        assertEquals("The HTTP link is not set !", message);
        message = null;
        wb.GetDataList(context, day(0, 0), day(23, 59), (rows, err) -> message = err);
        assertEquals("The HTTP link is not set !", message);
        // None of the refused calls reached the stub.
        assertEquals(0, server.list("tasks").size());
    }

    @Test
    public void postsThatGetNoAnswerReachTheListener() throws Exception {
        // With the server stopped, every call reports "no answer from the server" behind its own
        // prefix, and no list is delivered.
        server.stop();
        assertNull(issueE1("21000101", readOne, 2));
        assertEquals("Issued abnormal：no answer from the server", message);
        message = null;
        wb.GetCollectorList(context, (collectors, err) -> { list = collectors; message = err; });
        waitForAnswer();
        assertEquals("Exception to get collector information：no answer from the server", message);
        message = null;
        wb.GetTaskList(context, day(0, 0), day(23, 59), (tasks, err) -> { list = tasks; message = err; });
        waitForAnswer();
        assertEquals("Task query exception：no answer from the server", message);
        message = null;
        wb.GetDataList(context, "100001", (rows, err) -> { list = rows; message = err; });
        waitForAnswer();
        assertEquals("data query exception：no answer from the server", message);
        assertNull(list);
    }
}
