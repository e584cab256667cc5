// Part of the stand-in for the app's own server (stubs/server): the REST routes the app calls
// through app.common.ApiService, each computed from the request and the Store. Replies have the
// shape the app reads: {status, message, data}, status 200 on success, data.access_token the
// token that replaces the one the request came with. Routes that take money by card answer
// unpaid: this server is no payment service.
// It also answers the outside services the app reaches through the same server setting: Google
// Translate's language list (the JDK's locales), nearby places (the places shared in chats) and
// Giphy's trending gifs (the stickers and gifs it knows). Translation is a stand-in that can't
// translate: it answers the text unchanged, with the source language, so the app's flow runs.
package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import server.Store.Conversation;
import server.Store.FollowRequest;
import server.Store.User;

import static server.Store.list;
import static server.Store.map;

public class Routes {

    /** A refused request: the HTTP code and the message the app shows. */
    static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its route, body keys, token and raw body (uploads). */
    static class Request {
        String path;
        Map<String, String> body = new LinkedHashMap<>();
        Map<String, String> headers = new LinkedHashMap<>();
        String token;
        byte[] raw;

        String get(String key) {
            String v = body.get(key);
            return v == null ? "" : v;
        }

        boolean has(String key) {
            return body.get(key) != null && !body.get(key).isEmpty();
        }
    }

    final Store store;
    final ChatServer server;

    Routes(Store store, ChatServer server) {
        this.store = store;
        this.server = server;
    }

    /** Answers a request; the returned map is the JSON reply body. */
    Map<String, Object> handle(Request req) {
        String path = req.path.replaceAll("^/+", "");
        synchronized (store) {
            switch (path) {
                case "auth/register": return register(req);
                case "auth/login": return login(req);
                case "auth/checkForUpdate": return checkForUpdate();
                case "auth/checkUnique": return checkUnique(req);
                case "auth/verifyOtp": return verifyOtp(req);
                case "auth/resendOtp": return resendOtp(req);
                case "auth/requestResetOtp": return requestResetOtp(req);
                case "auth/verifyResetOtp": return verifyResetOtp(req);
                case "auth/verifyEmail": return verifyEmail(req);
                case "auth/getSecurityQuestions": return securityQuestions(req);
                case "settings/get": return ok(map("min_password_length", 6, "otp_length", 4, "server_time", Store.now()), "Settings");
                case "predict_world": case "predict_near": case "predict_mutual": return predict(path, req);
                case "util/upload_media": return upload(req);
                case "language/translate/v2/languages": return languages(req);
                case "language/translate/v2": return translate(req);
                case "maps/api/place/nearbysearch/json": return nearbyPlaces(req);
                case "v1/gifs/trending": return trendingGifs(req);
                case "ads/rewardVerified": return rewardVerified(req);
                default:
                    break;
            }
            User me = store.userOf(req.token);
            if (me == null && path.equals("auth/verifySecurityAnswers")) {
                me = store.resetUser(req.token);
            }
            if (me == null) {
                throw new Refused(401, "Session expired, please log in again");
            }
            Map<String, Object> reply = authed(path, req, me);
            Object data = reply.get("data");
            if (data instanceof Map && store.users.containsKey(me.id) && store.userOf(req.token) != null) {
                @SuppressWarnings("unchecked")
                Map<String, Object> d = (Map<String, Object>) data;
                d.put("access_token", store.replaceToken(req.token, me.id));
            }
            return reply;
        }
    }

    private Map<String, Object> authed(String path, Request req, User me) {
        switch (path) {
            case "auth/logout": return logout(req, me);
            case "auth/loginViaAccessToken": return loginViaAccessToken(req, me);
            case "auth/resendEmail": return resendEmail(req, me);
            case "auth/verifySecurityAnswers": return verifyAnswers(req, me);
            case "auth/updateSecurityAnswers": return saveAnswers(req, me);
            case "auth/resetPassword": return resetPassword(req, me);
            case "auth/changePassword": return changePassword(req, me);
            case "user/update": return updateUser(req, me);
            case "user/info": return userInfo(req, me);
            case "user/profile": return profile(req, me);
            case "user/search": return search(req, me);
            case "user/follow": return follow(req, me);
            case "user/unfollow": return unfollow(req, me);
            case "user/removeFollower": return removeFollower(req, me);
            case "user/followRequests": return followRequests(req, me);
            case "user/updateFollowRequest": return updateFollowRequest(req, me);
            case "user/getNotifications": return notifications(req, me);
            case "user/block": return block(req, me);
            case "user/getBlockedUsers": return blockedUsers(me);
            case "user/setKey": me.profile.put("public_key", req.get("public_key")); return ok(map(), "Key saved");
            case "user/getKey": return getKey(req, me);
            case "user/getContacts": case "user/addContacts": return contacts(req, me);
            case "user/giftCoins": return giftCoins(req, me);
            case "user/addSupportRequest": return supportRequest(req, me);
            case "chat/getAllConversation": return allConversations(me);
            case "chat/getConversation": return conversation(req, me);
            case "chat/updateConversation": return updateConversation(req, me);
            case "chat/getMessageDetails": return messageDetails(req, me);
            case "chat/getReadStatus": return readStatus(req, me);
            case "chat/makeAdmin": return makeAdmin(req, me);
            case "chat/updateSubAdmins": return updateSubAdmins(req, me);
            case "chat/updateConversationInfo": return updateConversationInfo(req, me);
            case "chat/findFollowers": return findFollowers(req, me);
            case "call/getHistory": return callHistory(req, me);
            case "store/get": return stores();
            case "store/getItems": return storeItems(req, me);
            case "store/subscribe": return subscribe(req, me);
            case "store/getStickerPacks": return stickers(me);
            case "store/purchaseWithCoins": return purchaseWithCoins(req, me);
            case "payment/buyCoins": case "payment/addCard":
                throw new Refused(402, "Card payments are not available");
            case "payment/getAllCards": return map("status", "200", "message", "Cards", "data", map("card_list", list()));
            case "payment/deleteCard": case "payment/updateDefaultCard":
                throw new Refused(404, "Card not found");
            case "payment/getAllBillings": return billings(me);
            case "live/getTags": return tags(me);
            case "live/updateInterest": return updateInterest(req, me);
            case "live/addTag": return addTag(req, me);
            default:
                throw new Refused(404, "Unknown route " + path);
        }
    }

    /** A reply; some reply classes read the outcome as code or status_code, so all three carry it. */
    static Map<String, Object> ok(Map<String, Object> data, String message) {
        return map("status", 200, "code", 200, "status_code", 200, "message", message, "data", data);
    }

    static Map<String, Object> failed(int status, String message) {
        return map("status", status, "code", status, "status_code", status, "message", message, "data", map());
    }

    User other(Request req, String key) {
        User u = store.user(req.get(key));
        if (u == null) {
            throw new Refused(404, "User not found");
        }
        return u;
    }

    // ---- accounts

