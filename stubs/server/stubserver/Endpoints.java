/*
 * Part of the stand-in backend written for this project: every endpoint of the app's Retrofit
 * interfaces, answered from State. Paths, parameters and JSON keys follow the app's interfaces and
 * models; request and response keys are written out here by hand.
 */
package stubserver;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.ok;
import static stubserver.State.array;
import static stubserver.State.blank;
import static stubserver.State.dateOf;
import static stubserver.State.integer;
import static stubserver.State.isIsp;
import static stubserver.State.isManager;
import static stubserver.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubserver.BackendServer.Reply;
import stubserver.BackendServer.Req;

final class Endpoints {

    /** Attendance option codes the app sends (P, O) and the others a backend knows. */
    private static final Map<String, String> OPTIONS = new LinkedHashMap<>();

    static {
        OPTIONS.put("P", "Present");
        OPTIONS.put("O", "Weekly Off");
        OPTIONS.put("L", "Leave");
        OPTIONS.put("H", "Holiday");
        OPTIONS.put("T", "Training");
        OPTIONS.put("M", "Meeting");
    }

    private final State st;

    private Endpoints(State st) {
        this.st = st;
    }

    static void register(BackendServer s, State st) {
        Endpoints e = new Endpoints(st);
        // LoginAPI
        s.post("account/login/", e::login);
        s.get("account/forgot/password/", e::forgotPassword);
        s.post("account/change/password/", e::changePassword);
        s.get("Account/logout/{userId}", e::logout);
        s.get("otp/verify/{token}/{otp}", e::verifyOtp);
        s.get("otp/resend/{token}", e::resendOtp);
        // NotificationAPI, MessagingAPI
        s.get("Account/update/deviceid/{userId}/{firebaseToken}/", e::deviceToken);
        s.get("api/users/deviceid/{userId}/{deviceToken}", e::deviceTokenOld);
        s.get("pushnotification/message", e::notifications);
        s.get("pushnotification/message/changestatus", e::notificationStatus);
        s.post("/pushnotification/sorpic/", e::sendMessage);
        s.get("user/tlusers/", e::promoterList);
        // AttendanceAPI, IspAttendanceAPI, DashboardDataAPI.getPjp
        s.get("Attendance/today/{userId}", e::attendanceToday);
        s.post("Attendance/Mark/", e::checkIn);
        s.post("Attendance/checkout/", e::checkOut);
        s.get("Attendance/View/{userId}", e::attendanceHistory);
        s.get("/Attendance/TLUsers/", e::teamAttendance);
        s.get("/Attendance/ispattendancesummaryfortl", e::teamAttendanceSummary);
        // SaleAPI, IspSaleAPI, StockAPI
        s.post("sale/submit/", e::submitSale);
        s.get("sale/view/{userId}", e::saleHistory);
        s.get("sale/viewforcounter/{counterid}", e::counterSales);
        s.get("/sale/TLUsers/", e::teamSales);
        s.post("stock/submit/", e::submitStock);
        s.get("stock/view/{userId}", e::stockHistory);
        // GiftAPI, IspGiftsApi
        s.get("/user/getgiftcount", e::giftCounts);
        s.post("user/add/giftcount", e::addOrDistributeGifts);
        s.get("summary/giftsummaryformanager", e::managerGiftSummary);
        // VisitAPI, StoresPjpAPI, MyJourneyApi
        s.get("counter/isp/visit", e::visitStores);
        s.post("/visit/isp/checkin", e::visitCheckIn);
        s.post("visit/stock/{counterId}", e::visitStock);
        s.get("visit/checkout/{visitId}", e::visitCheckOut);
        s.post("visit/upload/image/", e::visitImage);
        s.get("visit/details/isp/{visitId}", e::visitDetails);
        s.get("visit/view/{userId}", e::visitList);
        s.get("pjp/view/", e::pjp);
        s.get("/user/journey/history/{userId}", e::journey);
        // DisplayCompetitionAPI, PosmMerchandisingAPI, BrandsAPI
        s.post("display/submit/", r -> e.submitBrandEntries(r, true));
        s.get("display/view/{userId}", r -> e.brandEntries(r, true));
        s.post("comp/submit/", r -> e.submitBrandEntries(r, false));
        s.get("comp/view/{userId}", r -> e.brandEntries(r, false));
        s.post("merchandising/submit/", e::submitMerchandising);
        s.post("merchandising/upload/image/", e::merchandisingImage);
        s.get("merchandising/view/{userId}", e::merchandisingList);
        s.get("merchandising/brands/", e::brands);
        // ProductsAPI, CatalogueAPI, DashboardDataAPI, VersionControlAPI, file host
        s.get("common/products/", e::products);
        s.post("file/update/profile/{userId}", e::profilePicture);
        s.get("catelog/view/", e::catalogues);
        s.get("dashboard/mobile/", e::dashboardOverview);
        s.get("/dashboard/mobile/am", e::promoterSummary);
        s.get("target/achivement/", e::targetVsAchievement);
        s.get("version/{currentVersion}", e::versionCheck);
        s.get("/file/{name}", e::file);
    }

    /** A JSON object from key, value pairs; null values are kept as null. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], BackendServer.GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    // ================================================================ users and sessions

    /**
     * The user a call names: a user id or, because the app sends an ISP's counter id in some
     * userId slots, the ISP of that counter. A missing id (or "0", an area manager's counter id)
     * falls back to the session of the Authorization header.
     */
    private JsonObject user(Req r, String id) {
        if (blank(id) || id.trim().equals("0")) return sessionUser(r);
        JsonObject u = st.userById(id);
        if (u == null) u = st.ispAt(id.trim());
        if (u == null) throw fail("Unknown user '" + id + "'");
        return u;
    }

    private JsonObject sessionUser(Req r) {
        String token = r.authorization == null ? null : r.authorization.trim();
        if (blank(token)) throw fail("Not logged in: no session token sent");
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        String id = st.tokens.get(token);
        if (id == null) throw fail("Session expired, please login again");
        return st.userById(id);
    }

    private JsonObject manager(JsonObject u) {
        if (!isManager(u)) throw fail(str(u, "name") + " is not an area manager");
        return u;
    }

    private JsonObject byLogin(String name) {
        for (JsonObject u : st.users) {
            if (name.trim().equalsIgnoreCase(str(u, "username"))) return u;
        }
        return null;
    }

    private JsonObject counterParam(String id) {
        if (blank(id)) throw fail("Missing counter id");
        JsonObject c = st.counter(id);
        if (c == null) throw fail("Unknown counter '" + id + "'");
        return c;
    }

    private static String masked(String mobile) {
        return mobile == null || mobile.length() < 4 ? "on record" : "******" + mobile.substring(mobile.length() - 4);
    }

    private static String first(String a, String b) {
        return blank(a) ? b : a;
    }

    // ================================================================ LoginAPI

