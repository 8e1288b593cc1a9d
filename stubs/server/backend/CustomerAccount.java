package backend;

import static backend.Backend.*;

/** Customer account: login, logout, the app's version settings; register, password, profile and payment come with [customer-account]. */
final class CustomerAccount {
    static void register() {
        open("client/login", r -> Store.login(Store.customers, r.s("email"), r.s("password"), r.s("deviceToken")));
        auth("client/logout", r -> {
            Store.tokens.remove(r.token);
            Store.server(r.user).remove("deviceToken");
            return reply(1, "Logged out successfully.");
        });
        open("driver/getAppOutConfigs", r -> ok("App configuration.", Store.seed.get("appConfig")));
    }
}
