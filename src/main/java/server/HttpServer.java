/*
 * NanoHTTPD server with a single route. serve answers 404 for other paths and parses a POST body
 * so its form fields join the parameters. It then requires text, maps do to the matching
 * ServerEvent call, and answers OK or 400.
 */
package server;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import event.ServerEvent;

import fi.iki.elonen.NanoHTTPD;

/**
 * Takes what another device sends to /action (GET query or POST form) and posts it as a
 * ServerEvent: do=search&text=keyword, do=push&text=link, do=login&name=name&text=text.
 */
public final class HttpServer extends NanoHTTPD {
    public HttpServer(int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (!"/action".equals(session.getUri())) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
        try {
            // For POST, parseBody must run before getParms, or the form fields would be missing
            // from the parameters; the map receives any uploaded files and is then dropped.
            if (Method.POST.equals(session.getMethod())) session.parseBody(new HashMap<>());
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.getMessage());
        }
        Map<String, String> params = session.getParms();
        String action = params.get("do");
        String text = params.get("text");
        // Checked before the action, so even a known action without text gets 400; login's name
        // may still be null.
        if (TextUtils.isEmpty(text)) return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "Bad Request");
        if ("search".equals(action)) ServerEvent.search(text);
        else if ("push".equals(action)) ServerEvent.push(text);
        else if ("login".equals(action)) ServerEvent.login(params.get("name"), text);
        else return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "Bad Request");
        return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, "OK");
    }
}
