package pellevan.Model;

public class LoginResponse {
}
