package pellevan.Api;

import static org.junit.Assert.assertEquals;

import amrstub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pellevan.Model.MeterGroup;

/**
 * Goes through the Retrofit client straight to StubServer, with no activity. The stub serves two
 * groups, the second being "South Zone".
 */
@RunWith(RobolectricTestRunner.class)
public class APIClientTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void callsTheServerThroughRetrofit() throws Exception {
        List<MeterGroup> groups = APIClient.getClient().create(APIInterface.class).get_all_Group("11").execute().body();
        assertEquals(2, groups.size());
        assertEquals("South Zone", groups.get(1).getGroupName());
    }
}
