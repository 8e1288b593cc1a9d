package backend;

import static backend.Backend.*;

/** Driver account: login, logout; sign-up, verification and forgot password come with [driver-account]. */
final class DriverAccount {
    static void register() {
        open("driver/login", r -> Store.login(Store.drivers, r.s("email"), r.s("password"), r.s("deviceToken")));
        auth("driver/logout", r -> {
            Store.tokens.remove(r.token);
            Store.server(r.user).remove("deviceToken");
            return reply(1, "Logged out successfully.");
        });
    }
}