    private Reply login(Req r) {
        JsonObject b = r.jsonObject();
        String name = str(b, "Username");
        String password = str(b, "Password");
        if (blank(name)) throw fail("Please enter username");
        if (password == null || password.isEmpty()) throw fail("Please enter password");
        JsonObject u = byLogin(name);
        if (u == null) throw fail("User '" + name.trim() + "' does not exist");
        if (!password.equals(str(u, "password"))) throw fail("Incorrect password");
        String token = st.newToken();
        st.tokens.put(token, str(u, "id"));
        if (!blank(str(b, "DeviceId"))) u.addProperty("deviceId", str(b, "DeviceId"));
        System.out.println("[backend stand-in] OTP for " + str(u, "username") + ": " + st.newOtp(token));
        return ok("Login successful", profile(u, token));
    }

    /** The profile the app saves at login (UserProfile). */
    private JsonObject profile(JsonObject u, String token) {
        JsonObject c = st.counter(str(u, "counterid"));
        JsonObject boss = st.userById(str(u, "managerId"));
        return obj("id", u.get("id").getAsInt(), "name", str(u, "name"), "mobile", str(u, "mobile"),
                "email", str(u, "email"), "empcode", str(u, "empcode"), "type", str(u, "type"),
                "designation", str(u, "designation"), "counterid", u.get("counterid").getAsInt(),
                "counterName", c == null ? "" : str(c, "counterName"),
                "sorpicName", boss == null ? str(u, "name") : str(boss, "name"), "city", str(u, "city"),
                "projectid", u.get("projectid").getAsInt(), "profile", str(u, "profile"), "authToken", token);
    }

    private Reply forgotPassword(Req r) {
        String name = r.query("Username");
        if (blank(name)) throw fail("Please enter username");
        JsonObject u = byLogin(name);
        if (u == null) throw fail("User '" + name.trim() + "' does not exist");
        // Nothing is sent here: the reply only says so, showing the last four digits of the
        // mobile, and the stored password stays as it is.
        return ok("Your password has been sent to your registered mobile number " + masked(str(u, "mobile")));
    }

    private Reply changePassword(Req r) {
        JsonObject b = r.jsonObject();
        String who = str(b, "Username");
        if (blank(who)) throw fail("Missing 'Username'");
        JsonObject u = st.userById(who);
        if (u == null) u = byLogin(who);
        if (u == null) throw fail("Unknown user '" + who + "'");
        String old = str(b, "OldPassword");
        String neu = str(b, "NewPassword");
        if (old == null || !old.equals(str(u, "password"))) throw fail("Old password is incorrect");
        if (blank(neu)) throw fail("New password cannot be empty");
        if (neu.equals(old)) throw fail("New password must differ from the old password");
        u.addProperty("password", neu);
        return ok("Password changed successfully");
    }

    private Reply logout(Req r) {
        String id = str(user(r, r.path("userId")), "id");
        for (Iterator<Map.Entry<String, String>> it = st.tokens.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> t = it.next();
            if (t.getValue().equals(id)) {
                st.otps.remove(t.getKey());
                it.remove();
            }
        }
        return ok("Logged out successfully", "Logged out");
    }

    private Reply verifyOtp(Req r) {
        String token = r.path("token");
        if (!st.tokens.containsKey(token)) throw fail("Session expired, please login again");
        String code = st.otps.get(token);
        if (code == null) throw fail("No OTP pending for this session, please resend OTP");
        if (!code.equals(r.path("otp").trim())) throw fail("Invalid OTP");
        st.otps.remove(token);
        return ok("OTP verified");
    }

    private Reply resendOtp(Req r) {
        String token = r.path("token");
        String id = st.tokens.get(token);
        if (id == null) throw fail("Session expired, please login again");
        JsonObject u = st.userById(id);
        // As at login, the new OTP is only printed; no message backs the reply's wording that it
        // was sent to the mobile.
        System.out.println("[backend stand-in] OTP for " + str(u, "username") + ": " + st.newOtp(token));
        return ok("OTP sent to " + masked(str(u, "mobile")));
    }

    // ================================================================ device token, notifications, messages

    private Reply deviceToken(Req r) {
        JsonObject u = user(r, r.path("userId"));
        String token = r.path("firebaseToken");
        if (blank(token)) throw fail("Missing device token");
        u.addProperty("deviceId", token);
        return ok("Device token updated");
    }

