// Part of the server replacement (stubs/server): a stand-in for Google Drive's files service, which
// is an outside service the app's chat backup uploads to (the account's app-data folder). It
// answers the routes the Drive client library sends: a resumable upload (an initiation that gives
// the upload address, then chunks until the last), the file's metadata and its content (under
// drive/ or download/). The files
// are kept in a folder on this machine (java.io.tmpdir/chatapp-drive-*), their names in memory.
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.QueryStringDecoder;

import static server.Store.map;

class DriveFiles {

    /** A reply: status, headers and body. */
    static class Reply {
        int status = 200;
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];
        String type = "application/json; charset=utf-8";
    }

    /** An upload begun and not finished: the file's name and the bytes received so far. */
    private static class Upload {
        String fileId;
        String name;
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
    }

    private static final Pattern RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+|\\*)");

    private final ChatServer server;
    private Path folder;
    private final Map<String, String> names = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    DriveFiles(ChatServer server) {
        this.server = server;
    }

    static boolean isDrivePath(String path) {
        return path.startsWith("/upload/drive/v3/files") || path.startsWith("/drive/v3/files/")
                || path.startsWith("/download/drive/v3/files/");
    }

    synchronized Reply handle(FullHttpRequest request, QueryStringDecoder uri, byte[] body) throws IOException {
        String path = uri.path();
        String upload = first(uri, "upload_id");
        // The client gzips what it sends (metadata and chunks) unless told not to.
        if ("gzip".equalsIgnoreCase(request.headers().get(HttpHeaderNames.CONTENT_ENCODING))) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
                body = in.readAllBytes();
            }
        }
        if (path.startsWith("/upload/drive/v3/files") && upload == null) {
            return initiate(path, body);
        }
        if (upload != null) {
            return chunk(upload, body, request.headers().get(HttpHeaderNames.CONTENT_RANGE));
        }
        if (request.method().equals(HttpMethod.GET)) {
            return get(path.substring(path.indexOf("/files/") + "/files/".length()), "media".equals(first(uri, "alt")));
        }
        // Only GET is served besides uploads: a DELETE or a metadata PATCH gets 405 here, while
        // Drive deletes or updates the file.
        return error(405, "Method not allowed");
    }

    /** The upload's start: its metadata, for a new file or an existing one to replace. */
    private Reply initiate(String path, byte[] body) {
        Map<?, ?> metadata = body.length == 0 ? map() : server.gson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
        Upload u = new Upload();
        String existing = path.substring("/upload/drive/v3/files".length()).replaceAll("^/", "");
        if (!existing.isEmpty() && !names.containsKey(existing)) {
            return error(404, "File not found: " + existing);
        }
        u.fileId = existing.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : existing;
        Object name = metadata.get("name");
        u.name = name != null ? name.toString() : names.getOrDefault(existing, "untitled");
        String id = UUID.randomUUID().toString();
        uploads.put(id, u);
        Reply r = new Reply();
        r.headers.put("Location", server.baseUrl() + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
        return r;
    }

    /** One chunk: 308 with the range kept until the chunk that names the total, then the file. */
    private Reply chunk(String id, byte[] body, String contentRange) throws IOException {
        Upload u = uploads.get(id);
        if (u == null) {
            return error(404, "No such upload");
        }
        long total = -1;
        if (contentRange != null) {
            Matcher m = RANGE.matcher(contentRange);
            if (m.find()) {
                if (Long.parseLong(m.group(1)) != u.received.size()) {
                    return error(400, "Chunk out of order");
                }
                total = m.group(3).equals("*") ? -1 : Long.parseLong(m.group(3));
            } else if (contentRange.endsWith("/0")) {
                total = 0;
            }
        }
        u.received.write(body);
        if (total < 0 || u.received.size() < total) {
            Reply r = new Reply();
            r.status = 308;
            // With nothing received yet this sends "bytes=0--1"; Drive leaves the Range header out
            // in that case.
            r.headers.put("Range", "bytes=0-" + (u.received.size() - 1));
            return r;
        }
        uploads.remove(id);
        Files.write(folder().resolve(u.fileId), u.received.toByteArray());
        names.put(u.fileId, u.name);
        return json(map("kind", "drive#file", "id", u.fileId, "name", u.name, "appProperties", map()));
    }

    private Reply get(String fileId, boolean media) throws IOException {
        if (!names.containsKey(fileId)) {
            return error(404, "File not found: " + fileId);
        }
        if (!media) {
            // Drive's default file resource also carries mimeType; here it is left out, and a
            // fields parameter is ignored.
            return json(map("kind", "drive#file", "id", fileId, "name", names.get(fileId)));
        }
        Reply r = new Reply();
        r.body = Files.readAllBytes(folder().resolve(fileId));
        r.type = "application/octet-stream";
        return r;
    }

    private Path folder() throws IOException {
        if (folder == null) {
            folder = Files.createTempDirectory("chatapp-drive-");
        }
        return folder;
    }

    private Reply json(Map<String, Object> body) {
        Reply r = new Reply();
        r.body = server.gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private Reply error(int status, String message) {
        Reply r = json(map("error", map("code", status, "message", message)));
        r.status = status;
        return r;
    }

    private static String first(QueryStringDecoder uri, String key) {
        return uri.parameters().containsKey(key) ? uri.parameters().get(key).get(0) : null;
    }
}
