// Stand-in (backend replacement, test scope) for the app's own server's customer account routes.
package backend;

import static backend.Backend.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import javax.imageio.ImageIO;

/** Customer account: login, logout, the app's version settings, register, password, profile and payment methods. */
final class CustomerAccount {
    /** The payment processor's sandbox test nonces and what each vaults (the drop-in itself makes none here). */
    static final Map<String, String[]> NONCES = Map.of("fake-valid-visa-nonce", new String[]{"Card", "Visa", "1881", ""},
            "fake-valid-mastercard-nonce", new String[]{"Card", "MasterCard", "4444", ""},
            "fake-paypal-billing-agreement-nonce", new String[]{"PayPal", "PayPal", "", "jane.doe@example.com"});

    /** The caller's own customer account, or null when the customerId sent is not the token's. */
    static JsonObject me(Req r) {
        JsonObject c = Store.customers.get(r.id("customerId"));
        return c == r.user ? c : null;
    }

    static JsonArray cards(JsonObject c) {
        JsonObject s = Store.server(c);
        if (!s.has("paymentMethods")) s.add("paymentMethods", new JsonArray());
        return s.getAsJsonArray("paymentMethods");
    }

    static JsonObject card(JsonObject c, String token) {
        for (JsonElement e : cards(c)) if (e.getAsJsonObject().get("token").getAsString().equals(token)) return e.getAsJsonObject();
        return null;
    }

    /** The brand's logo, served at /cards/brand.png as the payment processor serves its own. */
    static byte[] logo(String brand) throws Exception {
        // Unlike the payment processor, which serves a picture of each brand, this draws a plain
        // 48×32 PNG filled with one colour: the low 24 bits of the brand name's hash code, read as
        // RGB. Each brand still gets its own image, and it is the same on every run.
        BufferedImage img = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(brand.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 48, 32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void register() {
        for (String brand : new String[]{"visa", "mastercard", "paypal"}) open("cards/" + brand + ".png", r -> logo(brand));
        open("client/register", r -> {
            String email = r.s("email"), password = r.s("password");
            if (email == null || email.isBlank() || password == null || password.length() < 6) return fail("Please enter an email and a password of at least 6 characters.");
            if (Store.byEmail(Store.customers, email) != null) return fail("An account with this email is already registered.");
            JsonObject c = new JsonObject();
            c.addProperty("_id", Store.newId());
            c.addProperty("userId", "CUS-" + (1001 + Store.customers.size()));
            for (String k : new String[]{"firstName", "lastName", "cellPhone", "installationId"}) c.addProperty(k, r.s(k));
            c.addProperty("email", email.trim().toLowerCase());
            c.addProperty("profilePic", "");
            c.addProperty("isEnabled", true);
            for (String k : new String[]{"isBusinessUser", "isDefaultCardExpired", "isCardExpectedToExpire", "isSubAccount"}) c.addProperty(k, false);
            c.add("weightRange", Store.seed.get("customerWeightRange"));
            Store.server(c).addProperty("password", password);
            Store.server(c).addProperty("ezerQA", r.s("ezerQA"));
            Store.customers.put(Store.id(c), c);
            return reply(1, "Registered successfully.");
        });
        open("client/getEzerQA", r -> ok("Options.", Store.seed.get("hearAbout")));
        open("client/forgotPassword", r -> Store.forgotPassword(Store.customers, r.s("email")));
        auth("client/getCustomerDetail", r -> {
            JsonObject c = me(r);
            return c == null ? fail("Customer not found.") : ok("Customer detail.", Store.view(c));
        });
        auth("client/updateCustomerProfile", r -> {
            JsonObject c = me(r), other = Store.byEmail(Store.customers, r.s("email"));
            if (c == null) return fail("Customer not found.");
            if (other != null && other != c) return fail("An account with this email is already registered.");
            for (String k : new String[]{"email", "firstName", "lastName", "cellPhone"}) if (r.s(k) != null) c.addProperty(k, r.s(k).trim());
            return reply(1, "Profile updated successfully.");
        });
        auth("client/changePassword", r -> {
            JsonObject c = me(r);
            if (c == null) return fail("Customer not found.");
            if (!Store.server(c).get("password").getAsString().equals(r.s("oldPassword"))) return fail("The current password is incorrect.");
            Store.server(c).addProperty("password", r.s("password"));
            return reply(1, "Your password has been changed.");
        });
        auth("client/createAuthorizationToken", r -> {
            JsonObject c = me(r);
            if (c == null) return fail("Customer not found.");
            JsonObject o = reply(1, "Authorization token.");
            o.addProperty("authorizationToken", "client-token-" + Store.newId());
            Store.server(c).addProperty("clientToken", o.get("authorizationToken").getAsString());
            return o;
        });
        auth("client/getPaymentMethods", r -> {
            JsonObject c = me(r);
            return c == null ? fail("Customer not found.") : ok("Payment methods.", cards(c));
        });
        auth("client/savePaymentMethod", r -> {
            JsonObject c = me(r);
            // Only the three sandbox nonce strings in NONCES are accepted, and each always vaults
            // the same fixed brand, last four digits and email. A sandbox gateway would instead
            // take whatever nonce its drop-in issued. Any other string ends in the "could not be
            // verified" failure, as does calling this route before createAuthorizationToken has
            // stored a clientToken.
            String[] n = NONCES.get(String.valueOf(r.s("paymentMethodNonce")));
            if (c == null) return fail("Customer not found.");
            if (n == null || !Store.server(c).has("clientToken")) return fail("The payment method could not be verified.");
            JsonObject p = new JsonObject();
            p.addProperty("paymentMethod", n[0]);
            p.addProperty("cardType", n[1]);
            p.addProperty("last4", n[2]);
            p.addProperty("email", n[3]);
            p.addProperty("token", Store.newId());
            p.addProperty("_default", cards(c).isEmpty());
            p.addProperty("imageUrl", "http://" + HOST + ":" + HTTP_PORT + "/cards/" + n[1].toLowerCase() + ".png");
            cards(c).add(p);
            if (!c.has("btCustomerId")) c.addProperty("btCustomerId", "bt-" + Store.id(c));
            return reply(1, "Payment method saved.");
        });
        auth("client/updatePaymentMethod", r -> {
            JsonObject c = me(r), p = c == null ? null : card(c, r.s("token"));
            if (p == null) return fail("Payment method not found.");
            for (JsonElement e : cards(c)) e.getAsJsonObject().addProperty("_default", e == p);
            return reply(1, "Default payment method updated.");
        });
        auth("client/deletePaymentMethod", r -> {
            JsonObject c = me(r), p = c == null ? null : card(c, r.s("token"));
            if (p == null) return fail("Payment method not found.");
            cards(c).remove(p);
            if (p.get("_default").getAsBoolean() && !cards(c).isEmpty()) cards(c).get(0).getAsJsonObject().addProperty("_default", true);
            return reply(1, "Payment method deleted.");
        });
        open("client/login", r -> Store.login(Store.customers, r.s("email"), r.s("password"), r.s("deviceToken")));
        auth("client/logout", Store::logout);
        open("driver/getAppOutConfigs", r -> ok("App configuration.", Store.seed.get("appConfig")));
    }
}