    /** The deprecated call answers a bare list of strings, not the envelope. */
    private Reply deviceTokenOld(Req r) {
        JsonObject u = user(r, r.path("userId"));
        u.addProperty("deviceId", r.path("deviceToken"));
        JsonArray a = new JsonArray();
        a.add("Device token updated");
        return BackendServer.raw(a.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private Reply notifications(Req r) {
        String id = str(user(r, r.query("userId")), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.notifications) {
            if (!id.equals(str(n, "userId"))) continue;
            n.addProperty("received", true);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"token", "title", "createdon", "message"}) o.addProperty(k, str(n, k));
            o.addProperty("hasRead", n.has("hasRead") && n.get("hasRead").getAsBoolean());
            o.addProperty("received", true);
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "createdon")).reversed());
        return ok(out.size() + " notification(s)", out);
    }

    private Reply notificationStatus(Req r) {
        String id = str(user(r, r.query("userId")), "id");
        String token = r.query("token");
        String status = r.query("status");
        if (blank(token)) throw fail("Missing notification token");
        JsonObject n = null;
        for (JsonObject x : st.notifications) {
            if (token.equals(str(x, "token")) && id.equals(str(x, "userId"))) n = x;
        }
        if (n == null) throw fail("Notification '" + token + "' not found");
        if ("read".equalsIgnoreCase(status)) n.addProperty("hasRead", true);
        else if ("unread".equalsIgnoreCase(status)) n.addProperty("hasRead", false);
        else throw fail("Unknown status '" + status + "', expected read or unread");
        return ok("Notification marked " + status.toLowerCase(Locale.ROOT), status.toLowerCase(Locale.ROOT));
    }

    /** MessageRequest: {"users": [ISP ids], "message": text, "sender": name}; the sender is the session user. */
    private Reply sendMessage(Req r) {
        JsonObject sender = manager(sessionUser(r));
        JsonObject b = r.jsonObject();
        JsonArray to = array(b, "users");
        String text = str(b, "message");
        if (to.size() == 0) throw fail("Select at least one ISP");
        if (blank(text)) throw fail("Message cannot be empty");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : to) {
            JsonObject isp = st.userById(e.isJsonPrimitive() ? e.getAsString() : null);
            if (isp == null || !isIsp(isp)) throw fail("Unknown ISP '" + e + "'");
            ids.add(str(isp, "id"));
        }
        String from = first(str(b, "sender"), str(sender, "name"));
        for (String id : ids) {
            JsonObject n = obj("userId", id, "token", st.newId("N"), "title", "Message from " + from,
                    "message", text, "createdon", State.STAMP.format(java.time.LocalDateTime.now()),
                    "hasRead", false, "received", false);
            // Messages become stored notifications with received false, which the recipient sees
            // on its next notifications call; no push is sent.
            st.notifications.add(n);
        }
        return ok("Message sent to " + ids.size() + " ISP(s)", ids);
    }

    private Reply promoterList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.promoters(manager(user(r, r.query("userId"))))) {
            JsonObject o = obj("ISPName", str(p, "name"), "ISPID", p.get("id").getAsInt());
            out.add(o);
        }
        return ok(out.size() + " ISP(s)", out);
    }

    // ================================================================ attendance

    private JsonObject attendanceOn(JsonObject u, LocalDate day) {
        for (JsonObject a : st.attendance) {
            if (str(u, "id").equals(str(a, "userId")) && day.equals(dateOf(a))) return a;
        }
        return null;
    }

    /** ViewAttendanceResponse. */
    private static JsonObject attendanceJson(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"date", "checkintime", "checkouttime", "checkinpic", "checkoutpic", "checkingps",
                "checkoutgps", "checkindeviation", "checkoutdeviation", "options"}) {
            o.addProperty(k, str(a, k));
        }
        o.addProperty("checkOutRequired", "P".equals(str(a, "options")));
        return o;
    }

    /** Distance of a "lat,lng" location from the user's counter, e.g. "120 m"; null when unknown. */
    private String deviation(JsonObject u, String location) {
        JsonObject c = st.counter(str(u, "counterid"));
        if (c == null || !c.has("lat") || blank(location)) return null;
        try {
            String[] ll = location.split(",");
            double lat1 = Math.toRadians(Double.parseDouble(ll[0].trim()));
            double lat2 = Math.toRadians(c.get("lat").getAsDouble());
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(c.get("lng").getAsDouble() - Double.parseDouble(ll[1].trim()));
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))) + " m";
        } catch (RuntimeException e) {
            throw fail("Invalid location '" + location + "', expected latitude,longitude");
        }
    }

    private Reply attendanceToday(Req r) {
        JsonObject a = attendanceOn(user(r, r.path("userId")), LocalDate.now());
        return a == null ? ok("Attendance not marked today") : ok("Attendance marked today", attendanceJson(a));
    }

    /** Multipart: "data" = CheckInRequest, a file part with the photo (required for Present). */
    private Reply checkIn(Req r) {
        JsonObject d = r.partJson("data");
        JsonObject u = user(r, str(d, "userId"));
        LocalDate day = State.date(str(d, "date"), "date");
        if (day.isAfter(LocalDate.now())) throw fail("Cannot mark attendance for a future date");
        String option = str(d, "options");
        if (blank(option)) throw fail("Please select attendance");
        String code = option.trim().toUpperCase(Locale.ROOT);
        if (!OPTIONS.containsKey(code)) throw fail("Unknown attendance option '" + option + "'");
        if (attendanceOn(u, day) != null) throw fail("Attendance already marked for " + day);
        Multipart.Part photo = r.file();
        String location = str(d, "location");
        if (code.equals("P") && photo == null) throw fail("A photo is required to mark Present");
        if (code.equals("P") && blank(location)) throw fail("Location is required to mark Present");
        JsonObject a = obj("userId", str(u, "id"), "date", State.ISO.format(day),
                "checkintime", first(str(d, "markingTime"), State.now()),
                "checkinpic", photo == null ? null : st.saveFile("checkin_" + str(u, "id"), photo),
                "checkingps", location, "checkindeviation", code.equals("P") ? deviation(u, location) : null,
                "options", code, "remarks", str(d, "remarks"));
        st.attendance.add(a);
        return ok(OPTIONS.get(code) + " marked for " + day);
    }

    /** Multipart: "data" = CheckOutRequest, a file part with the photo. */
    private Reply checkOut(Req r) {
        JsonObject d = r.partJson("data");
        JsonObject u = user(r, str(d, "userId"));
        JsonObject a = attendanceOn(u, LocalDate.now());
        if (a == null) throw fail("No check-in found for today");
        if (!"P".equals(str(a, "options"))) throw fail("Check-out is not required for " + OPTIONS.get(str(a, "options")));
        if (!blank(str(a, "checkouttime"))) throw fail("Already checked out today at " + str(a, "checkouttime"));
        Multipart.Part photo = r.file();
        if (photo == null) throw fail("A photo is required to check out");
        a.addProperty("checkouttime", State.now());
        a.addProperty("checkoutpic", st.saveFile("checkout_" + str(u, "id"), photo));
        a.addProperty("checkoutgps", str(d, "location"));
        a.addProperty("checkoutdeviation", deviation(u, str(d, "location")));
        a.addProperty("checkoutremarks", str(d, "remarks"));
        return ok("Check-out marked");
    }

    private LocalDate[] range(Req r, String from, String to) {
        LocalDate a = State.date(r.query(from), from);
        LocalDate b = State.date(r.query(to), to);
        if (a.isAfter(b)) throw fail("Start date " + a + " is after end date " + b);
        return new LocalDate[]{a, b};
    }

    private static boolean in(JsonObject record, LocalDate[] range) {
        LocalDate d = dateOf(record);
        return !d.isBefore(range[0]) && !d.isAfter(range[1]);
    }

    private static final Comparator<JsonObject> NEWEST_FIRST = Comparator.comparing(State::dateOf).reversed();

    private Reply attendanceHistory(Req r) {
        String id = str(user(r, r.path("userId")), "id");
        LocalDate[] range = range(r, "SDate", "EDate");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.attendance) if (id.equals(str(a, "userId")) && in(a, range)) out.add(a);
        out.sort(NEWEST_FIRST);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : out) rows.add(attendanceJson(a));
        return ok(rows.size() + " record(s)", rows);
    }

    /** IspAttendanceModel for each promoter of the manager, on the given date. */
    private Reply teamAttendance(Req r) {
        JsonObject am = manager(user(r, r.query("userId")));
        LocalDate day = State.date(r.query("date"), "date");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.promoters(am)) {
            JsonObject a = attendanceOn(p, day);
            JsonObject c = st.counter(str(p, "counterid"));
            JsonObject o = obj("ISPID", p.get("id").getAsInt(), "ISPName", str(p, "name"),
                    "ISPMobile", str(p, "mobile"), "CounterName", c == null ? null : str(c, "counterName"),
                    "Attendance", a == null ? "Not Marked" : OPTIONS.get(str(a, "options")),
                    "checkin", str(a, "checkintime"), "checkout", str(a, "checkouttime"),
                    "checkingps", str(a, "checkingps"));
            out.add(o);
        }
        return ok(out.size() + " ISP(s)", out);
    }

    /** PjpModel: today's attendance of the session manager's promoters. */
    private Reply teamAttendanceSummary(Req r) {
        List<JsonObject> team = st.promoters(manager(sessionUser(r)));
        int marked = 0;
        for (JsonObject p : team) if (attendanceOn(p, LocalDate.now()) != null) marked++;
        JsonObject o = obj("TotalAttendance", team.size(), "attendanceMarked", marked,
                "Pending", team.size() - marked);
        return ok("Attendance summary", o);
    }

    // ================================================================ sale and stock

    /**
     * Product lines of a sale or stock request ({"pid", "productName", "qty"}), or, when the list is
     * empty, the app's "id,name,qty:id,name,qty" text form.
     */
    private List<JsonObject> lines(JsonObject b, String listKey, String textKey) {
        List<JsonObject> in = new ArrayList<>();
        for (JsonElement e : array(b, listKey)) {
            if (!e.isJsonObject()) throw fail("'" + listKey + "' must hold objects");
            in.add(e.getAsJsonObject());
        }
        if (in.isEmpty() && !blank(str(b, textKey))) {
            for (String item : str(b, textKey).split(":")) {
                String[] t = item.split(",");
                if (t.length < 3) throw fail("Invalid item '" + item + "' in '" + textKey + "'");
                JsonObject o = obj("pid", t[0], "qty", t[2]);
                in.add(o);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) {
            String pid = str(o, "pid");
            JsonObject p = st.product(pid);
            if (p == null) throw fail(blank(pid) ? "Missing product id 'pid'" : "Unknown product id '" + pid + "'");
            int qty = integer(o, "qty");
            if (qty < 0) throw fail("Quantity of " + str(p, "sku") + " cannot be negative");
            JsonObject line = obj("pid", pid.trim(), "qty", qty);
            out.add(line);
        }
        return out;
    }

    private Reply submitSale(Req r) {
        JsonObject b = r.jsonObject();
        JsonObject u = user(r, first(str(b, "userid"), str(b, "createdby")));
        JsonObject c = counterParam(str(b, "counterid"));
        LocalDate day = State.date(str(b, "date"), "sale date");
        if (day.isAfter(LocalDate.now())) throw fail("Cannot record a sale for a future date");
        String saleId = str(b, "saleId");
        if (!blank(saleId) && State.find(st.sales, "saleId", saleId) != null) {
            return ok("Sale " + saleId + " was already recorded");
        }
        boolean zero = b.has("isZeroSale") && b.get("isZeroSale").getAsBoolean();
        JsonArray items = new JsonArray();
        if (!zero) {
            for (JsonObject line : lines(b, "saleArray", "saleItemsStringyfied")) {
                if (line.get("qty").getAsInt() > 0) items.add(line);
            }
            if (items.size() == 0) throw fail("Enter the quantity sold for at least one product, or mark a zero sale");
        }
        JsonObject s = obj("saleId", blank(saleId) ? st.newId("S") : saleId, "userId", str(u, "id"),
                "counterId", str(c, "counterID"), "date", State.ISO.format(day), "isZeroSale", zero, "items", items);
        st.sales.add(s);
        return ok(zero ? "Zero sale recorded for " + day : "Sale submitted for " + day);
    }

    private double price(JsonObject product) {
        return product.get("price").getAsDouble();
    }

    /** SaleResponse rows of the sales a user entered. */
    private Reply saleHistory(Req r) {
        String id = str(user(r, r.path("userId")), "id");
        LocalDate[] range = range(r, "SDate", "EDate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : st.sales) if (id.equals(str(s, "userId")) && in(s, range)) found.add(s);
        found.sort(NEWEST_FIRST);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : found) {
            String counterName = str(st.counter(str(s, "counterId")), "counterName");
            if (s.get("isZeroSale").getAsBoolean()) rows.add(saleRow("Zero Sale", 0, 0, str(s, "date"), counterName));
            for (JsonElement e : array(s, "items")) {
                JsonObject p = st.product(str(e.getAsJsonObject(), "pid"));
                int qty = e.getAsJsonObject().get("qty").getAsInt();
                rows.add(saleRow(str(p, "sku"), qty, qty * price(p), str(s, "date"), counterName));
            }
        }
        return ok(rows.size() + " sale row(s)", rows);
    }

    private static JsonObject saleRow(String product, int qty, double value, String date, String counterName) {
        JsonObject o = obj("product", product, "qty", qty, "value", value, "date", date, "counterName", counterName);
        return o;
    }

    /** Quantity sold per product ("pid" to qty) at a counter within the dates, from the sales. */
    private Map<String, Integer> soldAt(String counterId, LocalDate[] range) {
        Map<String, Integer> qty = new LinkedHashMap<>();
        for (JsonObject s : st.sales) {
            if (!counterId.equals(str(s, "counterId")) || !in(s, range)) continue;
            for (JsonElement e : array(s, "items")) {
                qty.merge(str(e.getAsJsonObject(), "pid"), e.getAsJsonObject().get("qty").getAsInt(), Integer::sum);
            }
        }
        return qty;
    }

    /** SaleResponse rows per product sold at a counter in the range (all users). */
    private Reply counterSales(Req r) {
        JsonObject c = counterParam(r.path("counterid"));
        LocalDate[] range = range(r, "SDate", "EDate");
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : soldAt(str(c, "counterID"), range).entrySet()) {
            JsonObject p = st.product(e.getKey());
            rows.add(saleRow(str(p, "sku"), e.getValue(), e.getValue() * price(p),
                    range[0] + " to " + range[1], str(c, "counterName")));
        }
        return ok(rows.size() + " product(s) sold", rows);
    }

    /** SaleCounter for each counter of the manager's promoters, with the quantities sold that day. */
    private Reply teamSales(Req r) {
        JsonObject am = manager(user(r, r.query("userId")));
        LocalDate day = State.date(r.query("date"), "date");
        List<JsonObject> out = new ArrayList<>();
        for (String counterId : st.countersOf(am)) {
            JsonObject c = st.counter(counterId);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> e : soldAt(counterId, new LocalDate[]{day, day}).entrySet()) {
                JsonObject ps = obj("product", str(st.product(e.getKey()), "sku"),
                        "sale", String.valueOf(e.getValue()));
                list.add(ps);
            }
            JsonObject o = obj("counterId", counterId, "counterCode", str(c, "counterCode"),
                    "counterName", str(c, "counterName"), "saleList", list);
            out.add(o);
        }
        return ok(out.size() + " counter(s)", out);
    }

    private Reply submitStock(Req r) {
        JsonObject b = r.jsonObject();
        JsonObject u = user(r, first(str(b, "userid"), str(b, "createdby")));
        JsonObject c = counterParam(str(b, "counterid"));
        LocalDate day = State.date(str(b, "date"), "stock date");
        if (day.isAfter(LocalDate.now())) throw fail("Cannot record stock for a future date");
        String stockId = str(b, "stockId");
        if (!blank(stockId) && State.find(st.stocks, "stockId", stockId) != null) {
            return ok("Stock " + stockId + " was already recorded");
        }
        List<JsonObject> items = lines(b, "stocks", "stockItemsStringyfied");
        if (items.isEmpty()) throw fail("Add at least one product to the stock entry");
        JsonObject s = obj("stockId", blank(stockId) ? st.newId("K") : stockId, "userId", str(u, "id"),
                "counterId", str(c, "counterID"), "date", State.ISO.format(day),
                "items", BackendServer.GSON.toJsonTree(items));
        st.stocks.add(s);
        return ok("Stock submitted for " + day);
    }

    /** StockRecord rows of the stock a user entered. */
    private Reply stockHistory(Req r) {
        String id = str(user(r, r.path("userId")), "id");
        LocalDate[] range = range(r, "SDate", "EDate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : st.stocks) if (id.equals(str(s, "userId")) && in(s, range)) found.add(s);
        found.sort(NEWEST_FIRST);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : found) {
            for (JsonElement e : array(s, "items")) {
                JsonObject p = st.product(str(e.getAsJsonObject(), "pid"));
                JsonObject o = obj("product", str(p, "sku"), "productCode", str(p, "skucode"),
                        "qty", e.getAsJsonObject().get("qty").getAsInt(),
                        "counterName", str(st.counter(str(s, "counterId")), "counterName"), "date", str(s, "date"));
                rows.add(o);
            }
        }
        return ok(rows.size() + " stock row(s)", rows);
    }

    // ================================================================ gifts

    private int[] giftCount(JsonObject u, String catId) {
        return st.gifts.computeIfAbsent(str(u, "id") + "/" + catId, k -> new int[2]);
    }

    /** GiftCategory (= CategoryGiftSummary) for every gift category. */
    private List<JsonObject> giftList(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.giftCategories) {
            int[] n = giftCount(u, str(g, "catId"));
            JsonObject o = obj("catId", str(g, "catId"), "catName", str(g, "catName"), "giftsReceived", n[0],
                    "giftsDistributed", n[1], "availableGifts", n[0] - n[1], "qty", 0);
            out.add(o);
        }
        return out;
    }

    private Reply giftCounts(Req r) {
        return ok("Gift counts", giftList(user(r, r.query("userId"))));
    }

    /** Body: [GiftCategory]; a positive qty adds received gifts, a negative qty distributes them. */
    private Reply addOrDistributeGifts(Req r) {
        JsonObject u = user(r, r.query("userId"));
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw fail("Request body must be a list of gift categories");
        Map<String, Integer> change = new LinkedHashMap<>();
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject()) throw fail("Request body must be a list of gift categories");
            String catId = str(e.getAsJsonObject(), "catId");
            if (State.find(st.giftCategories, "catId", catId) == null) throw fail("Unknown gift category '" + catId + "'");
            change.merge(catId.trim(), integer(e.getAsJsonObject(), "qty"), Integer::sum);
        }
        change.values().removeIf(q -> q == 0);
        if (change.isEmpty()) throw fail("Enter a quantity for at least one gift");
        for (Map.Entry<String, Integer> c : change.entrySet()) {
            int[] n = giftCount(u, c.getKey());
            if (n[0] - n[1] + c.getValue() < 0) {
                throw fail("Only " + (n[0] - n[1]) + " " + str(State.find(st.giftCategories, "catId", c.getKey()), "catName")
                        + " available to distribute");
            }
        }
        boolean adding = false;
        boolean giving = false;
        for (Map.Entry<String, Integer> c : change.entrySet()) {
            int[] n = giftCount(u, c.getKey());
            if (c.getValue() > 0) {
                n[0] += c.getValue();
                adding = true;
            } else {
                n[1] -= c.getValue();
                giving = true;
            }
        }
        return ok(adding && giving ? "Gift counts updated" : adding ? "Gifts added" : "Gifts distributed", giftList(u));
    }

    /** IspGifts for each promoter of the manager. */
    private Reply managerGiftSummary(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.promoters(manager(user(r, r.query("userId"))))) {
            int available = 0;
            for (JsonObject g : giftList(p)) available += g.get("availableGifts").getAsInt();
            JsonObject o = obj("promoterId", str(p, "id"),
                    "ShopName", str(st.counter(str(p, "counterid")), "counterName"), "Promoter", str(p, "name"),
                    "PromoterMobile", str(p, "mobile"), "AvailableGifts", String.valueOf(available));
            out.add(o);
        }
        return ok(out.size() + " ISP(s)", out);
    }

    // ================================================================ visits, PJP, journey

    /** Counters on a user's PJP, with the weekdays (MON, TUE, ...) of each. */
    private Map<String, JsonArray> pjpOf(JsonObject u) {
        Map<String, JsonArray> out = new LinkedHashMap<>();
        for (JsonObject p : st.pjp) {
            if (str(u, "id").equals(str(p, "userId"))) out.put(str(p, "counterId"), array(p, "days"));
        }
        return out;
    }

    /** NewStores: the counters the session user can visit (PJP and the team's counters). */
    private Reply visitStores(Req r) {
        JsonObject u = sessionUser(r);
        Set<String> ids = new LinkedHashSet<>(pjpOf(u).keySet());
        ids.addAll(st.countersOf(u));
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = st.counter(id);
            if (c == null) continue;
            JsonObject o = obj("id", id, "name", str(c, "counterName"), "pic", str(c, "pic"));
            out.add(o);
        }
        return ok(out.size() + " store(s)", out);
    }

    private JsonObject visit(String id) {
        JsonObject v = State.find(st.visits, "visitId", id);
        if (v == null) throw fail("Visit '" + id + "' not found");
        return v;
    }

    /** VisitCheckInRequest, from the session user; answers VisitCheckInResponse. */
    private Reply visitCheckIn(Req r) {
        JsonObject u = sessionUser(r);
        JsonObject b = r.jsonObject();
        JsonObject c = counterParam(str(b, "counterId"));
        LocalDate day = State.date(str(b, "date"), "visit date");
        String location = str(b, "location");
        if (blank(location) || location.replace(" ", "").equals("0.0,0.0")) throw fail("Location is required to check in");
        JsonObject v = obj("visitId", String.valueOf(st.newNumber()), "userId", str(u, "id"),
                "counterId", str(c, "counterID"), "date", State.ISO.format(day), "checkIn", State.now(),
                "checkOut", null, "location", location, "stock", new JsonArray(), "images", new JsonArray());
        st.visits.add(v);
        JsonObject o = obj("visitId", Integer.parseInt(str(v, "visitId")),
                "isCounterVacant", st.ispAt(str(c, "counterID")) == null);
        return ok("Checked in at " + str(c, "counterName"), o);
    }

    /** Multipart: "data" = VisitStockRequest {"qty", "pId"}, an optional shelf photo. The path holds the visit id. */
    private Reply visitStock(Req r) {
        JsonObject v = visit(r.path("counterId"));
        JsonObject d = r.partJson("data");
        JsonObject p = st.product(str(d, "pId"));
        if (p == null) throw fail("Unknown product '" + str(d, "pId") + "'");
        int qty = integer(d, "qty");
        if (qty < 0) throw fail("Quantity cannot be negative");
        Multipart.Part photo = r.file();
        JsonArray stock = array(v, "stock");
        for (Iterator<JsonElement> it = stock.iterator(); it.hasNext(); ) {
            if (str(p, "skuid").equals(str(it.next().getAsJsonObject(), "pId"))) it.remove();
        }
        JsonObject line = obj("pId", str(p, "skuid"), "qty", qty,
                "pic", photo == null ? null : st.saveFile("visit_" + str(v, "visitId"), photo));
        stock.add(line);
        return ok("Stock of " + str(p, "sku") + " saved", "Stock Submitted");
    }

    private Reply visitCheckOut(Req r) {
        JsonObject v = visit(r.path("visitId"));
        if (!blank(str(v, "checkOut"))) return ok("Visit was already checked out at " + str(v, "checkOut"), "Checked out");
        v.addProperty("checkOut", State.now());
        return ok("Checked out of visit " + str(v, "visitId"), "Checked out");
    }

    /** Multipart: "data" = VisitImageUploadRequest with "headerid" = the visit id, and the image. */
    private Reply visitImage(Req r) {
        JsonObject d = r.partJson("data");
        JsonObject v = visit(str(d, "headerid"));
        return ok("Image uploaded", keepImage(v, d, r.file(), "visit_" + str(v, "visitId")));
    }

    private String keepImage(JsonObject owner, JsonObject d, Multipart.Part image, String prefix) {
        if (image == null) throw fail("No image received");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"name", "remarks", "location", "catid"}) o.addProperty(k, str(d, k));
        String name = st.saveFile(prefix, image);
        o.addProperty("pic", name);
        array(owner, "images").add(o);
        return name;
    }

    /** VisitDetails: the product lines entered on a visit. */
    private Reply visitDetails(Req r) {
        JsonObject v = visit(r.path("visitId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array(v, "stock")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject o = obj("productName", str(st.product(str(line, "pId")), "sku"), "qty", str(line, "qty"),
                    "pic", str(line, "pic"));
            rows.add(o);
        }
        return ok(rows.size() + " product(s)", rows);
    }

    /** Visit rows of a user in the date range. */
    private Reply visitList(Req r) {
        String id = str(user(r, r.path("userId")), "id");
        LocalDate[] range = range(r, "sDate", "eDate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : st.visits) if (id.equals(str(v, "userId")) && in(v, range)) found.add(v);
        found.sort(NEWEST_FIRST);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : found) {
            JsonObject c = st.counter(str(v, "counterId"));
            JsonObject o = obj("visitId", str(v, "visitId"), "counterName", str(c, "counterName"),
                    "checkIn", str(v, "checkIn"), "checkOut", str(v, "checkOut"), "date", str(v, "date"),
                    "address", str(c, "address"));
            rows.add(o);
        }
        return ok(rows.size() + " visit(s)", rows);
    }

    /** Stores, with the keys of the app's Stores model. */
    private static JsonObject storeJson(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"city", "counterCode", "counterID", "address", "counterName", "chain", "storeType",
                "typeCode", "customerGroupName"}) {
            o.addProperty(k, str(c, k));
        }
        return o;
    }

    /** StoreResponse: all PJP stores of the user and those planned for the date's weekday. */
    private Reply pjp(Req r) {
        JsonObject u = user(r, r.query("userid"));
        LocalDate day = State.date(r.query("date"), "date");
        String weekday = day.getDayOfWeek().name().substring(0, 3);
        JsonArray all = new JsonArray();
        JsonArray today = new JsonArray();
        for (Map.Entry<String, JsonArray> e : pjpOf(u).entrySet()) {
            JsonObject c = st.counter(e.getKey());
            all.add(storeJson(c));
            for (JsonElement d : e.getValue()) if (d.getAsString().equalsIgnoreCase(weekday)) today.add(storeJson(c));
        }
        JsonObject o = obj("allStores", all, "todays", today);
        return ok(today.size() + " store(s) planned for " + day, o);
    }

    /** JourneyEntry per counter: an ISP's own counter ("Present") and the counters the user visited. */
    private Reply journey(Req r) {
        JsonObject u = user(r, r.path("userId"));
        Map<String, LocalDate[]> spans = new LinkedHashMap<>();
        if (isIsp(u)) spans.put(str(u, "counterid"), new LocalDate[]{State.date(str(u, "joined"), "joining date"), null});
        for (JsonObject v : st.visits) {
            if (!str(u, "id").equals(str(v, "userId"))) continue;
            LocalDate d = dateOf(v);
            LocalDate[] s = spans.computeIfAbsent(str(v, "counterId"), k -> new LocalDate[]{d, d});
            if (s[1] == null) continue;
            if (d.isBefore(s[0])) s[0] = d;
            if (d.isAfter(s[1])) s[1] = d;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, LocalDate[]> e : spans.entrySet()) {
            JsonObject c = st.counter(e.getKey());
            LocalDate start = e.getValue()[0];
            LocalDate end = e.getValue()[1];
            int qty = 0;
            double value = 0;
            for (JsonObject s : st.sales) {
                if (!e.getKey().equals(str(s, "counterId")) || !str(u, "id").equals(str(s, "userId"))) continue;
                for (JsonElement i : array(s, "items")) {
                    int q = i.getAsJsonObject().get("qty").getAsInt();
                    qty += q;
                    value += q * price(st.product(str(i.getAsJsonObject(), "pid")));
                }
            }
            long days = ChronoUnit.DAYS.between(start, end == null ? LocalDate.now() : end) + 1;
            JsonObject o = obj("timePerioud", days + (days == 1 ? " day" : " days"),
                    "counterName", str(c, "counterName"), "counterCity", str(c, "city"), "qty", String.valueOf(qty),
                    "value", String.format(Locale.US, "%.2f", value), "startDate", State.ISO.format(start),
                    "endDate", end == null ? "Present" : State.ISO.format(end));
            rows.add(o);
        }
        return ok(rows.size() + " counter(s)", rows);
    }

    // ================================================================ display, competition, merchandising, brands

    /**
     * CompetitionDisplayRequest {"brandData": [{"brandId", "qty"}], "counterId", "userId"}. The app's
     * display form lists the competition brands, so a display entry takes a brand of either list.
     */
    private Reply submitBrandEntries(Req r, boolean display) {
        JsonObject b = r.jsonObject();
        JsonObject u = user(r, str(b, "userId"));
        JsonObject c = counterParam(str(b, "counterId"));
        JsonArray items = array(b, "brandData");
        if (items.size() == 0) throw fail("No brands entered");
        String kind = display ? "display" : "competition";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject it = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String brandId = str(it, "brandId");
            if (blank(brandId)) throw fail("Missing 'brandId' in brandData");
            JsonObject brand = display ? anyBrand(brandId) : State.find(st.compBrands, "id", brandId);
            if (brand == null) throw fail("Unknown " + kind + " brand '" + brandId + "'");
            int qty = integer(it, "qty");
            if (qty < 0) throw fail("Quantity of " + str(brand, "name") + " cannot be negative");
            JsonObject row = obj("userId", str(u, "id"), "counterId", str(c, "counterID"),
                    "date", State.ISO.format(LocalDate.now()), "brandName", str(brand, "name"),
                    "category", str(brand, "category"), "subCategory", str(brand, "subcategory"), "qty", qty);
            rows.add(row);
        }
        (display ? st.displays : st.competitions).addAll(rows);
        return ok((display ? "Display" : "Competition") + " data submitted for " + str(c, "counterName"));
    }

    /** DisplayEntry rows of a user in the date range. */
    private Reply brandEntries(Req r, boolean display) {
        String id = str(user(r, r.path("userId")), "id");
        LocalDate[] range = range(r, "sDate", "eDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : display ? st.displays : st.competitions) {
            if (!id.equals(str(row, "userId")) || !in(row, range)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"brandName", "category", "date", "subCategory"}) o.addProperty(k, str(row, k));
            o.addProperty("qty", row.get("qty").getAsInt());
            rows.add(o);
        }
        rows.sort(NEWEST_FIRST);
        return ok(rows.size() + " entr" + (rows.size() == 1 ? "y" : "ies"), rows);
    }

    private JsonObject anyBrand(String id) {
        JsonObject b = State.find(st.displayBrands, "id", id);
        return b != null ? b : State.find(st.compBrands, "id", id);
    }

    /** VisitMerchandisingRequest; answers VisitCheckInResponse whose visitId heads the image uploads. */
    private Reply submitMerchandising(Req r) {
        JsonObject b = r.jsonObject();
        JsonObject u = user(r, first(str(b, "userName"), str(b, "userFullName")));
        JsonObject brand = anyBrand(str(b, "brandId"));
        if (brand == null) throw fail(blank(str(b, "brandId")) ? "Select a brand" : "Unknown brand '" + str(b, "brandId") + "'");
        JsonObject c = counterParam(str(b, "visitCounterId"));
        LocalDate day = State.date(str(b, "date"), "date");
        JsonObject m = obj("id", String.valueOf(st.newNumber()), "userId", str(u, "id"),
                "counterId", str(c, "counterID"), "date", State.ISO.format(day), "brandName", str(brand, "name"),
                "category", str(brand, "category"), "subCategory", str(brand, "subcategory"),
                "images", new JsonArray());
        st.merchandising.add(m);
        JsonObject o = obj("visitId", Integer.parseInt(str(m, "id")),
                "isCounterVacant", st.ispAt(str(c, "counterID")) == null);
        return ok("Merchandising record created", o);
    }

    /** Multipart: "data" = VisitImageUploadRequest with "headerid" = the merchandising record id, and the image. */
    private Reply merchandisingImage(Req r) {
        JsonObject d = r.partJson("data");
        JsonObject m = State.find(st.merchandising, "id", str(d, "headerid"));
        if (m == null) throw fail("Merchandising record '" + str(d, "headerid") + "' not found");
        return ok("Image uploaded", keepImage(m, d, r.file(), "posm_" + str(m, "id")));
    }

    /** CounterDetails rows of a user in the date range. */
    private Reply merchandisingList(Req r) {
        String id = str(user(r, r.path("userId")), "id");
        LocalDate[] range = range(r, "sDate", "eDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : st.merchandising) {
            if (!id.equals(str(m, "userId")) || !in(m, range)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"date", "category", "subCategory", "brandName"}) o.addProperty(k, str(m, k));
            o.addProperty("counterName", str(st.counter(str(m, "counterId")), "counterName"));
            rows.add(o);
        }
        rows.sort(NEWEST_FIRST);
        return ok(rows.size() + " record(s)", rows);
    }

    /** BrandGroups {"compBrand": [Brand], "displayBrand": [Brand]}. */
    private Reply brands(Req r) {
        JsonObject o = obj("compBrand", brandList(st.compBrands), "displayBrand", brandList(st.displayBrands));
        return ok("Brands", o);
    }

    private static JsonArray brandList(List<JsonObject> brands) {
        JsonArray a = new JsonArray();
        for (JsonObject b : brands) {
            JsonObject o = new JsonObject();
            o.addProperty("id", b.get("id").getAsInt());
            for (String k : new String[]{"name", "category", "subcategory"}) o.addProperty(k, str(b, k));
            a.add(o);
        }
        return a;
    }

    // ================================================================ products, profile, catalogue, dashboard, version, files

    private Reply products(Req r) {
        // The user lookup only rejects unknown ids; every user gets the same product list.
        user(r, r.query("userId"));
        return ok(st.products.size() + " product(s)", st.products);
    }

    /** Multipart with the picture; answers its file name on the file host. */
    private Reply profilePicture(Req r) {
        JsonObject u = user(r, r.path("userId"));
        Multipart.Part picture = r.file();
        if (picture == null) throw fail("No picture received");
        String name = st.saveFile("profile_" + str(u, "id"), picture);
        u.addProperty("profile", name);
        return ok("Profile picture updated", name);
    }

    /** Catalogue {"ID", "Name", "Description", "path", "folder"}; folder "catalogue" or "UserManual". */
    private Reply catalogues(Req r) {
        JsonObject u = user(r, r.query("user"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.catalogues) {
            JsonArray projects = array(c, "projects");
            if (projects.size() > 0 && !isManager(u) && !projects.contains(u.get("projectid"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"ID", "Name", "Description", "path", "folder"}) o.addProperty(k, str(c, k));
            out.add(o);
        }
        return ok(out.size() + " file(s)", out);
    }

    private YearMonth month(Req r) {
        String m = r.query("month");
        String y = r.query("year");
        if (blank(m) || blank(y)) throw fail("Missing month or year");
        try {
            YearMonth ym = YearMonth.of(Integer.parseInt(y.trim()), Integer.parseInt(m.trim()));
            if (ym.isAfter(YearMonth.now())) throw fail("Cannot select a future month");
            return ym;
        } catch (NumberFormatException | java.time.DateTimeException e) {
            throw fail("Invalid month " + m + "/" + y);
        }
    }

    private static LocalDate[] span(YearMonth ym) {
        LocalDate end = ym.atEndOfMonth();
        return new LocalDate[]{ym.atDay(1), end.isAfter(LocalDate.now()) ? LocalDate.now() : end};
    }

    /** Sales at the user's counters (an ISP's own, a manager's team) or entered by the user. */
    private List<JsonObject> salesOf(JsonObject u, LocalDate[] range) {
        List<String> counters = st.countersOf(u);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.sales) {
            if ((counters.contains(str(s, "counterId")) || str(u, "id").equals(str(s, "userId"))) && in(s, range)) out.add(s);
        }
        return out;
    }

    private double saleValue(List<JsonObject> sales, String subcategory) {
        double v = 0;
        for (JsonObject s : sales) {
            for (JsonElement i : array(s, "items")) {
                JsonObject p = st.product(str(i.getAsJsonObject(), "pid"));
                if (subcategory == null || subcategory.equals(str(p, "cat2name"))) v += i.getAsJsonObject().get("qty").getAsInt() * price(p);
            }
        }
        return v;
    }

    /** AttendanceSummary of one month: attendance counts, sale value and target value. */
    private Reply dashboardOverview(Req r) {
        JsonObject u = user(r, r.query("userId"));
        YearMonth ym = month(r);
        LocalDate[] span = span(ym);
        Map<String, Integer> count = new LinkedHashMap<>();
        Set<LocalDate> marked = new LinkedHashSet<>();
        for (JsonObject a : st.attendance) {
            if (str(u, "id").equals(str(a, "userId")) && in(a, span)) {
                count.merge(str(a, "options"), 1, Integer::sum);
                marked.add(dateOf(a));
            }
        }
        int absent = 0;
        for (LocalDate d = span[0]; d.isBefore(span[1]) || (d.equals(span[1]) && d.isBefore(LocalDate.now())); d = d.plusDays(1)) {
            if (!marked.contains(d)) absent++;
        }
        int target = 0;
        // Seeded targets carry no month, so every month shows the same Tgt for a user.
        for (JsonObject t : st.targets) if (str(u, "id").equals(str(t, "userId"))) target += (int) t.get("tgtvalue").getAsDouble();
        JsonObject o = obj("Date", ym.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US)),
                "Holiday", count.getOrDefault("H", 0), "Present", count.getOrDefault("P", 0),
                "Training", count.getOrDefault("T", 0), "Meetting", count.getOrDefault("M", 0),
                "Leave", count.getOrDefault("L", 0), "Off", count.getOrDefault("O", 0), "Absent", absent,
                "Sale", (int) Math.round(saleValue(salesOf(u, span), null)), "Tgt", target);
        return ok("Overview of " + ym, o);
    }

    /** TargetAchievement per sub-category (the products' cat2name) for one month. */
    private Reply targetVsAchievement(Req r) {
        JsonObject u = user(r, r.query("userId"));
        List<JsonObject> sales = salesOf(u, span(month(r)));
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject t : st.targets) {
            if (!str(u, "id").equals(str(t, "userId"))) continue;
            rows.put(str(t, "subcategory"), targetRow(str(t, "subcategory"), t.get("tgt").getAsInt(), t.get("tgtvalue").getAsDouble()));
        }
        for (JsonObject s : sales) {
            for (JsonElement i : array(s, "items")) {
                JsonObject p = st.product(str(i.getAsJsonObject(), "pid"));
                JsonObject row = rows.computeIfAbsent(str(p, "cat2name"), k -> targetRow(k, 0, 0));
                int q = i.getAsJsonObject().get("qty").getAsInt();
                row.addProperty("ach", row.get("ach").getAsInt() + q);
                row.addProperty("achvalue", row.get("achvalue").getAsDouble() + q * price(p));
            }
        }
        return ok(rows.size() + " sub-categor" + (rows.size() == 1 ? "y" : "ies"), rows.values());
    }

    private static JsonObject targetRow(String subcategory, int tgt, double tgtValue) {
        JsonObject o = obj("subcategory", subcategory, "tgt", tgt, "ach", 0, "tgtvalue", tgtValue, "achvalue", 0.0);
        return o;
    }

    /**
     * PromoterSummary of a manager's team: today's attendance (absent = no attendance on the
     * previous day), gift totals, and this month's sale and share per counter.
     */
    private Reply promoterSummary(Req r) {
        JsonObject am = manager(user(r, r.query("userId")));
        List<JsonObject> team = st.promoters(am);
        int present = 0, leave = 0, pending = 0, absent = 0, received = 0, distributed = 0;
        for (JsonObject p : team) {
            JsonObject a = attendanceOn(p, LocalDate.now());
            if (a == null) pending++;
            else if ("P".equals(str(a, "options"))) present++;
            else leave++;
            if (attendanceOn(p, LocalDate.now().minusDays(1)) == null) absent++;
            for (JsonObject g : giftList(p)) {
                received += g.get("giftsReceived").getAsInt();
                distributed += g.get("giftsDistributed").getAsInt();
            }
        }
        LocalDate[] span = span(YearMonth.now());
        Map<String, Double> sale = new LinkedHashMap<>();
        double total = 0;
        for (String counterId : st.countersOf(am)) {
            List<JsonObject> atCounter = new ArrayList<>();
            for (JsonObject s : st.sales) if (counterId.equals(str(s, "counterId")) && in(s, span)) atCounter.add(s);
            double v = saleValue(atCounter, null);
            sale.put(counterId, v);
            total += v;
        }
        JsonArray shares = new JsonArray();
        for (Map.Entry<String, Double> e : sale.entrySet()) {
            JsonObject o = obj("counterName", str(st.counter(e.getKey()), "counterName"),
                    "sale", String.format(Locale.US, "%.0f", e.getValue()),
                    "marketShare", String.format(Locale.US, "%.1f%%", total == 0 ? 0 : 100 * e.getValue() / total));
            shares.add(o);
        }
        JsonObject o = obj("promoters", String.valueOf(team.size()), "present", String.valueOf(present),
                "leave", String.valueOf(leave), "pending", String.valueOf(pending), "absent", String.valueOf(absent),
                "giftsReceived", String.valueOf(received), "giftsDistributed", String.valueOf(distributed),
                "giftsRemaining", String.valueOf(received - distributed), "saleTarget", shares);
        return ok("Team summary", o);
    }

    /** The error envelope when the version is blocked, success otherwise (userId is optional). */
    private Reply versionCheck(Req r) {
        String version = r.path("currentVersion").trim();
        // Only the seeded blocked list decides, so any other version string is allowed, even one
        // that is not a version number.
        if (st.blockedVersions.contains(version)) {
            throw fail("App version " + version + " is no longer supported, please update the app");
        }
        return ok("App version " + version + " is allowed");
    }

    /** The file host: uploaded pictures and the seeded catalogue, manual and store files. */
    private Reply file(Req r) {
        State.Blob b = st.files.get(r.path("name"));
        if (b == null) return BackendServer.error("File '" + r.path("name") + "' not found").status(404);
        return BackendServer.raw(b.bytes, b.type);
    }
}