    private Map<String, Object> register(Request req) {
        String userName = req.get("user_name");
        if (!req.has("password") || req.get("password").length() < 6) {
            throw new Refused(400, "Password must have at least 6 characters");
        }
        if (!req.has("email") && !req.has("phone")) {
            throw new Refused(400, "An e-mail or a phone number is needed");
        }
        if (store.findUser("email", req.get("email")) != null) {
            throw new Refused(409, "E-mail already registered");
        }
        if (store.findUser("user_name", userName) != null) {
            throw new Refused(409, "User name already taken");
        }
        if (store.findByPhone(req.get("country_code"), req.get("phone")) != null) {
            throw new Refused(409, "Phone number already registered");
        }
        User u = new User();
        u.id = store.nextUserId++;
        u.password = req.get("password");
        u.lastSeen = System.currentTimeMillis();
        u.profile.putAll(map("id", u.id, "user_id", u.id, "full_name", req.get("full_name"), "user_name", userName,
                "email", req.get("email"), "country_code", req.get("country_code"), "phone", req.get("phone"),
                "country", req.get("country"), "gender", req.get("gender"), "date_of_birth", req.get("date_of_birth"),
                "profile_pic", req.get("profile_pic"), "bio", "", "language", req.get("language"),
                "app_language", req.has("app_language") ? req.get("app_language") : "en,English", "chat_language", req.has("language") ? req.get("language") : "en",
                "device_type", req.get("device_type"), "device_token", req.get("device_token"),
                "login_type", req.get("login_type"), "user_type", req.get("user_type"), "public_key", req.get("public_key"),
                "status", 1, "is_enabled", 1, "is_blocked", 0, "is_deleted", 0, "is_private", 0, "babbler_privacy", 0,
                "email_verified", 0, "phone_verified", 0, "questions_verified", 0, "read_receipt", 1,
                "online_status", 1, "last_seen", 1, "invite_enabled", 1, "created_on", Store.now(), "updated_on", Store.now(),
                "phone_verification_required", req.has("phone") ? 1 : 0, "coin_balance", u.coins,
                "translation_balance", u.translationBalance, "star_level", 0, "subscription_status", 0));
        store.users.put(u.id, u);
        if (req.has("phone")) {
            store.newOtp("phone:" + req.get("country_code") + req.get("phone"));
        }
        if (req.has("email")) {
            store.newOtp("email:" + req.get("email").toLowerCase());
        }
        store.issueToken(u.id);
        return ok(store.view(u, u), "Account created");
    }

    /**
     * The newest version of the app: the app's own (1.0) unless -Dchatapp.latest_version names
     * another; -Dchatapp.force_update=1 makes updating to it compulsory.
     */
    private Map<String, Object> checkForUpdate() {
        String version = System.getProperty("chatapp.latest_version", "1.0");
        boolean newer = !version.equals("1.0");
        return ok(map("version", version, "build", "1", "force_update", Integer.getInteger("chatapp.force_update", 0),
                "environment", 1, "title", newer ? "Version " + version : "",
                "message", newer ? "A newer version of the app is available" : "", "app_link", ""), newer ? "Update available" : "Up to date");
    }

    private Map<String, Object> login(Request req) {
        User u = null;
        if (req.has("email")) {
            u = store.findUser("email", req.get("email"));
        }
        if (u == null && req.has("user_name")) {
            u = store.findUser("user_name", req.get("user_name"));
        }
        if (u == null && req.has("phone")) {
            u = store.findByPhone(req.get("country_code"), req.get("phone"));
        }
        if (u == null || !u.password.equals(req.get("password"))) {
            throw new Refused(401, "Wrong login details or password");
        }
        if (Integer.valueOf(1).equals(u.profile.get("is_deleted"))) {
            throw new Refused(403, "This account was deleted");
        }
        if (Integer.valueOf(0).equals(u.profile.get("is_enabled"))) {
            throw new Refused(403, "This account was deactivated");
        }
        for (String key : new String[]{"device_type", "device_token", "device_id", "app_version", "build_version", "software_version", "public_key", "country"}) {
            if (req.has(key)) {
                u.profile.put(key, req.get(key));
            }
        }
        u.profile.put("is_enabled", 1);
        store.issueToken(u.id);
        return ok(store.view(u, u), "Logged in");
    }

    private Map<String, Object> loginViaAccessToken(Request req, User me) {
        for (String key : new String[]{"device_type", "device_token", "device_id", "app_version", "build_version", "software_version", "country"}) {
            if (req.has(key)) {
                me.profile.put(key, req.get(key));
            }
        }
        me.profile.put("coin_balance", me.coins);
        return ok(store.view(me, me), "Logged in");
    }

    private Map<String, Object> logout(Request req, User me) {
        if ("1".equals(req.get("from_all_devices"))) {
            store.dropTokens(me.id);
        } else {
            store.dropSession(req.token);
        }
        return map("status", 200, "message", "Logged out", "data", map("user_names", list()));
    }

    private Map<String, Object> checkUnique(Request req) {
        if (req.has("email") && store.findUser("email", req.get("email")) != null) {
            return failed(409, "E-mail already registered");
        }
        if (req.has("user_name") && store.findUser("user_name", req.get("user_name")) != null) {
            List<String> suggestions = new ArrayList<>();
            for (int i = 1; suggestions.size() < 3; i++) {
                if (store.findUser("user_name", req.get("user_name") + i) == null) {
                    suggestions.add(req.get("user_name") + i);
                }
            }
            return map("status", 409, "message", "User name already taken", "data", map("user_names", suggestions));
        }
        return map("status", 200, "message", "Available", "data", map("user_names", list()));
    }

    private Map<String, Object> verifyOtp(Request req) {
        String key = "phone:" + req.get("country_code") + req.get("phone");
        User u = store.userOf(req.token);
        if (!store.checkOtp(key, req.get("otp"))) {
            throw new Refused(400, "Wrong or expired code");
        }
        if (u == null) {
            u = store.findByPhone(req.get("country_code"), req.get("phone"));
        }
        if (u == null) {
            throw new Refused(404, "User not found");
        }
        u.profile.put("country_code", req.get("country_code"));
        u.profile.put("phone", req.get("phone"));
        u.profile.put("phone_verified", 1);
        u.profile.put("phone_verification_required", 0);
        u.profile.put("verification_datetime", Store.now());
        return ok(map("user_id", u.id, "phone_verified", 1, "access_token", store.issueToken(u.id)), "Phone number verified");
    }

    private Map<String, Object> resendOtp(Request req) {
        User u = store.userOf(req.token);
        if (u == null) {
            u = req.has("user_id") ? store.user(req.get("user_id")) : store.findByPhone(req.get("country_code"), req.get("phone"));
        }
        if (u == null) {
            throw new Refused(404, "User not found");
        }
        User holder = store.findByPhone(req.get("country_code"), req.get("phone"));
        if (holder != null && holder.id != u.id) {
            throw new Refused(409, "Phone number already registered");
        }
        store.newOtp("phone:" + req.get("country_code") + req.get("phone"));
        Map<String, Object> data = map("user_id", u.id, "phone_number", req.get("phone"));
        if (store.userOf(req.token) != null) {
            data.put("access_token", store.replaceToken(req.token, u.id));
        }
        return ok(data, "Code sent");
    }

    private Map<String, Object> resendEmail(Request req, User me) {
        String email = req.has("email") ? req.get("email") : me.str("email");
        User holder = store.findUser("email", email);
        if (holder != null && holder.id != me.id) {
            throw new Refused(409, "E-mail already registered");
        }
        me.profile.put("email", email);
        me.profile.put("email_verified", 0);
        store.newOtp("email:" + email.toLowerCase());
        return ok(map("email", email), "Verification mail sent");
    }

    /** The link of the verification mail (this server sends none: the code is in its log). */
    private Map<String, Object> verifyEmail(Request req) {
        User u = store.findUser("email", req.get("email"));
        if (u == null || !store.checkOtp("email:" + req.get("email").toLowerCase(), req.get("otp"))) {
            throw new Refused(400, "Wrong or expired code");
        }
        u.profile.put("email_verified", 1);
        return ok(map("email", u.str("email"), "email_verified", 1), "E-mail verified");
    }

    private Map<String, Object> requestResetOtp(Request req) {
        User u = req.has("email") ? store.findUser("email", req.get("email")) : store.user(req.get("user_id"));
        if (u == null && req.has("email")) {
            u = store.findUser("user_name", req.get("email"));
        }
        if (u == null) {
            throw new Refused(404, "No account with these details");
        }
        store.newOtp("reset:" + u.id);
        // The token only goes on to the code or the security answers of this account.
        return ok(map("user_id", u.id, "questions_verified", u.answers.isEmpty() ? 0 : 1,
                "access_token", store.issueResetToken(u.id)), "Reset code sent");
    }

