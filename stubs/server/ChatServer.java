// Stand-in for the app's own server, which can't be had here: one program that answers the REST
// routes of app.common.ApiService (Routes) and the socket.io events the app emits, on one port
// (netty-socketio serves the socket at /socket.io/, the REST routes go to Routes). State is kept
// in memory (Store). One-time codes are written to the log, since it sends no SMS or mail.
// Google Drive's file routes, which the chat backup uses, are answered by DriveFiles.
// Start alone: mvn -B -q compile exec:java -Dexec.mainClass=server.ChatServer [-Dchatapp.port=8080]
// or java -cp <classes and dependencies> server.ChatServer [port] [host]  (default 8080 127.0.0.1)
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DefaultExceptionListener;
import com.corundumstudio.socketio.listener.MultiTypeEventListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import server.Store.Call;
import server.Store.Conversation;
import server.Store.User;

import static server.Store.map;

public class ChatServer {

    static final String[] EVENTS = {"add_user", "save_last_seen", "message", "received_message", "read_message",
            "delete_message", "delete_message_ack", "get_user_balance", "group_created", "switch_language",
            "request_token", "start_call", "accept_call", "end_call", "cancel_call", "missed_call", "add_to_call",
            "switch_call", "switch_call_by_user", "decline_switch_call", "cancel_switch_call", "is_busy"};

    final Store store = new Store();
    final Routes routes = new Routes(store, this);
    final DriveFiles drive = new DriveFiles(this);
    final Gson gson = new GsonBuilder().serializeNulls().create();
    final String host;
    final int port;
    private final SocketIOServer socketServer;
    /** The sockets each user registered with add_user or save_last_seen. */
    final Map<Integer, Set<SocketIOClient>> sockets = new ConcurrentHashMap<>();
    final Map<UUID, Integer> socketUser = new ConcurrentHashMap<>();
    private final byte[] tokenSecret = new byte[32];

