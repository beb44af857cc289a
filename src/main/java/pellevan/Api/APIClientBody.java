package pellevan.Api;

// The JSON body calls (WebAPI_AMR/rest/callback/amr/DataSend1) go to the same AMR server.
public class APIClientBody extends APIClient {
}