    private Map<String, Object> verifyResetOtp(Request req) {
        User u = req.has("user_id") ? store.user(req.get("user_id"))
                : req.has("email") ? store.findUser("email", req.get("email")) : store.resetUser(req.token);
        if (u == null || !store.checkOtp("reset:" + u.id, req.get("otp"))) {
            throw new Refused(400, "Wrong or expired code");
        }
        store.issueToken(u.id);
        return ok(store.view(u, u), "Code verified");
    }

    static final List<String> QUESTIONS = list("What was the name of your first pet?",
            "In which city were you born?", "What is your favourite book?",
            "What was the name of your first school?", "What is your mother's maiden name?");

    private Map<String, Object> securityQuestions(Request req) {
        User u = store.userOf(req.token);
        if (u == null) {
            u = store.resetUser(req.token);
        }
        if (u == null) {
            u = store.user(req.get("user_id"));
        }
        // A user who answered some questions is asked those (to reset a password); else all of them.
        List<Map<String, Object>> questions = new ArrayList<>();
        for (int i = 0; i < QUESTIONS.size(); i++) {
            if (u == null || u.answers.isEmpty() || u.answers.containsKey(i + 1)) {
                questions.add(map("id", i + 1, "question", QUESTIONS.get(i)));
            }
        }
        Map<String, Object> data = map("questions", questions, "questions_verified", u != null && !u.answers.isEmpty() ? 1 : 0);
        if (u != null && store.userOf(req.token) != null) {
            data.put("access_token", store.replaceToken(req.token, u.id));
        }
        return ok(data, "Questions");
    }

    /** The answers of a JSON list of {question_id, answer}, lowercased and trimmed. */
    Map<Integer, String> parseAnswers(String json) {
        Map<Integer, String> answers = new LinkedHashMap<>();
        try {
            for (Object o : server.gson.fromJson(json, List.class)) {
                Map<?, ?> a = (Map<?, ?>) o;
                int id = ChatServer.id(a.get("question_id") != null ? a.get("question_id") : a.get("id"));
                Object answer = a.get("answer");
                if (id > 0 && answer != null && !answer.toString().trim().isEmpty()) {
                    answers.put(id, answer.toString().trim().toLowerCase());
                }
            }
        } catch (RuntimeException e) {
            throw new Refused(400, "Answers must be a list of question_id and answer");
        }
        return answers;
    }

    private Map<String, Object> saveAnswers(Request req, User me) {
        Map<Integer, String> answers = parseAnswers(req.get("answers"));
        if (answers.isEmpty()) {
            throw new Refused(400, "No answers given");
        }
        me.answers.clear();
        me.answers.putAll(answers);
        me.profile.put("questions_verified", 1);
        return ok(map(), "Security answers saved");
    }

    private Map<String, Object> verifyAnswers(Request req, User me) {
        Map<Integer, String> given = parseAnswers(req.get("answers"));
        if (me.answers.isEmpty() || given.isEmpty()) {
            throw new Refused(400, "No security answers to check");
        }
        for (Map.Entry<Integer, String> e : given.entrySet()) {
            if (!e.getValue().equals(me.answers.get(e.getKey()))) {
                // Answered in the body: the app counts the wrong answers it is told of.
                return failed(400, "The answers do not match");
            }
        }
        // A reset token is exchanged for a token of the account, for the new password.
        return ok(map("user_id", me.id, "access_token", store.userOf(req.token) != null
                ? store.replaceToken(req.token, me.id) : store.issueToken(me.id)), "Answers verified");
    }

    private Map<String, Object> resetPassword(Request req, User me) {
        if (req.get("password").length() < 6) {
            throw new Refused(400, "Password must have at least 6 characters");
        }
        me.password = req.get("password");
        return map("status", "200", "message", "Password changed", "data", map("card_list", list()));
    }

    private Map<String, Object> changePassword(Request req, User me) {
        if (!me.password.equals(req.get("current_password"))) {
            throw new Refused(400, "Current password is wrong");
        }
        if (req.get("new_password").length() < 6) {
            throw new Refused(400, "Password must have at least 6 characters");
        }
        me.password = req.get("new_password");
        return ok(map(), "Password changed");
    }

    private Map<String, Object> updateUser(Request req, User me) {
        if (req.has("email") && !req.get("email").equalsIgnoreCase(me.str("email"))) {
            User holder = store.findUser("email", req.get("email"));
            if (holder != null && holder.id != me.id) {
                throw new Refused(409, "E-mail already registered");
            }
            me.profile.put("email_verified", 0);
            store.newOtp("email:" + req.get("email").toLowerCase());
        }
        if (req.has("phone") && !req.get("phone").equals(me.str("phone"))) {
            User holder = store.findByPhone(req.get("country_code"), req.get("phone"));
            if (holder != null && holder.id != me.id) {
                throw new Refused(409, "Phone number already registered");
            }
        }
        for (Map.Entry<String, String> e : req.body.entrySet()) {
            String key = e.getKey();
            if (key.equals("language") || key.equals("password") || key.equals("access_token")) {
                continue;
            }
            Object value = e.getValue();
            try {
                value = Integer.parseInt(e.getValue());
            } catch (NumberFormatException ignored) {
                // kept as text
            }
            if (key.equals("phone") || key.equals("country_code") || key.equals("date_of_birth")) {
                value = e.getValue();
            }
            me.profile.put(key, value);
        }
        me.profile.put("updated_on", Store.now());
        return ok(store.view(me, me), "Profile updated");
    }

