/*
 * Part of the stand-in backend written for this project: a small multipart/form-data parser for
 * the app's uploads (a JSON "data" part and a "file" part).
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Multipart {

    static final class Part {
        String name;
        String filename;
        String type;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /** The parts by name, in order. A malformed body is an ApiError. */
    static Map<String, Part> parse(String contentType, byte[] body) {
        String boundary = param(contentType, "boundary");
        if (boundary == null || boundary.isEmpty()) throw BackendServer.fail("Multipart boundary missing");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) throw BackendServer.fail("Malformed multipart body");
        while (true) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipCrlf(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) throw BackendServer.fail("Malformed multipart body");
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) throw BackendServer.fail("Malformed multipart part");
            Part part = new Part();
            for (String line : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (name.equals("content-disposition")) {
                    part.name = param(value, "name");
                    part.filename = param(value, "filename");
                } else if (name.equals("content-type")) {
                    part.type = value;
                }
            }
            part.data = Arrays.copyOfRange(body, headerEnd + 4, end);
            if (part.name != null) parts.put(part.name, part);
            pos = next;
        }
        return parts;
    }

    /** A parameter of a header value such as form-data; name="x"; filename="y". */
    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq < 0 || !p.substring(0, eq).trim().equalsIgnoreCase(key)) continue;
            String v = p.substring(eq + 1).trim();
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
            return v;
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        return (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') ? i + 2 : i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
