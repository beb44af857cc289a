package pellevan.Api;

// The DCU readings (dcu_inst_read) go to the same AMR server.
public class APIClient_DCU extends APIClient {
}