    private Map<String, Object> userInfo(Request req, User me) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (Integer id : Store.parseIds(req.get("user_ids"))) {
            User u = store.users.get(id);
            if (u != null) {
                users.add(store.view(u, me));
            }
        }
        return ok(map("users", users), "Users");
    }

    List<Map<String, Object>> views(Collection<Integer> ids, User viewer) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Integer id : ids) {
            User u = store.users.get(id);
            if (u != null) {
                l.add(store.view(u, viewer));
            }
        }
        return l;
    }

    /** Rows of people, each with the viewer's standing toward them as its status. */
    List<Map<String, Object>> people(Collection<Integer> ids, User me) {
        List<Map<String, Object>> rows = views(ids, me);
        for (Map<String, Object> row : rows) {
            row.put("status", standing(me, (Integer) row.get("id")));
        }
        return rows;
    }

    /** 1 not babbling the user, 2 babbling them, 3 asked to. */
    int standing(User me, int id) {
        return me.following.contains(id) ? 2 : store.pendingRequest(me.id, id) != null ? 3 : 1;
    }

    private Map<String, Object> profile(Request req, User me) {
        User u = req.has("user_id") ? other(req, "user_id") : me;
        if (u.blocked.contains(me.id)) {
            throw new Refused(403, "This profile is not available");
        }
        boolean visible = u.id == me.id || !Integer.valueOf(1).equals(u.profile.get("is_private")) || me.following.contains(u.id);
        List<Integer> received = new ArrayList<>();
        List<Integer> sent = new ArrayList<>();
        for (FollowRequest r : store.followRequests.values()) {
            if (r.to == u.id) {
                received.add(r.from);
            }
            if (r.from == u.id) {
                sent.add(r.to);
            }
        }
        List<Map<String, Object>> interests = new ArrayList<>();
        for (Integer t : u.tags) {
            interests.add(store.tags.get(t));
        }
        Map<String, Object> data = map("user_info", store.view(u, me), "interests", interests,
                "babblers", visible ? people(u.followers, me) : list(),
                "connected", visible ? people(u.following, me) : list(),
                "request_received", u.id == me.id ? views(received, me) : list(),
                "request_sent", u.id == me.id ? views(sent, me) : list());
        return ok(data, "Profile");
    }

    private Map<String, Object> search(Request req, User me) {
        String text = req.get("search_text").toLowerCase().trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u.id == me.id || u.blocked.contains(me.id) || Integer.valueOf(1).equals(u.profile.get("is_deleted"))) {
                continue;
            }
            if (!text.isEmpty() && (u.str("full_name").toLowerCase().contains(text) || u.str("user_name").toLowerCase().contains(text)
                    || u.str("email").equalsIgnoreCase(text) || u.str("phone").equals(text))) {
                found.add(store.view(u, me));
            }
        }
        return ok(map("babblers", found, "users", found), found.isEmpty() ? "No users found" : "Users");
    }

    private Map<String, Object> follow(Request req, User me) {
        User u = other(req, "follower_id");
        if (u.id == me.id) {
            throw new Refused(400, "You cannot follow yourself");
        }
        if (u.blocked.contains(me.id) || me.blocked.contains(u.id)) {
            throw new Refused(403, "This user is blocked");
        }
        if (req.has("public_key")) {
            me.profile.put("public_key", req.get("public_key"));
        }
        if (me.following.contains(u.id)) {
            return ok(map("status", 1), "Already following");
        }
        if (Integer.valueOf(1).equals(u.profile.get("is_private"))) {
            FollowRequest r = store.pendingRequest(me.id, u.id);
            if (r == null) {
                r = new FollowRequest();
                r.id = store.nextRequestId++;
                r.from = me.id;
                r.to = u.id;
                store.followRequests.put(r.id, r);
                store.notify(u, Store.NOTIFY_FOLLOW_REQUEST, me, r.id);
                server.push(u.id, "follow_request", map("request_id", r.id, "follower_id", me.id, "follower_name", me.str("full_name")));
            }
            return ok(map("status", 2, "request_id", r.id), "Follow request sent");
        }
        me.following.add(u.id);
        u.followers.add(me.id);
        store.notify(u, Store.NOTIFY_FOLLOW, me, null);
        server.push(u.id, "follow", map("follower_id", me.id, "follower_name", me.str("full_name")));
        return ok(map("status", 1), "Following");
    }

    private Map<String, Object> unfollow(Request req, User me) {
        User u = other(req, "follower_id");
        me.following.remove(u.id);
        u.followers.remove(me.id);
        FollowRequest r = store.pendingRequest(me.id, u.id);
        if (r != null) {
            store.followRequests.remove(r.id);
        }
        return ok(map("status", 0), "Unfollowed");
    }

    private Map<String, Object> removeFollower(Request req, User me) {
        User u = other(req, "follower_id");
        me.followers.remove(u.id);
        u.following.remove(me.id);
        return ok(map(), "Follower removed");
    }

    private Map<String, Object> followRequests(Request req, User me) {
        List<Map<String, Object>> requests = new ArrayList<>();
        for (FollowRequest r : store.followRequests.values()) {
            if (r.to == me.id && store.users.containsKey(r.from)) {
                Map<String, Object> v = store.view(store.users.get(r.from), me);
                v.put("request_id", r.id);
                requests.add(v);
            }
        }
        return ok(map("follow_requests", requests, "followers", views(me.followers, me), "following", views(me.following, me)), "Follow requests");
    }

    private Map<String, Object> updateFollowRequest(Request req, User me) {
        FollowRequest r = store.followRequests.get(parseInt(req.get("request_id"), -1));
        if (r == null) {
            for (FollowRequest x : store.followRequests.values()) {
                if (x.to == me.id && String.valueOf(x.from).equals(req.get("follower_id"))) {
                    r = x;
                }
            }
        }
        if (r == null || r.to != me.id) {
            throw new Refused(404, "Follow request not found");
        }
        store.followRequests.remove(r.id);
        User from = store.users.get(r.from);
        // The app answers 2 to accept and 3 to decline.
        if ("2".equals(req.get("status"))) {
            from.following.add(me.id);
            me.followers.add(from.id);
            store.notify(from, Store.NOTIFY_FOLLOW_ACCEPTED, me, r.id);
            server.push(from.id, "follow_accepted", map("request_id", r.id, "user_id", me.id));
            return ok(map("status", 1), "Request accepted");
        }
        return ok(map("status", 0), "Request declined");
    }

    private Map<String, Object> notifications(Request req, User me) {
        int offset = parseInt(req.get("offset"), 0);
        int limit = parseInt(req.get("limit"), 50);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> n : slice(me.notifications, offset, limit)) {
            // A row's status is where the user stands with its sender now.
            Map<String, Object> row = new LinkedHashMap<>(n);
            Object from = ((Map<?, ?>) n.get("notification")).get("follower_id");
            row.put("status", standing(me, from instanceof Integer ? (Integer) from : -1));
            page.add(row);
        }
        Map<?, ?> requests = (Map<?, ?>) followRequests(req, me).get("data");
        return ok(map("notifications", page, "requests", requests.get("follow_requests")), "Notifications");
    }

    private Map<String, Object> block(Request req, User me) {
        User u = other(req, "block_user_id");
        if ("1".equals(req.get("status"))) {
            me.blocked.add(u.id);
            me.following.remove(u.id);
            me.followers.remove(u.id);
            u.following.remove(me.id);
            u.followers.remove(me.id);
            return ok(map("status", 1), "User blocked");
        }
        me.blocked.remove(u.id);
        return ok(map("status", 0), "User unblocked");
    }

    private Map<String, Object> blockedUsers(User me) {
        return ok(map("blocked_users", views(me.blocked, me)), "Blocked users");
    }

    private Map<String, Object> getKey(Request req, User me) {
        User u = other(req, "friend_id");
        return ok(map("public_key", u.str("public_key"), "friend_id", u.id), "Key");
    }

    private Map<String, Object> contacts(Request req, User me) {
        Set<String> phones = new LinkedHashSet<>();
        for (String key : new String[]{"contacts", "phones", "phone"}) {
            // A number may be written with spaces, dashes or brackets ("+1 555 0107").
            for (String p : req.get(key).replaceAll("[ ()-]", "").split("[^0-9+]+")) {
                if (p.length() > 3) {
                    phones.add(p.replaceAll("^\\+", ""));
                }
            }
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (User u : store.users.values()) {
            String full = (u.str("country_code") + u.str("phone")).replaceAll("^\\+", "");
            if (u.id != me.id && !u.str("phone").isEmpty() && (phones.contains(u.str("phone")) || phones.contains(full))) {
                found.add(store.view(u, me));
            }
        }
        return ok(map("contacts", found, "users", found), "Contacts");
    }

    private Map<String, Object> giftCoins(Request req, User me) {
        User to = other(req, "gift_to_user_id");
        Map<String, Object> config = Store.config();
        int total = parseInt(req.get("total_coin_amount"), 0);
        if (total < (Integer) config.get("minimum_coins_to_gift") || total > (Integer) config.get("max_coins_to_gift") || to.id == me.id) {
            throw new Refused(400, "Invalid coin amount");
        }
        if (me.coins < total) {
            throw new Refused(402, "Not enough coins");
        }
        // The service keeps its share (a percentage of the gift); the receiver gets the rest.
        int share = total * (Integer) config.get("weldatro_share") / 100;
        int amount = total - share;
        me.coins -= total;
        to.coins += amount;
        me.profile.put("coin_balance", me.coins);
        to.profile.put("coin_balance", to.coins);
        store.notify(to, Store.NOTIFY_GIFT, me, null);
        List<Map<String, Object>> sent = store.purchases.computeIfAbsent(me.id, k -> new ArrayList<>());
        List<Map<String, Object>> received = store.purchases.computeIfAbsent(to.id, k -> new ArrayList<>());
        sent.add(gift(sent.size() + 1, me, to, total, share));
        received.add(gift(received.size() + 1, me, to, amount, share));
        server.push(to.id, "user_balance", map("coin_balance", to.coins, "translation_balance", to.translationBalance));
        return ok(map("coin_balance", me.coins, "translation_balance", me.translationBalance), "Coins sent");
    }

    /** A gift as the giver's and the receiver's billings list it: store type 6. */
    static Map<String, Object> gift(int id, User from, User to, int coins, int share) {
        return map("transaction_id", id, "user_id", from.id, "store_type", 6, "gift_user_id", to.id, "gift_user_name", to.str("full_name"),
                "gift_from_user_name", from.str("full_name"), "coins", coins, "share", share, "name", "Gift", "created_at", Store.isoNow());
    }

    private Map<String, Object> supportRequest(Request req, User me) {
        String type = req.get("support_type");
        if ("2".equals(type) || "3".equals(type)) {
            if (!me.password.equals(req.get("password"))) {
                throw new Refused(400, "Password is wrong");
            }
            me.profile.put("3".equals(type) ? "is_deleted" : "is_enabled", "3".equals(type) ? 1 : 0);
            store.dropTokens(me.id);
        }
        Map<String, Object> r = map("request_id", store.supportRequests.size() + 1, "user_id", me.id, "support_type", type,
                "title", req.get("title"), "description", req.get("description"), "created_on", Store.now());
        store.supportRequests.add(r);
        // No support inbox here: the request is written to the log, where support would read it.
        Store.LOG.info("Support request " + r.get("request_id") + " from user " + me.id + " (type " + type + "): "
                + req.get("title") + " - " + req.get("description"));
        return ok(r, "Request received");
    }

    // ---- conversations

    Map<String, Object> conversationInfo(Conversation c) {
        Map<String, Object> info = new LinkedHashMap<>(c.info);
        info.put("admin_id", c.adminId);
        info.put("sub_admins", Store.joinIds(c.subAdmins));
        return info;
    }

    List<Map<String, Object>> participants(Conversation c, User viewer) {
        return views(c.members, viewer);
    }

    Conversation memberConversation(Request req, User me) {
        Conversation c = store.conversations.get(parseInt(req.get("conversation_id"), -1));
        if (c == null) {
            throw new Refused(404, "Conversation not found");
        }
        if (!c.members.contains(me.id) && !Store.parseIds(c.info.get("exited_by")).contains(me.id)) {
            throw new Refused(403, "You are not in this conversation");
        }
        return c;
    }

    boolean visibleTo(Map<String, Object> record, User me) {
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) record.get("message");
        return !Store.parseIds(m.get("deleted_by")).contains(me.id) && !Store.parseIds(m.get("cleared_for")).contains(me.id);
    }

    private Map<String, Object> allConversations(User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> unread = new ArrayList<>();
        Set<Integer> people = new LinkedHashSet<>();
        for (Conversation c : store.conversations.values()) {
            if (!c.members.contains(me.id) || Store.parseIds(c.info.get("deleted_by")).contains(me.id)) {
                continue;
            }
            people.addAll(c.members);
            Map<String, Object> entry = conversationInfo(c);
            Map<String, Object> last = null;
            int unreadCount = 0;
            List<String> unreadIds = new ArrayList<>();
            for (Map<String, Object> record : c.messages) {
                if (!visibleTo(record, me)) {
                    continue;
                }
                last = record;
                if (!String.valueOf(me.id).equals(String.valueOf(record.get("user_id"))) && !Store.parseIds(record.get("read_by")).contains(me.id)) {
                    unreadCount++;
                    unreadIds.add(String.valueOf(record.get("message_id")));
                    unread.add(map("conversation_id", c.id, "message_id", record.get("message_id"), "user_id", record.get("user_id"),
                            "message", record.get("message"), "delivered_to", record.get("delivered_to"), "read_by", record.get("read_by"),
                            "message_keys", Store.messageKeys(record)));
                }
            }
            if (last != null) {
                entry.put("message_id", last.get("message_id"));
                entry.put("message", last.get("message"));
                entry.put("created_at", last.get("created_at"));
                entry.put("delivered_to", last.get("delivered_to"));
                entry.put("read_by", last.get("read_by"));
                entry.put("message_keys", Store.messageKeys(last));
            }
            entry.put("conversation_created_on", c.info.get("created_on"));
            entry.put("unread_count", unreadCount);
            entry.put("unread_messages", unreadIds);
            list.add(entry);
        }
        return ok(map("conversations", list, "unread_messages", unread, "participants", views(people, me), "delete_requests", list()), "Conversations");
    }

    private Map<String, Object> conversation(Request req, User me) {
        Conversation c;
        if (req.has("conversation_id") && !"0".equals(req.get("conversation_id"))) {
            c = memberConversation(req, me);
        } else if ("1".equals(req.get("is_group"))) {
            List<Integer> members = Store.parseIds(req.get("friend_id"));
            members.removeIf(id -> !store.users.containsKey(id) || id == me.id);
            c = store.newGroup(me, req.get("conversation_name"), req.get("conversation_image"), members);
        } else {
            User friend = other(req, "friend_id");
            if (friend.blocked.contains(me.id)) {
                throw new Refused(403, "This user is blocked");
            }
            c = store.directConversation(me, friend);
        }
        int offset = parseInt(req.get("offset"), 0);
        int limit = parseInt(req.get("limit"), 100);
        List<Map<String, Object>> visible = new ArrayList<>();
        for (Map<String, Object> record : c.messages) {
            if (visibleTo(record, me)) {
                visible.add(record);
            }
        }
        // Newest first, so offset counts back from the latest message.
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = visible.size() - 1 - offset; i >= 0 && page.size() < limit; i--) {
            Map<String, Object> item = new LinkedHashMap<>(visible.get(i));
            item.put("message_keys", Store.messageKeys(item));
            page.add(item);
        }
        return ok(map("conversation_id", c.id, "conversation_info", conversationInfo(c), "messages", page,
                "participants", participants(c, me)), "Conversation");
    }

    private Map<String, Object> updateConversation(Request req, User me) {
        Conversation c = memberConversation(req, me);
        String action = req.get("action");
        switch (action) {
            case "0":
                for (Map<String, Object> record : c.messages) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>) record.get("message");
                    m.put("cleared_for", Store.addToList(m.get("cleared_for"), me.id));
                }
                c.info.put("cleared_by", Store.addToList(c.info.get("cleared_by"), me.id));
                return ok(map("conversation_id", c.id), "Chat cleared");
            case "2":
                if (!c.group) {
                    throw new Refused(400, "Only a group can be left");
                }
                c.members.remove(me.id);
                c.subAdmins.remove(me.id);
                c.info.put("exited_by", Store.addToList(c.info.get("exited_by"), me.id));
                if (c.adminId == me.id && !c.members.isEmpty()) {
                    c.adminId = c.members.iterator().next();
                }
                systemMessage(c, me, req.get("message"), "2");
                return ok(map("conversation_id", c.id), "Left the group");
            case "3":
                c.info.put("deleted_by", Store.addToList(c.info.get("deleted_by"), me.id));
                for (Map<String, Object> record : c.messages) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>) record.get("message");
                    m.put("cleared_for", Store.addToList(m.get("cleared_for"), me.id));
                }
                return ok(map("conversation_id", c.id), "Conversation deleted");
            case "5": {
                requireAdmin(c, me);
                // The member removed is user_id; participants are the members to tell.
                List<Integer> removed = Store.parseIds(req.get("user_id"));
                for (Integer id : removed) {
                    if (id != c.adminId) {
                        c.members.remove(id);
                        c.subAdmins.remove(id);
                        c.info.put("exited_by", Store.addToList(c.info.get("exited_by"), id));
                    }
                }
                systemMessage(c, me, req.get("message"), "5");
                return ok(map("conversation_id", c.id, "participants", participants(c, me)), "Members removed");
            }
            default: {
                // Adding members (1 and any other code the group screens send with a participant list).
                requireAdmin(c, me);
                List<Integer> added = participantIds(req.get("participants"));
                for (Integer id : added) {
                    if (store.users.containsKey(id)) {
                        c.members.add(id);
                    }
                }
                c.info.put("friend_id", Store.joinIds(c.members));
                systemMessage(c, me, req.get("message"), action);
                return ok(map("conversation_id", c.id, "participants", participants(c, me)), "Members added");
            }
        }
    }

    /** The user ids of a participants value: a JSON list of users or a list of ids. */
    static List<Integer> participantIds(String participants) {
        List<Integer> ids = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"user_id\"\\s*:\\s*\"?(\\d+)").matcher(participants);
        while (m.find()) {
            ids.add(Integer.parseInt(m.group(1)));
        }
        return ids.isEmpty() ? Store.parseIds(participants) : ids;
    }

    void requireAdmin(Conversation c, User me) {
        if (c.adminId != me.id && !c.subAdmins.contains(me.id)) {
            throw new Refused(403, "Only an admin can do this");
        }
    }

    /**
     * Records a group change as a message and tells the members' sockets, the one who made it
     * too. The app sends the change as its own message (action, exited_by, sub_admins...), which
     * is relayed as it came, with the group's member ids (friend_id, included_users) where it
     * names none.
     */
    @SuppressWarnings("unchecked")
    void systemMessage(Conversation c, User me, String text, String action) {
        Map<String, Object> sent = null;
        try {
            sent = server.gson.fromJson(text, Map.class);
        } catch (RuntimeException notJson) {
            // a plain text notice
        }
        Map<String, Object> message = sent != null ? sent : map("message", text, "message_type", "system",
                "action", action, "action_done_by", String.valueOf(me.id), "action_done_on", Store.now(),
                "full_name", me.str("full_name"));
        message.putIfAbsent("friend_id", c.info.get("friend_id"));
        message.putIfAbsent("included_users", c.info.get("friend_id"));
        Map<String, Object> record = store.addMessage(c, me.id, message);
        Map<String, Object> out = new LinkedHashMap<>((Map<String, Object>) record.get("message"));
        out.put("message_id", record.get("message_id"));
        Set<Integer> to = new LinkedHashSet<>(c.members);
        to.addAll(Store.parseIds(c.info.get("exited_by")));
        to.add(me.id);
        for (Integer id : to) {
            server.push(id, "message", out, participants(c, null));
        }
    }

    private Map<String, Object> messageDetails(Request req, User me) {
        Map<String, Object> record = store.messages.get(parseInt(req.get("message_id"), -1));
        if (record == null) {
            throw new Refused(404, "Message not found");
        }
        Conversation c = store.conversations.get((Integer) record.get("conversation_id"));
        if (c == null || !c.members.contains(me.id)) {
            throw new Refused(403, "You are not in this conversation");
        }
        Map<String, Object> message = new LinkedHashMap<>(record);
        message.put("participants", Store.joinIds(c.members));
        // The keys the message was sent with, each under its reader's id.
        List<Map<String, Object>> keys = new ArrayList<>();
        for (Object key : (List<?>) Store.messageKeys(record)) {
            keys.add(map("id", ChatServer.id(((Map<?, ?>) key).get("user_id")), "key", ((Map<?, ?>) key).get("key")));
        }
        message.put("message_keys", keys);
        return ok(map("chat_message", message, "conversation_info", conversationInfo(c), "participants", participants(c, me)), "Message");
    }

    private Map<String, Object> readStatus(Request req, User me) {
        Map<String, Object> record = store.messages.get(parseInt(req.get("message_id"), -1));
        if (record == null) {
            throw new Refused(404, "Message not found");
        }
        List<Map<String, Object>> receipts = new ArrayList<>();
        for (Integer id : Store.parseIds(record.get("delivered_to"))) {
            User u = store.users.get(id);
            if (u != null) {
                Map<String, Object> v = store.view(u, me);
                v.put("message_id", record.get("message_id"));
                v.put("delivered", 1);
                v.put("read", Store.parseIds(record.get("read_by")).contains(id) ? 1 : 0);
                receipts.add(v);
            }
        }
        return ok(map("data", receipts), "Read status");
    }

    private Map<String, Object> makeAdmin(Request req, User me) {
        Conversation c = memberConversation(req, me);
        if (c.adminId != me.id) {
            throw new Refused(403, "Only the admin can do this");
        }
        int newAdmin = parseInt(req.get("new_admin_id"), -1);
        if (!c.members.contains(newAdmin)) {
            throw new Refused(400, "The new admin must be a member");
        }
        c.adminId = newAdmin;
        c.subAdmins.remove(newAdmin);
        c.info.put("admin_id", newAdmin);
        return ok(map("conversation_info", conversationInfo(c)), "Admin changed");
    }

    private Map<String, Object> updateSubAdmins(Request req, User me) {
        Conversation c = memberConversation(req, me);
        requireAdmin(c, me);
        int id = parseInt(req.get("sub_admin_id"), -1);
        if (!c.members.contains(id)) {
            throw new Refused(400, "Not a member");
        }
        if ("0".equals(req.get("action")) || "2".equals(req.get("action"))) {
            c.subAdmins.remove(id);
        } else {
            c.subAdmins.add(id);
        }
        systemMessage(c, me, req.get("message"), "sub_admin");
        return ok(map("conversation_info", conversationInfo(c)), "Admins updated");
    }

    private Map<String, Object> updateConversationInfo(Request req, User me) {
        Conversation c = memberConversation(req, me);
        for (String key : new String[]{"conversation_name", "conversation_image", "description"}) {
            if (req.body.containsKey(key)) {
                c.info.put(key, req.get(key));
            }
        }
        if (req.has("message")) {
            systemMessage(c, me, req.get("message"), "info");
        }
        return ok(map("conversation_info", conversationInfo(c)), "Group updated");
    }

    private Map<String, Object> findFollowers(Request req, User me) {
        Set<Integer> ids = new LinkedHashSet<>(me.followers);
        ids.addAll(me.following);
        List<Map<String, Object>> all = views(ids, me);
        for (Map<String, Object> row : all) {
            // The people rows (gifting, participants) read name, status, block and follow state so.
            User u = store.users.get((Integer) row.get("user_id"));
            row.put("name", u.str("full_name"));
            row.put("first_name", u.str("full_name"));
            row.put("display_name", u.str("full_name"));
            row.put("encoded_status", u.str("bio"));
            row.put("block_status", me.blocked.contains(u.id) ? 1 : 0);
            row.put("follow_status", me.following.contains(u.id) ? 2 : store.pendingRequest(me.id, u.id) != null ? 3 : 1);
        }
        return ok(map("followers", slice(all, parseInt(req.get("offset"), 0), parseInt(req.get("limit"), 100)), "users", all), "Followers");
    }

    private Map<String, Object> callHistory(Request req, User me) {
        List<List<Map<String, Object>>> log = new ArrayList<>();
        List<List<Map<String, Object>>> missed = new ArrayList<>();
        Set<Integer> people = new LinkedHashSet<>();
        List<Store.Call> mine = new ArrayList<>();
        for (Store.Call call : store.calls.values()) {
            if (call.callerId == me.id || call.receivers.contains(me.id)) {
                mine.add(0, call);
            }
        }
        for (Store.Call call : slice(mine, parseInt(req.get("offset"), 0), parseInt(req.get("limit"), 50))) {
            Map<String, Object> r = server.callRecord(call);
            // The phone number is the other party's (the caller's, or the first one called when it is me).
            User other = store.users.get(call.callerId != me.id ? call.callerId : call.receivers.stream().filter(id -> id != me.id).findFirst().orElse(me.id));
            r.put("phone_number", other.str("country_code") + other.str("phone"));
            people.add(call.callerId);
            people.addAll(call.receivers);
            log.add(list(r));
            if (call.missed.contains(me.id)) {
                missed.add(list(r));
            }
        }
        return ok(map("call_log", log, "missed_calls", missed, "participants", views(people, me)), "Call history");
    }

    // ---- store, coins, plans, stickers, tags

    private Map<String, Object> storeItems(Request req, User me) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : store.storeItems) {
            if (!req.has("store_id") || req.get("store_id").equals(String.valueOf(item.get("store_id")))) {
                items.add(item);
            }
        }
        return ok(map("store_items", items, "coin_balance", me.coins, "translation_balance", me.translationBalance), "Store items");
    }

    Map<String, Object> item(String id) {
        for (Map<String, Object> item : store.storeItems) {
            if (String.valueOf(item.get("item_id")).equals(id)) {
                return item;
            }
        }
        throw new Refused(404, "Item not found");
    }

    /** The mall's stores with their items; the plans are fetched by their store id. */
    private Map<String, Object> stores() {
        List<Map<String, Object>> stores = new ArrayList<>();
        for (Map<String, Object> s : store.stores) {
            if (!Store.PLAN_STORE.equals(s.get("store_id"))) {
                stores.add(store.storeWithItems(s));
            }
        }
        return ok(map("stores", stores), "Stores");
    }

    Map<String, Object> storeOf(Map<String, Object> item) {
        for (Map<String, Object> s : store.stores) {
            if (s.get("store_id").equals(item.get("store_id"))) {
                return s;
            }
        }
        throw new Refused(404, "Store not found");
    }

    /** Takes the coins for an item and books it in the buyer's coin billings. */
    void pay(User me, int coins, Map<String, Object> item, int quantity) {
        if (coins < 0) {
            throw new Refused(400, "Invalid price");
        }
        if (me.coins < coins) {
            throw new Refused(402, "Not enough coins");
        }
        me.coins -= coins;
        me.profile.put("coin_balance", me.coins);
        List<Map<String, Object>> mine = store.purchases.computeIfAbsent(me.id, k -> new ArrayList<>());
        mine.add(map("transaction_id", mine.size() + 1, "user_id", me.id, "store_id", Integer.parseInt(item.get("store_id").toString()),
                "store_type", Integer.parseInt(storeOf(item).get("store_type").toString()), "payment_type", 2,
                "item_id", String.valueOf(item.get("item_id")), "name", item.get("name"), "coins", coins, "quantity", quantity,
                "additional_details", map("name", item.get("name"), "description", item.get("description")),
                "created_at", Store.isoNow()));
    }

    private Map<String, Object> subscribe(Request req, User me) {
        Map<String, Object> item = item(req.get("item_id"));
        if (!Store.PLAN_STORE.equals(item.get("store_id"))) {
            throw new Refused(400, "Not a plan");
        }
        int price = parseInt(String.valueOf(item.get("price")), 0);
        String action = req.get("action");
        Map<String, Object> sub = store.subscriptions.get(me.id);
        if ("1".equals(action)) {
            if (sub == null) {
                throw new Refused(404, "No plan to cancel");
            }
            // A cancelled plan runs to its end date, its cancel pending (update_request 1).
            sub.put("update_request", 1);
            Map<String, Object> data = new LinkedHashMap<>(sub);
            data.put("coin_balance", me.coins);
            return ok(data, "Plan cancelled");
        }
        pay(me, price, item, 1);
        long start = System.currentTimeMillis();
        long end = start + 30L * 86_400_000;
        sub = map("item_id", item.get("item_id"), "name", item.get("name"), "start_date_time", start, "end_date_time", end,
                "start_time", start, "end_time", end, "show_end_date_time", end);
        store.subscriptions.put(me.id, sub);
        // The app reads an active plan's status as the plan's item id.
        int status = Integer.parseInt(item.get("item_id").toString());
        me.profile.put("subscription_status", status);
        if (item.get("item_id").equals(String.valueOf(Store.ONLINE_PLAN_ITEM))) {
            me.profile.put("online_plan_status", 1);
        } else {
            me.profile.put("star_level", 1);
        }
        Map<String, Object> data = new LinkedHashMap<>(sub);
        data.put("coin_balance", me.coins);
        data.put("subscription_status", status);
        return ok(data, "Plan active");
    }

    private Map<String, Object> purchaseWithCoins(Request req, User me) {
        Map<String, Object> item = item(req.get("item_id"));
        if ("1".equals(storeOf(item).get("is_price_dollars")) || Store.PLAN_STORE.equals(item.get("store_id"))) {
            throw new Refused(400, "This item is not sold for coins");
        }
        int quantity = Math.max(1, parseInt(req.get("quantity"), 1));
        pay(me, parseInt(String.valueOf(item.get("price")), 0) * quantity, item, quantity);
        return ok(map("coin_balance", me.coins, "translation_balance", me.translationBalance, "item_id", item.get("item_id"), "quantity", quantity), "Purchased");
    }

    private Map<String, Object> billings(User me) {
        List<Map<String, Object>> coins = new ArrayList<>();
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (Map<String, Object> p : store.purchases.getOrDefault(me.id, list())) {
            (p.containsKey("gift_user_id") ? gifts : coins).add(p);
        }
        // No card is ever charged here, so the card billings stay empty.
        return ok(map("billings", list(), "coin_billings", coins, "gift_billings", gifts), "Billing history");
    }

    /**
     * The rewarded-video network's server-side verification callback: the user the app named to
     * the ad gets the reward's coins, once per transaction.
     */
    private Map<String, Object> rewardVerified(Request req) {
        User u = other(req, "user_id");
        int amount = parseInt(req.get("reward_amount"), 0);
        if (amount <= 0 || !req.has("transaction_id")) {
            throw new Refused(400, "Invalid reward");
        }
        if (store.rewardTransactions.add(req.get("transaction_id"))) {
            u.coins += amount;
            u.profile.put("coin_balance", u.coins);
            server.push(u.id, "user_balance", map("coin_balance", u.coins, "translation_balance", u.translationBalance));
        }
        return ok(map("user_id", u.id), "Reward credited");
    }

    private Map<String, Object> stickers(User me) {
        return ok(map("stickers", store.stickerPacks), "Stickers");
    }

    private Map<String, Object> tags(User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> tag : store.tags.values()) {
            Map<String, Object> t = new LinkedHashMap<>(tag);
            t.put("isSelected", me.tags.contains((Integer) tag.get("tag_id")));
            list.add(t);
        }
        return ok(map("tags", list), "Tags");
    }

    private Map<String, Object> updateInterest(Request req, User me) {
        int id = parseInt(req.get("tag_id"), -1);
        if (!store.tags.containsKey(id)) {
            throw new Refused(404, "Tag not found");
        }
        if ("1".equals(req.get("status"))) {
            me.tags.add(id);
        } else {
            me.tags.remove(id);
        }
        return ok(map("tag_id", id), "Interests updated");
    }

    private Map<String, Object> addTag(Request req, User me) {
        String value = req.get("tag_value").trim();
        if (value.isEmpty()) {
            throw new Refused(400, "Empty tag");
        }
        // A new tag joins the list; choosing it is a separate step (live/updateInterest).
        for (Map<String, Object> tag : store.tags.values()) {
            if (value.equalsIgnoreCase(String.valueOf(tag.get("tag_value")))) {
                return ok(map("tag_id", tag.get("tag_id")), "Tag added");
            }
        }
        int id = store.nextTagId++;
        store.tags.put(id, map("tag_id", id, "tag_value", value));
        return ok(map("tag_id", id), "Tag added");
    }

    private Map<String, Object> upload(Request req) {
        if (req.raw == null || req.raw.length == 0) {
            throw new Refused(400, "Empty upload");
        }
        String ext = req.headers.getOrDefault("file-extension", "bin").replaceAll("[^A-Za-z0-9]", "");
        String name = (store.nextMediaId++) + "." + (ext.isEmpty() ? "bin" : ext);
        store.media.put(name, req.raw);
        String url = server.baseUrl() + "/media/" + name;
        // The chat's media upload reads the address as link.
        return ok(map("url", url, "link", url, "thumbnail_url", url, "media_type", req.headers.get("media-type"),
                "mime_type", req.headers.get("mime-type"), "media_size", req.raw.length), "Uploaded");
    }

    /** Recommendations: others not yet followed, by country (near), by friends (mutual) or all. */
    private Map<String, Object> predict(String path, Request req) {
        User me = store.userOf(req.token);
        if (me == null) {
            me = store.user(req.get("user_id"));
        }
        if (me == null) {
            throw new Refused(401, "Session expired, please log in again");
        }
        List<Map<String, Object>> users = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u.id == me.id || me.following.contains(u.id) || u.blocked.contains(me.id) || me.blocked.contains(u.id)) {
                continue;
            }
            boolean fits;
            int mutual = 0;
            for (Integer f : me.following) {
                User friend = store.users.get(f);
                if (friend != null && friend.following.contains(u.id)) {
                    mutual++;
                }
            }
            if (path.equals("predict_near")) {
                fits = !me.str("country").isEmpty() && me.str("country").equals(u.str("country"));
            } else if (path.equals("predict_mutual")) {
                fits = mutual > 0;
            } else {
                fits = true;
            }
            if (fits) {
                // The recommendation rows name the user under their own keys.
                Map<String, Object> row = store.view(u, me);
                row.put("username", u.str("user_name"));
                row.put("fullname", u.str("full_name"));
                row.put("mutual", mutual);
                users.add(row);
            }
        }
        return map("status", 200, "message", "Recommendations", "data", users, "users", users);
    }

    /** The languages the JDK knows, each named in the requested target language. */
    private Map<String, Object> languages(Request req) {
        // Google's languages call names each language only when a target is sent, and gives bare
        // codes without one. Here a missing target falls back to English names, so every row
        // carries a name.
        Locale target = Locale.forLanguageTag(req.has("target") ? req.get("target") : "en");
        List<Map<String, Object>> languages = new ArrayList<>();
        // The codes come from the JDK's two-letter ISO 639 list, so regional codes that Google
        // lists, such as zh-CN or zh-TW, never appear in this stub's reply.
        for (String code : Locale.getISOLanguages()) {
            String name = new Locale(code).getDisplayLanguage(target);
            // A code the JDK cannot name is dropped. The JDK then gives back an empty name or the
            // code itself, and Google would still list such a language if it supports it.
            if (!name.isEmpty() && !name.equalsIgnoreCase(code)) {
                languages.add(map("language", code, "name", name));
            }
        }
        languages.sort((a, b) -> String.valueOf(a.get("name")).compareToIgnoreCase(String.valueOf(b.get("name"))));
        return map("data", map("languages", languages));
    }

    /** No translator here: the text comes back unchanged, with the source language as detected. */
    private Map<String, Object> translate(Request req) {
        if (!req.has("q") || !req.has("target")) {
            throw new Refused(400, "Missing q or target");
        }
        // Google translates every q value a request carries. It reports detectedSourceLanguage
        // only when no source was sent. This stub answers a single translation, since the body
        // keeps one value per key. It echoes a given source under detectedSourceLanguage, and it
        // gives "und" rather than a detected language when none is sent.
        return map("data", map("translations", list(map("translatedText", req.get("q"),
                "detectedSourceLanguage", req.has("source") ? req.get("source") : "und"))));
    }

    /** Places shared in chats within the radius of "lat,lng", matching name and keyword if given. */
    private Map<String, Object> nearbyPlaces(Request req) {
        String[] at = req.get("location").split(",");
        double lat = parseDouble(at[0]);
        double lng = at.length > 1 ? parseDouble(at[1]) : Double.NaN;
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return map("html_attributions", list(), "results", list(), "status", "INVALID_REQUEST");
        }
        // Google's Nearby Search refuses a request that has neither a radius nor distance ranking,
        // and it caps the radius at 50 000 m. Here a missing or unreadable radius becomes 1000 m,
        // and no cap applies.
        int radius = parseInt(req.get("radius"), 1000);
        Map<String, Map<String, Object>> places = new LinkedHashMap<>();
        // The candidates are the coordinates shared in chat messages, not Google's place database.
        // A message lacking a readable latitude or longitude is skipped, because parseDouble gives
        // NaN for it. Of Google's filters, only location, radius, name and keyword are read. Name
        // and keyword are plain case-insensitive substring tests on the place's name and address
        // joined.
        for (Map<String, Object> record : store.messages.values()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) record.get("message");
            double pLat = parseDouble(String.valueOf(m.get("latitude")));
            double pLng = parseDouble(String.valueOf(m.get("longitude")));
            String name = m.get("location_name") == null ? "" : String.valueOf(m.get("location_name"));
            String vicinity = m.get("location_address") == null ? "" : String.valueOf(m.get("location_address"));
            if (Double.isNaN(pLat) || Double.isNaN(pLng) || distance(lat, lng, pLat, pLng) > radius
                    || !matches(name + " " + vicinity, req.get("name")) || !matches(name + " " + vicinity, req.get("keyword"))) {
                continue;
            }
            // place_id, id and reference are all this same "lat,lng,name" string, not Google's
            // opaque identifiers. A message at 51.5,-0.12 named Cafe gives "51.5,-0.12,Cafe". One
            // entry is kept per key, so a place shared in many messages is listed once.
            String id = pLat + "," + pLng + "," + name;
            places.put(id, map("geometry", map("location", map("lat", pLat, "lng", pLng)), "icon", "", "id", id,
                    "name", name, "place_id", id, "reference", id, "scope", "APP", "vicinity", vicinity));
        }
        // Google pages its results at 20 with a next_page_token. Here every match within the
        // radius comes back at once, and no token is given.
        return map("html_attributions", list(), "results", new ArrayList<>(places.values()),
                "status", places.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    private static boolean matches(String text, String query) {
        return query.isEmpty() || text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    /** The gifs sent in chats, newest first, then the stickers with a link, up to limit. */
    private Map<String, Object> trendingGifs(Request req) {
        Set<String> urls = new LinkedHashSet<>();
        List<Map<String, Object>> records = new ArrayList<>(store.messages.values());
        // Giphy orders trending gifs by activity across its service. Here the order is the chat
        // messages' message_id, highest first. The LinkedHashSet keeps a repeated url at its
        // first, newest, place, and sticker links follow after all gif urls.
        records.sort((a, b) -> (Integer) b.get("message_id") - (Integer) a.get("message_id"));
        for (Map<String, Object> record : records) {
            Object url = ((Map<?, ?>) record.get("message")).get("gif_url");
            if (url != null && !String.valueOf(url).isEmpty()) {
                urls.add(String.valueOf(url));
            }
        }
        for (Map<String, Object> pack : store.stickerPacks) {
            for (Object sticker : (List<?>) pack.get("stickers")) {
                Object url = ((Map<?, ?>) sticker).get("sticker_link");
                if (url != null && !String.valueOf(url).isEmpty()) {
                    urls.add(String.valueOf(url));
                }
            }
        }
        List<Map<String, Object>> gifs = new ArrayList<>();
        // Giphy honours an offset parameter. This stub always starts at the first url and reports
        // offset 0, while total_count counts every url collected, not just the page.
        for (String url : slice(new ArrayList<>(urls), 0, parseInt(req.get("limit"), 25))) {
            // Giphy's ids are its own, and its images object holds many renditions with sizes.
            // Here the id is the url's hashCode in hex, and only images.original.url is filled. A
            // reader of other renditions, or of width and height, finds nothing.
            gifs.add(map("id", Integer.toHexString(url.hashCode()), "images", map("original", map("url", url))));
        }
        return map("data", gifs, "meta", map("status", 200, "msg", "OK"),
                "pagination", map("total_count", urls.size(), "count", gifs.size(), "offset", 0));
    }

    static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (Exception e2) {
                return fallback;
            }
        }
    }

    static <T> List<T> slice(List<T> list, int offset, int limit) {
        List<T> page = new ArrayList<>();
        for (int i = Math.max(0, offset); i < list.size() && page.size() < limit; i++) {
            page.add(list.get(i));
        }
        return page;
    }
}