    public ChatServer(String host, int port) {
        this.host = host;
        this.port = port;
        store.random.nextBytes(tokenSecret);
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(port);
        config.setAllowCustomRequests(true);
        config.setMaxFramePayloadLength(16 * 1024 * 1024);
        config.setMaxHttpContentLength(64 * 1024 * 1024);
        config.setExceptionListener(new DefaultExceptionListener());
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        socketServer = new SocketIOServer(config);
        socketServer.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(WRONG_URL_HANDLER, "rest", new RestHandler());
            }
        });
        socketServer.addDisconnectListener(client -> {
            Integer user = socketUser.remove(client.getSessionId());
            if (user != null) {
                Set<SocketIOClient> set = sockets.get(user);
                if (set != null) {
                    set.remove(client);
                }
                synchronized (store) {
                    User u = store.users.get(user);
                    if (u != null) {
                        u.lastSeen = System.currentTimeMillis();
                    }
                }
            }
        });
        for (String event : EVENTS) {
            Class<?>[] types = new Class<?>[8];
            java.util.Arrays.fill(types, Object.class);
            socketServer.addMultiTypeEventListener(event, (MultiTypeEventListener) (client, args, ack) -> {
                synchronized (store) {
                    onEvent(client, event, args.getArgs());
                }
            }, types);
        }
    }

    public void start() {
        socketServer.start();
        Store.LOG.info("server listening on " + baseUrl());
    }

    public void stop() {
        socketServer.stop();
    }

    public String baseUrl() {
        return "http://" + host + ":" + port;
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("chatapp.port", "8080"));
        String host = args.length > 1 ? args[1] : System.getProperty("chatapp.host", "127.0.0.1");
        ChatServer server = new ChatServer(host, port);
        server.start();
        System.out.println("[server] listening on " + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }

    // ---- REST

    @ChannelHandler.Sharable
    class RestHandler extends SimpleChannelInboundHandler<FullHttpRequest> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest request) {
            QueryStringDecoder uri = new QueryStringDecoder(request.uri());
            String path = uri.path();
            int code = 200;
            byte[] out;
            String type = "application/json; charset=utf-8";
            if (DriveFiles.isDrivePath(path)) {
                answerDrive(ctx, request, uri);
                return;
            }
            if (path.startsWith("/media/")) {
                byte[] media;
                synchronized (store) {
                    media = store.media.get(path.substring("/media/".length()));
                }
                if (media == null) {
                    code = 404;
                    out = gson.toJson(Routes.failed(404, "Not found")).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = media;
                    type = "application/octet-stream";
                }
            } else {
                Routes.Request req = new Routes.Request();
                req.path = path;
                for (Map.Entry<String, String> h : request.headers()) {
                    req.headers.put(h.getKey().toLowerCase(), h.getValue());
                }
                req.token = request.headers().get(HttpHeaderNames.AUTHORIZATION);
                byte[] body = new byte[request.content().readableBytes()];
                request.content().readBytes(body);
                if (path.endsWith("/util/upload_media")) {
                    req.raw = body;
                } else {
                    parseBody(new String(body, StandardCharsets.UTF_8), req.body);
                }
                for (Map.Entry<String, List<String>> q : uri.parameters().entrySet()) {
                    req.body.putIfAbsent(q.getKey(), q.getValue().get(0));
                }
                Map<String, Object> reply;
                try {
                    reply = routes.handle(req);
                } catch (Routes.Refused e) {
                    code = e.code;
                    reply = Routes.failed(e.code, e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    code = 500;
                    reply = Routes.failed(500, "Server error: " + e);
                }
                out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
            FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                    HttpResponseStatus.valueOf(code), Unpooled.wrappedBuffer(out));
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, type);
            response.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, out.length);
            // One request per connection: the client must not reuse a connection closed here.
            response.headers().set(HttpHeaderNames.CONNECTION, "close");
            ctx.channel().writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
        }
    }

    /** A request to the Drive stand-in, answered with its status and headers. */
    void answerDrive(ChannelHandlerContext ctx, FullHttpRequest request, QueryStringDecoder uri) {
        byte[] body = new byte[request.content().readableBytes()];
        request.content().readBytes(body);
        DriveFiles.Reply reply;
        try {
            reply = drive.handle(request, uri, body);
        } catch (java.io.IOException e) {
            reply = new DriveFiles.Reply();
            reply.status = 500;
            reply.body = gson.toJson(map("error", map("code", 500, "message", e.toString()))).getBytes(StandardCharsets.UTF_8);
        }
        FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1,
                HttpResponseStatus.valueOf(reply.status), Unpooled.wrappedBuffer(reply.body));
        response.headers().set(HttpHeaderNames.CONTENT_TYPE, reply.type);
        response.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, reply.body.length);
        reply.headers.forEach((k, v) -> response.headers().set(k, v));
        response.headers().set(HttpHeaderNames.CONNECTION, "close");
        ctx.channel().writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
    }

    /** JSON body keys as text, the way the app's Map<String, String> bodies send them. */
    void parseBody(String text, Map<String, String> into) {
        text = text.trim();
        if (text.startsWith("{")) {
            Map<String, Object> m = gson.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
            for (Map.Entry<String, Object> e : m.entrySet()) {
                Object v = e.getValue();
                if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
                    v = String.valueOf(((Double) v).longValue());
                }
                into.put(e.getKey(), v == null ? null : v instanceof String ? (String) v : v instanceof Number ? v.toString() : gson.toJson(v));
            }
        } else if (!text.isEmpty()) {
            new QueryStringDecoder("?" + text).parameters().forEach((k, v) -> into.put(k, v.get(0)));
        }
    }

    // ---- socket

    /** A socket argument as plain Java: maps, lists and text (JSON text is parsed). */
    Object plain(Object arg) {
        if (arg instanceof String) {
            String s = ((String) arg).trim();
            if (s.startsWith("{") || s.startsWith("[")) {
                try {
                    return gson.fromJson(s, Object.class);
                } catch (RuntimeException e) {
                    return arg;
                }
            }
        }
        return arg;
    }

    static int id(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        return v == null ? -1 : Routes.parseInt(v.toString(), -1);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? new LinkedHashMap<>((Map<String, Object>) o) : new LinkedHashMap<>();
    }

    /** The user ids of a participants argument (a list of users or of ids). */
    static List<Integer> ids(Object participants) {
        List<Integer> ids = new ArrayList<>();
        if (participants instanceof Collection) {
            for (Object p : (Collection<?>) participants) {
                int id = p instanceof Map ? id(((Map<?, ?>) p).get("user_id")) : id(p);
                if (id > 0 && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        } else if (participants != null) {
            ids.addAll(Store.parseIds(participants));
        }
        return ids;
    }

    void bind(SocketIOClient client, int userId) {
        User u = store.users.get(userId);
        if (u == null) {
            return;
        }
        u.lastSeen = System.currentTimeMillis();
        socketUser.put(client.getSessionId(), userId);
        sockets.computeIfAbsent(userId, k -> new CopyOnWriteArraySet<>()).add(client);
    }

    /** Sends an event to every socket of a user. */
    void push(int userId, String event, Object... args) {
        Set<SocketIOClient> set = sockets.get(userId);
        if (set != null) {
            for (SocketIOClient client : set) {
                client.sendEvent(event, args);
            }
        }
    }

    void onEvent(SocketIOClient client, String event, List<Object> raw) {
        List<Object> args = new ArrayList<>();
        for (Object a : raw) {
            args.add(plain(a));
        }
        Object a0 = args.isEmpty() ? null : args.get(0);
        Integer me = socketUser.get(client.getSessionId());
        switch (event) {
            case "add_user":
            case "save_last_seen":
                bind(client, id(a0));
                return;
            case "get_user_balance": {
                User u = store.users.get(id(a0));
                if (u != null) {
                    client.sendEvent("user_balance", map("user_id", u.id, "coin_balance", u.coins, "translation_balance", u.translationBalance));
                }
                return;
            }
            case "message":
                onMessage(me, asMap(a0), args.size() > 1 ? args.get(1) : null);
                return;
            case "received_message":
            case "read_message":
                onReceipt(event.equals("received_message"), args);
                return;
            case "delete_message":
                onDelete(me, asMap(a0));
                return;
            case "delete_message_ack": {
                Map<String, Object> ack = asMap(a0);
                Map<String, Object> record = store.messages.get(id(ack.get("message_id")));
                if (record != null) {
                    record.put("delete_acked_by", Store.addToList(record.get("delete_acked_by"), id(ack.get("user_id"))));
                    push(id(record.get("user_id")), "delete_message_ack", ack);
                }
                return;
            }
            case "group_created": {
                Map<String, Object> info = asMap(a0);
                for (Integer id : ids(args.size() > 1 ? args.get(1) : null)) {
                    if (me == null || id != (int) me) {
                        push(id, "group_created", info, raw.get(1));
                    }
                }
                return;
            }
            case "switch_language": {
                User u = store.users.get(id(args.size() > 1 ? args.get(1) : null));
                String language = args.size() > 3 ? String.valueOf(args.get(3)) : "";
                if (u != null) {
                    String code = language.contains(",") ? language.substring(language.lastIndexOf(',') + 1).trim() : language;
                    u.profile.put("chat_language", code);
                    Conversation c = store.conversations.get(id(a0));
                    Set<Integer> to = new LinkedHashSet<>();
                    if (c != null) {
                        to.addAll(c.members);
                    }
                    to.addAll(Store.parseIds(args.size() > 2 ? args.get(2) : null));
                    to.remove(u.id);
                    for (Integer id : to) {
                        push(id, "switch_language", raw.toArray());
                    }
                }
                return;
            }
            case "request_token": {
                String channel = String.valueOf(a0);
                String uid = args.size() > 1 ? String.valueOf(args.get(1)) : "0";
                String expiry = args.size() > 3 ? String.valueOf(args.get(3)) : "0";
                client.sendEvent("request_token", map("agora_call_id", channel, "user_id", uid,
                        "expire_time", expiry, "token", rtcToken(channel, uid, expiry)));
                return;
            }
            default:
                onCall(client, me, event, asMap(a0), args.size() > 1 ? args.get(1) : null, raw.size() > 1 ? raw.get(1) : null);
        }
    }

    void onMessage(Integer me, Map<String, Object> message, Object participants) {
        int senderId = me != null ? me : id(message.get("user_id"));
        User sender = store.users.get(senderId);
        if (sender == null) {
            return;
        }
        Conversation c = store.conversations.get(id(message.get("conversation_id")));
        if (c == null) {
            User friend = store.users.get(id(message.get("friend_id")));
            if (friend == null) {
                return;
            }
            c = store.directConversation(sender, friend);
        }
        if (!c.members.contains(senderId)) {
            return;
        }
        Map<String, Object> record = store.addMessage(c, senderId, message);
        @SuppressWarnings("unchecked")
        Map<String, Object> stored = (Map<String, Object>) record.get("message");
        Map<String, Object> sent = map("tempId", message.get("tempId"), "message_id", record.get("message_id"),
                "conversation_id", c.id, "created_at", record.get("created_at"));
        push(senderId, "message_sent", sent);
        List<Map<String, Object>> people = routes.participants(c, null);
        for (Integer id : c.members) {
            User to = store.users.get(id);
            if (id == senderId || to == null || to.blocked.contains(senderId) || sender.blocked.contains(id)) {
                continue;
            }
            Map<String, Object> out = new LinkedHashMap<>(stored);
            out.put("message_id", record.get("message_id"));
            push(id, "message", out, people);
        }
    }

    void onReceipt(boolean delivered, List<Object> args) {
        int senderId = id(args.size() > 0 ? args.get(0) : null);
        int receiverId = id(args.size() > 1 ? args.get(1) : null);
        int conversationId = id(args.size() > 2 ? args.get(2) : null);
        String key = delivered ? "delivered_to" : "read_by";
        Conversation c = store.conversations.get(conversationId);
        if (c == null || !c.members.contains(receiverId)) {
            return;
        }
        List<Integer> messageIds = Store.parseIds(args.size() > 3 ? args.get(3) : null);
        Set<Integer> notify = new LinkedHashSet<>();
        for (Map<String, Object> record : c.messages) {
            int id = (Integer) record.get("message_id");
            boolean listed = messageIds.isEmpty() ? id(record.get("user_id")) != receiverId : messageIds.contains(id);
            if (!listed || id(record.get("user_id")) == receiverId) {
                continue;
            }
            record.put(key, Store.addToList(record.get(key), receiverId));
            if (!delivered) {
                record.put("delivered_to", Store.addToList(record.get("delivered_to"), receiverId));
            }
            notify.add(id(record.get("user_id")));
            Map<String, Object> receipt = map("message_id", id, "conversation_id", c.id, "user_id", receiverId,
                    "delivered_to", record.get("delivered_to"), "read_by", record.get("read_by"),
                    "participants", Store.joinIds(c.members));
            if (!delivered) {
                // Whether the reader shares read receipts: the sender's ticks turn blue only then.
                User reader = store.users.get(receiverId);
                receipt.put("message_read_receipt", reader == null ? "1" : String.valueOf(reader.profile.getOrDefault("read_receipt", 1)));
            }
            push(id(record.get("user_id")), delivered ? "message_delivered" : "message_read", receipt);
        }
        if (notify.isEmpty() && senderId > 0 && !messageIds.isEmpty()) {
            Store.LOG.fine("receipt for unknown messages " + messageIds);
        }
    }

    void onDelete(Integer me, Map<String, Object> request) {
        Map<String, Object> record = store.messages.get(id(request.get("message_id")));
        int userId = me != null ? me : id(request.get("user_id"));
        if (record == null) {
            return;
        }
        Conversation c = store.conversations.get((Integer) record.get("conversation_id"));
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) record.get("message");
        boolean everyone = "1".equals(String.valueOf(request.get("for_everyone"))) && id(record.get("user_id")) == userId;
        if (everyone && c != null) {
            for (Integer id : c.members) {
                m.put("deleted_by", Store.addToList(m.get("deleted_by"), id));
                if (id != userId) {
                    push(id, "delete_message", map("message_id", record.get("message_id"), "conversation_id", c.id, "user_id", userId));
                }
            }
        } else {
            m.put("deleted_by", Store.addToList(m.get("deleted_by"), userId));
        }
    }

    /** Call signalling: keeps the call's state for the history and relays the event as it came. */
    void onCall(SocketIOClient client, Integer me, String event, Map<String, Object> callJson, Object participants, Object rawParticipants) {
        int senderId = me != null ? me : id(callJson.get("sender_id"));
        Call call = store.calls.get(id(callJson.get("call_id")));
        if (event.equals("start_call") || call == null) {
            if (!event.equals("start_call")) {
                for (Call c : store.calls.values()) {
                    if (String.valueOf(callJson.get("agora_call_id")).equals(c.agoraCallId)) {
                        call = c;
                    }
                }
                if (call == null) {
                    call = openCallBetween(senderId, Store.parseIds(callJson.get("receiver_id")));
                }
            }
            if (call == null) {
                call = new Call();
                call.id = store.nextCallId++;
                call.callerId = senderId;
                call.agoraCallId = callJson.get("agora_call_id") != null ? String.valueOf(callJson.get("agora_call_id")) : store.newSecret(8);
                call.conversationId = id(callJson.get("conversation_id"));
                call.callType = id(callJson.get("call_type"));
                call.startedAt = System.currentTimeMillis();
                call.receivers.addAll(ids(participants));
                call.receivers.addAll(Store.parseIds(callJson.get("receiver_id")));
                call.receivers.remove(senderId);
                store.calls.put(call.id, call);
            }
            callJson.put("call_id", call.id);
            callJson.put("agora_call_id", call.agoraCallId);
            if (event.equals("start_call")) {
                client.sendEvent("call_started", callJson, rawParticipants);
            }
        }
        switch (event) {
            case "accept_call":
                call.joined.add(senderId);
                if (call.answeredAt == 0) {
                    call.answeredAt = System.currentTimeMillis();
                }
                break;
            case "missed_call":
                call.missed.add(senderId == call.callerId ? id(callJson.get("missed_by")) : senderId);
                call.missed.remove(-1);
                break;
            case "cancel_call":
            case "end_call":
                if (call.endedAt == 0) {
                    call.endedAt = System.currentTimeMillis();
                }
                for (Integer r : call.receivers) {
                    if (!call.joined.contains(r) && senderId == call.callerId) {
                        call.missed.add(r);
                    }
                }
                if (senderId != call.callerId && !call.joined.contains(senderId)) {
                    call.rejected.add(senderId);
                }
                break;
            case "add_to_call":
                call.receivers.addAll(Store.parseIds(callJson.get("added_user_id")));
                call.receivers.addAll(ids(participants));
                call.receivers.remove(call.callerId);
                break;
            default:
                break;
        }
        Set<Integer> to = new LinkedHashSet<>(call.receivers);
        to.add(call.callerId);
        to.addAll(ids(participants));
        to.remove(senderId);
        if (event.equals("is_busy")) {
            to.clear();
            to.add(call.callerId);
        }
        for (Integer id : to) {
            push(id, event, callJson, rawParticipants);
        }
    }

    /** The newest call not yet ended that has the user and all the others in it (a request that names no call). */
    Call openCallBetween(int userId, List<Integer> others) {
        Call found = null;
        for (Call c : store.calls.values()) {
            Set<Integer> members = new LinkedHashSet<>(c.receivers);
            members.add(c.callerId);
            if (c.endedAt == 0 && !others.isEmpty() && members.contains(userId) && members.containsAll(others)
                    && (found == null || c.id > found.id)) {
                found = c;
            }
        }
        return found;
    }

    Map<String, Object> callRecord(Call call) {
        User caller = store.users.get(call.callerId);
        long duration = call.answeredAt == 0 ? 0 : ((call.endedAt == 0 ? System.currentTimeMillis() : call.endedAt) - call.answeredAt) / 1000;
        Integer firstReceiver = call.receivers.isEmpty() ? null : call.receivers.iterator().next();
        User receiver = firstReceiver == null ? null : store.users.get(firstReceiver);
        // Times as the history rows read them (UTC, ISO 8601 with milliseconds); no one missed is "NONE".
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        String started = iso.format(new java.util.Date(call.startedAt));
        return map("call_id", call.id, "user_id", call.callerId, "receiver_id", Store.joinIds(call.receivers),
                "call_time", started,
                "joined_by", Store.joinIds(call.joined), "rejected_by", Store.joinIds(call.rejected),
                "missed_by", call.missed.isEmpty() ? "NONE" : Store.joinIds(call.missed), "call_type", call.callType, "call_duration", String.valueOf(duration),
                "conversation_id", String.valueOf(call.conversationId), "created_at", started, "updated_at", Store.isoNow(),
                "user_name", caller == null ? "" : caller.str("full_name"),
                "user_profile_pic", caller == null ? "" : caller.str("profile_pic"),
                "receiver_name", receiver == null ? "" : receiver.str("full_name"),
                "receiver_profile_pic", receiver == null ? "" : receiver.str("profile_pic"));
    }

    /** A token for the call channel: a MAC of channel, user and expiry under the server's key. */
    String rtcToken(String channel, String uid, String expiry) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenSecret, "HmacSHA256"));
            byte[] sig = mac.doFinal((channel + ":" + uid + ":" + expiry).getBytes(StandardCharsets.UTF_8));
            return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(sig) + "." + expiry;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
