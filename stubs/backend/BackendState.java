// Stand-in for the app's REST backend: the in-memory state loaded from seed.json and the work each endpoint does.
package backend;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class BackendState {

    static final String INVALID_TOKEN = "Your token is invalid";
    static final String EMAIL_SUFFIX = "@sandiego.edu";
    static final int PAGE_SIZE = 10;
    static final int CALENDAR_DAYS = 30;

    static final DateTimeFormatter SESSION_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter SESSION_TIME = DateTimeFormatter.ofPattern("hh:mm:a", java.util.Locale.US);
    static final DateTimeFormatter POST_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm");
    static final DateTimeFormatter COMMENT_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", java.util.Locale.US);
    static final ZoneId SERVER_ZONE = ZoneId.of("America/Los_Angeles");

    /** An answer that is not a success: its message goes out with response_code 0. */
    static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    // ---- the seed model (field names are the seed.json keys) ----

    static class Category { int id; String name; @SerializedName("hex_color") String hexColor; }
    static class Program { int id; String name; }
    static class Department { int id; String name; List<Category> tracks = new ArrayList<>(); List<Category> types = new ArrayList<>(); }
    static class Advisor { int id; String email; String image; String name; String contact_link; }
    static class Student {
        int id; String email; String token; String name; String about; String image; String position; String company;
        String fbToken; int programIndex; int parentProgram; int childProgram; Advisor advisor;
        List<Integer> departments = new ArrayList<>();
    }
    static class Document { String name; String url; String size; }
    static class Session {
        int id; int department; int day; String start; String end; String name; String description; String location;
        String joinUrl; String url; int type = -1; int maxSeats; int grubhub; int passport;
        List<Integer> tracks = new ArrayList<>(); List<Integer> speakers = new ArrayList<>();
        List<Integer> attendees = new ArrayList<>(); List<Document> documents = new ArrayList<>();
    }
    static class Comment { long id; int author; String text; int minutesAgo; long time; }
    static class Post {
        long id; int department; int author; String message; String media; int minutesAgo; long time;
        Set<Integer> likes = new LinkedHashSet<>(); List<Comment> comments = new ArrayList<>();
    }
    static class Answer { long id; String answer; }
    static class Notification {
        String id; int department; int type; String message; String mediaurl; int eventId; int minutesAgo; long time;
        String pollToken; List<Answer> answers = new ArrayList<>();
        Set<Integer> readBy = new LinkedHashSet<>(); Map<Integer, String> votes = new HashMap<>();
    }
    static class Seed {
        int version; List<Program> programs; List<Department> departments; List<Student> students;
        List<Session> sessions; List<Post> posts; List<Notification> notifications;
    }

    private final Seed seed;
    private final String baseUrl;
    private final Consumer<String> log;
    private final Random random = new Random();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();

    BackendState(String baseUrl, Consumer<String> log) {
        this.baseUrl = baseUrl;
        this.log = log;
        try (Reader in = new InputStreamReader(BackendState.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[8192];
            for (int n; (n = in.read(buffer)) > 0; ) text.append(buffer, 0, n);
            seed = new Gson().fromJson(text.toString().replace("{base}", baseUrl), Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot load /backend/seed.json from the class path", e);
        }
        long now = System.currentTimeMillis();
        for (Post post : seed.posts) {
            post.time = now - post.minutesAgo * 60_000L;
            for (Comment comment : post.comments) comment.time = now - comment.minutesAgo * 60_000L;
        }
        for (Notification notification : seed.notifications) notification.time = now - notification.minutesAgo * 60_000L;
    }

    /** Runs one endpoint; answers null when the route is unknown. */
    Object dispatch(String route, MomentoBackend.Req r) {
        switch (route) {
            case "POST /api/register/student": return register(r);
            case "POST /api/verify/code": return verify(r);
            case "GET /api/login/student": return login(r);
            case "GET /api/schedule/list": return scheduleList(r);
            case "GET /api/schedule/detail": return scheduleDetail(r);
            case "GET /api/get/agendas": return agendas(r);
            case "GET /api/get/all-agendas": return allAgendas(r);
            case "POST /api/change/agenda-status": return changeAgendaStatus(r);
            case "GET /api/profile": return profile(r);
            case "GET /api/find/agenda-by-url": return agendaByUrl(r);
            case "GET /api/get/timeline": return timeline(r);
            case "POST /api/save/like": return like(r);
            case "GET /api/get/comments": return comments(r);
            case "POST /api/save/comment": return saveComment(r);
            case "POST /api/save/post": return savePost(r);
            case "GET /api/notifications": return notifications(r);
            case "POST /api/mark/notification": return markNotification(r);
            case "POST /api/answer/poll": return answerPoll(r);
            case "POST /api/update/fbtoken": return updateFbToken(r);
            default: return null;
        }
    }

    byte[] upload(String name) {
        return uploads.get(name);
    }

    String uploadType(String name) {
        return uploadTypes.get(name);
    }

    // ---- envelopes ----

    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object data, String message) {
        return m("response_code", 1, "message", Arrays.asList(message), "data", data);
    }

    static Map<String, Object> failure(String message) {
        return m("response_code", 0, "message", Arrays.asList(message));
    }

    // ---- sign in ----

    private Object register(MomentoBackend.Req r) {
        String email = normalize(r.p("email"));
        if (email == null || !email.endsWith(EMAIL_SUFFIX) || email.length() == EMAIL_SUFFIX.length()) {
            return m("response_code", 0, "error", Arrays.asList("Please use your university e-mail address (" + EMAIL_SUFFIX + ")"));
        }
        String code = String.valueOf(10000 + random.nextInt(90000));
        pendingCodes.put(email, code);
        log.accept("code for " + email + ": " + code);
        return m("response_code", 1, "success", "A verification code was sent to " + email);
    }

    private Object verify(MomentoBackend.Req r) {
        String email = normalize(r.p("email"));
        String code = r.p("code");
        if (email == null || code == null || !code.trim().equals(pendingCodes.get(email))) {
            throw new Fail("The verification code is not valid");
        }
        pendingCodes.remove(email);
        Student student = studentByEmail(email);
        if (student == null) {
            student = new Student();
            student.id = seed.students.stream().mapToInt(s -> s.id).max().orElse(0) + 1;
            student.email = email;
            student.name = email.substring(0, email.indexOf('@'));
            seed.students.add(student);
        }
        if (student.token == null) student.token = UUID.randomUUID().toString();
        student.fbToken = r.p("fb_token");
        return ok(m("student_token", student.token), "Your e-mail is verified");
    }

    private Object login(MomentoBackend.Req r) {
        Student student = auth(r);
        List<Object> departments = new ArrayList<>();
        for (int id : student.departments) {
            Department d = department(id);
            departments.add(m("department_id", d.id, "department_name", d.name,
                    "userBasic", m("user_id", student.id, "email", student.email, "image", student.image,
                            "name", student.name, "desc", student.about, "programIndex", student.programIndex,
                            "parent_program", student.parentProgram, "child_program", student.childProgram,
                            "advisor", student.advisor),
                    "session_tracks", d.tracks, "session_types", d.types,
                    "unread_notifications", seed.notifications.stream()
                            .filter(n -> n.department == d.id && !n.readBy.contains(student.id)).count()));
        }
        // One entry per day from today: the track ids of that day's sessions in the student's departments.
        List<List<Integer>> agendas = new ArrayList<>();
        for (int day = 0; day < CALENDAR_DAYS; day++) {
            Set<Integer> tracks = new LinkedHashSet<>();
            for (Session s : seed.sessions) {
                if (s.day == day && student.departments.contains(s.department)) tracks.addAll(s.tracks);
            }
            agendas.add(new ArrayList<>(tracks));
        }
        return ok(m("userinfo", m("email", student.email, "image", student.image), "agendas", agendas,
                "departmentslist", departments, "version", seed.version, "programs", seed.programs), "Success");
    }

    private Object updateFbToken(MomentoBackend.Req r) {
        Student student = auth(r);
        student.fbToken = r.p("fb_token");
        log.accept("push token for " + student.email + ": " + student.fbToken);
        return ok(null, "Token updated");
    }

    // ---- sessions ----

    private Object scheduleList(MomentoBackend.Req r) {
        Student student = auth(r);
        Department d = department(r, student);
        LocalDate date;
        try {
            date = LocalDate.parse(r.p("date"), SESSION_DATE);
        } catch (Exception e) {
            throw new Fail("The date is not valid");
        }
        // The requested day sits in the middle of seven days (index 3).
        int offset = (int) (date.toEpochDay() - LocalDate.now().toEpochDay());
        List<Object> days = new ArrayList<>();
        for (int day = offset - 3; day <= offset + 3; day++) {
            final int current = day;
            days.add(m("day", LocalDate.now().plusDays(day).format(SESSION_DATE),
                    "scheduleDetailsList", sessions(s -> s.department == d.id && s.day == current, student)));
        }
        return ok(m("more_pages", 0, "num_page", Math.max(1, r.i("page")), "schedulesList", days), "Success");
    }

    private Object scheduleDetail(MomentoBackend.Req r) {
        Student student = auth(r);
        return ok(render(session(department(r, student), r.i("agenda_id")), student), "Success");
    }

    private Object agendas(MomentoBackend.Req r) {
        Student student = auth(r);
        Department d = department(r, student);
        int type = r.i("agenda_type");
        List<Object> list = sessions(s -> s.department == d.id && status(s, student) != 0
                && (type == 0 ? s.day < 0 : type == 1 ? s.day == 0 : s.day > 0), student);
        if (type == 0) java.util.Collections.reverse(list);
        return agendaPage(list, r.i("page"));
    }

    private Object allAgendas(MomentoBackend.Req r) {
        Student student = auth(r);
        Department d = department(r, student);
        List<Integer> tracks = ids(r.p("track_ids"));
        List<Integer> types = ids(r.p("type_ids"));
        return agendaPage(sessions(s -> s.department == d.id && (tracks.isEmpty() && types.isEmpty()
                || s.tracks.stream().anyMatch(tracks::contains) || types.contains(s.type)), student), r.i("page"));
    }

    private Object changeAgendaStatus(MomentoBackend.Req r) {
        Student student = auth(r);
        Session session = session(department(r, student), r.i("agenda_id"));
        if (session.speakers.contains(student.id)) throw new Fail("Speakers attend their own sessions");
        Integer id = student.id;
        if (r.i("attending_status") == 1) {
            if (!session.attendees.contains(id)) {
                if (session.maxSeats > 0 && session.attendees.size() >= session.maxSeats) throw new Fail("This session is full");
                session.attendees.add(id);
            }
        } else {
            session.attendees.remove(id);
        }
        return ok(m("agenda_id", session.id, "attending_status", status(session, student)), "Status updated");
    }

    private Object agendaByUrl(MomentoBackend.Req r) {
        Student student = auth(r);
        Department d = department(r, student);
        String wanted = lastSegment(r.p("url"));
        for (Session s : seed.sessions) {
            if (s.department == d.id && s.url != null && wanted != null && lastSegment(s.url).equals(wanted)) {
                return ok(render(s, student), "Success");
            }
        }
        return ok(m("agenda_id", -1), "No session matches this link");
    }

    private Object profile(MomentoBackend.Req r) {
        Student student = auth(r);
        Department d = department(r, student);
        Student user = seed.students.stream().filter(s -> s.id == r.i("user_id")).findFirst()
                .orElseThrow(() -> new Fail("User not found"));
        return ok(m("userInfo", render(user), "scheduleDetailsList", sessions(s -> s.department == d.id
                && (s.speakers.contains(user.id) || s.attendees.contains(user.id)), student)), "Success");
    }

    private Object agendaPage(List<Object> list, int page) {
        page = Math.max(1, page);
        return ok(m("schedulesList", page(list, page), "more_pages", hasMore(list, page) ? 1 : 0, "num_pages", page), "Success");
    }

    /** The 1-based page of a list, PAGE_SIZE items long. */
    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    private static boolean hasMore(List<?> list, int page) {
        return page * PAGE_SIZE < list.size();
    }

    private List<Object> sessions(Predicate<Session> filter, Student viewer) {
        return seed.sessions.stream().filter(filter)
                .sorted(Comparator.comparingInt((Session s) -> s.day).thenComparing(s -> s.start))
                .map(s -> render(s, viewer)).collect(Collectors.toList());
    }

    private Map<String, Object> render(Session s, Student viewer) {
        return m("agenda_id", s.id, "name", s.name, "description", s.description, "location", s.location,
                "date", LocalDate.now().plusDays(s.day).format(SESSION_DATE),
                "start_time", LocalTime.parse(s.start).format(SESSION_TIME),
                "end_time", LocalTime.parse(s.end).format(SESSION_TIME),
                "grubhub", s.grubhub, "passport_point", s.passport,
                "speakers", s.speakers.stream().map(id -> render(student(id))).collect(Collectors.toList()),
                "documents", s.documents, "students_attending", s.attendees.size(), "max_seats", s.maxSeats,
                "attending_status", status(s, viewer), "track_ids", s.tracks, "type_id", s.type, "join_url", s.joinUrl);
    }

    private static Map<String, Object> render(Student s) {
        return m("user_id", s.id, "email", s.email, "name", s.name, "about", s.about, "image", s.image,
                "position", s.position, "company", s.company, "relationship", 0);
    }

    /** 0 not attending, 1 attending, 2 speaker (the app's AttendingStatus ordinals). */
    private static int status(Session s, Student viewer) {
        return s.speakers.contains(viewer.id) ? 2 : s.attendees.contains(viewer.id) ? 1 : 0;
    }

    // ---- news feed ----

    private Object timeline(MomentoBackend.Req r) {
        Student student = auth(r);
        Department d = department(r, student);
        List<Post> posts = seed.posts.stream().filter(p -> p.department == d.id)
                .sorted(Comparator.comparingLong((Post p) -> p.time).reversed()).collect(Collectors.toList());
        int page = Math.max(1, r.i("page"));
        return ok(m("more_pages", hasMore(posts, page) ? "1" : "0", "num_page", String.valueOf(page),
                "posts", page(posts, page).stream().map(p -> render(p, student)).collect(Collectors.toList())), "Success");
    }

    private Object like(MomentoBackend.Req r) {
        Student student = auth(r);
        Post post = post(department(r, student), r.l("timelineID"));
        boolean liked = post.likes.add(student.id) || !post.likes.remove(student.id);
        return ok(m("timelineID", post.id, "liked_by_me", liked ? 1 : 0, "no_of_likes", post.likes.size()),
                liked ? "Post liked" : "Post unliked");
    }

    private Object comments(MomentoBackend.Req r) {
        Student student = auth(r);
        Post post = post(department(r, student), r.l("timelineID"));
        return ok(post.comments.stream().map(this::render).collect(Collectors.toList()), "Success");
    }

    private Object saveComment(MomentoBackend.Req r) {
        Student student = auth(r);
        Post post = post(department(r, student), r.l("timelineID"));
        String text = r.p("comment");
        if (text == null || text.trim().isEmpty()) throw new Fail("The comment is empty");
        Comment comment;
        if (r.l("comment_id") > 0) {
            comment = post.comments.stream().filter(c -> c.id == r.l("comment_id") && c.author == student.id)
                    .findFirst().orElseThrow(() -> new Fail("Comment not found"));
        } else {
            comment = new Comment();
            comment.id = seed.posts.stream().flatMap(p -> p.comments.stream()).mapToLong(c -> c.id).max().orElse(0) + 1;
            comment.author = student.id;
            comment.time = System.currentTimeMillis();
            post.comments.add(comment);
        }
        comment.text = text.trim();
        return ok(render(comment), "Comment saved");
    }

    private Object savePost(MomentoBackend.Req r) {
        Student student = auth(r);
        Department d = department(r, student);
        String text = r.p("post_text");
        MomentoBackend.Part file = r.file("post_attachment");
        Post post;
        if (r.l("timelineID") > 0) {
            post = post(d, r.l("timelineID"));
            if (post.author != student.id) throw new Fail("Only the author can edit this post");
        } else {
            if ((text == null || text.trim().isEmpty()) && file == null) throw new Fail("The post is empty");
            post = new Post();
            post.id = seed.posts.stream().mapToLong(p -> p.id).max().orElse(0) + 1;
            post.department = d.id;
            post.author = student.id;
            post.time = System.currentTimeMillis();
            seed.posts.add(post);
        }
        if (text != null) post.message = text;
        if (file != null) {
            String name = "upload-" + post.id + "-" + (file.filename == null ? "file" : file.filename.replaceAll("[^A-Za-z0-9._-]", "_"));
            uploads.put(name, file.bytes);
            uploadTypes.put(name, file.contentType);
            post.media = baseUrl + "media/" + name;
            log.accept("post " + post.id + " media stored as " + post.media + " (" + file.bytes.length + " bytes)");
        }
        return ok(render(post, student), "Post saved");
    }

    private Map<String, Object> render(Post p, Student viewer) {
        Student author = student(p.author);
        return m("timelineID", p.id, "message", p.message, "media", p.media,
                "timestamp", ZonedDateTime.ofInstant(Instant.ofEpochMilli(p.time), SERVER_ZONE).format(POST_TIME),
                "liked_by_me", p.likes.contains(viewer.id) ? 1 : 0, "no_of_likes", p.likes.size(),
                "no_of_comments", p.comments.size(),
                "user_posted", m("user_id", author.id, "name", author.name, "user_image", author.image, "relationship", 0));
    }

    private Map<String, Object> render(Comment c) {
        Student author = student(c.author);
        return m("comment_id", c.id, "comment", c.text,
                "timestamp", ZonedDateTime.ofInstant(Instant.ofEpochMilli(c.time), SERVER_ZONE).format(COMMENT_TIME),
                "user_posted", m("name", author.name, "image", author.image));
    }

    // ---- alerts ----

    private Object notifications(MomentoBackend.Req r) {
        Student student = auth(r);
        Department d = department(r, student);
        List<Notification> list = seed.notifications.stream().filter(n -> n.department == d.id)
                .sorted(Comparator.comparingLong((Notification n) -> n.time).reversed()).collect(Collectors.toList());
        int page = Math.max(1, r.i("page"));
        List<Object> data = new ArrayList<>();
        for (Notification n : page(list, page)) {
            Session event = n.type == 2 ? seed.sessions.stream().filter(s -> s.id == n.eventId).findFirst().orElse(null) : null;
            data.add(m("notification_id", n.id, "type", n.type, "message", n.message, "mediaurl", n.mediaurl,
                    "read", n.readBy.contains(student.id) ? 1 : 0,
                    "timestamp", ZonedDateTime.ofInstant(Instant.ofEpochMilli(n.time), ZoneId.systemDefault()).format(POST_TIME),
                    "name", event == null ? null : event.name, "event_id", n.eventId,
                    "event_date", event == null ? null : LocalDate.now().plusDays(event.day).format(SESSION_DATE),
                    "poll", n.type != 1 ? null : m("pollToken", n.pollToken, "answers", n.answers,
                            "selected_answer", n.votes.get(student.id))));
        }
        return ok(m("num_page", page, "more_pages", hasMore(list, page) ? 1 : 0, "data", data), "Success");
    }

    private Object markNotification(MomentoBackend.Req r) {
        Student student = auth(r);
        notification(department(r, student), r.p("notification_id")).readBy.add(student.id);
        return ok(null, "Notification marked as read");
    }

    private Object answerPoll(MomentoBackend.Req r) {
        Student student = auth(r);
        Notification n = notification(department(r, student), r.p("notification_id"));
        String vote = r.p("vote");
        if (n.type != 1 || !n.pollToken.equals(r.p("pollToken"))) throw new Fail("Poll not found");
        if (n.answers.stream().noneMatch(a -> String.valueOf(a.id).equals(vote))) throw new Fail("Please choose one of the answers");
        n.votes.put(student.id, vote);
        return ok(m("pollToken", n.pollToken, "selected_answer", vote), "Thank you for answering");
    }

    // ---- lookups ----

    private Student auth(MomentoBackend.Req r) {
        Student student = studentByEmail(normalize(r.p("email")));
        String token = r.p("student_token");
        if (student == null || student.token == null || !student.token.equals(token)) throw new Fail(INVALID_TOKEN);
        return student;
    }

    private Department department(MomentoBackend.Req r, Student student) {
        int id = r.i("department_id");
        if (!student.departments.contains(id)) throw new Fail("You are not a member of this department");
        return department(id);
    }

    private Department department(int id) {
        return seed.departments.stream().filter(d -> d.id == id).findFirst().orElseThrow(() -> new Fail("Department not found"));
    }

    private Session session(Department d, int id) {
        return seed.sessions.stream().filter(s -> s.id == id && s.department == d.id).findFirst()
                .orElseThrow(() -> new Fail("Session not found"));
    }

    private Post post(Department d, long id) {
        return seed.posts.stream().filter(p -> p.id == id && p.department == d.id).findFirst()
                .orElseThrow(() -> new Fail("Post not found"));
    }

    private Notification notification(Department d, String id) {
        return seed.notifications.stream().filter(n -> n.id.equals(id) && n.department == d.id).findFirst()
                .orElseThrow(() -> new Fail("Notification not found"));
    }

    private Student student(int id) {
        return seed.students.stream().filter(s -> s.id == id).findFirst().orElseThrow(() -> new Fail("User not found"));
    }

    private Student studentByEmail(String email) {
        return seed.students.stream().filter(s -> s.email.equalsIgnoreCase(String.valueOf(email))).findFirst().orElse(null);
    }

    private static String normalize(String email) {
        return email == null ? null : email.trim().toLowerCase(java.util.Locale.US);
    }

    private static List<Integer> ids(String joined) {
        List<Integer> ids = new ArrayList<>();
        if (joined != null) {
            for (String id : joined.split(",")) {
                if (id.trim().matches("-?\\d+")) ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    private static String lastSegment(String url) {
        if (url == null) return null;
        String path = url.replaceAll("[?#].*$", "").replaceAll("/+$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
