package io.telvolin.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The server stand-in's state: the project and its members from the seed file, the sessions, the
 * devices, the mail the server would send, and the Filestack and S3 ends' files. Each method is
 * one API request's work.
 */
public class ServerState {

    private static final Gson GSON = new Gson();

    final Project project;
    final List<Author> authors;
    final Map<String, Integer> sessions = new HashMap<>();
    /** Push channels registered, by author id. */
    public final Map<Integer, String> devices = new HashMap<>();
    /** Mail the server sent: password resets and support messages. */
    public final List<Mail> outbox = new ArrayList<>();
    /** The project's discussions, each with its topics, as the seed gives them. */
    final JsonArray discussions;
    /** What the timeline shows, each topic's questions, and what happened in the threads. */
    final JsonArray timeline;
    final JsonObject questions;
    final JsonArray notifications;
    /** The topics' threads, each with its replies; likedBy lists the authors who like one. */
    final JsonArray threads;
    /** The topics each author has responded to. */
    public final Map<Integer, Set<Integer>> responded = new HashMap<>();
    /** The S3 end's objects, by "bucket/key". */
    private final Map<String, StubServer.Raw> mObjects = new HashMap<>();
    /** The threads each author has read, by author id. */
    private final Map<Integer, Set<Integer>> mRead = new HashMap<>();
    /** The Filestack end's files, by handle. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** Files recorded for threads, by file id, for answers to name. */
    private final Map<Integer, JsonObject> mFiles = new HashMap<>();
    /** The last id given to a new thread, reply, response or file. */
    private int mLastId = 1000;

    private ServerState(JsonObject seed) {
        project = GSON.fromJson(seed.get("project"), Project.class);
        authors = new ArrayList<>();
        for (JsonElement author : seed.getAsJsonArray("authors")) {
            authors.add(GSON.fromJson(author, Author.class));
        }
        discussions = seed.getAsJsonArray("discussions");
        timeline = seed.getAsJsonArray("timeline");
        questions = seed.getAsJsonObject("questions");
        notifications = seed.getAsJsonArray("notifications");
        threads = seed.getAsJsonArray("threads");
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("responded").entrySet()) {
            for (JsonElement topicId : entry.getValue().getAsJsonArray()) {
                respondedBy(Integer.parseInt(entry.getKey())).add(topicId.getAsInt());
            }
        }
    }

    public synchronized Set<Integer> respondedBy(int authorId) {
        return responded.computeIfAbsent(authorId, id -> new HashSet<>());
    }

    public synchronized Set<Integer> threadsReadBy(int authorId) {
        return mRead.computeIfAbsent(authorId, id -> new HashSet<>());
    }

    List<JsonObject> topics() {
        List<JsonObject> topics = new ArrayList<>();
        for (JsonElement discussion : discussions) {
            for (JsonElement topic : discussion.getAsJsonObject().getAsJsonObject("topics").getAsJsonArray("topics")) {
                topics.add(topic.getAsJsonObject());
            }
        }
        return topics;
    }

    /**
     * The discussions as the author sees them: which topics they answered, whether a topic's
     * required parent is answered, and how many of its threads they have not read.
     */
    synchronized Object activities(Author author) {
        JsonArray result = discussions.deepCopy();
        for (JsonElement discussion : result) {
            for (JsonElement topic : discussion.getAsJsonObject().getAsJsonObject("topics").getAsJsonArray("topics")) {
                asSeenBy(topic.getAsJsonObject(), author);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("projectId", project.projectId);
        answer.add("discussions", result);
        return answer;
    }

    /**
     * Marks whether the author answered the topic and its required parent topic, and counts the
     * topic's threads by other members that the author has not read (unreadCount).
     */
    private JsonObject asSeenBy(JsonObject topic, Author author) {
        Set<Integer> responded = respondedBy(author.authorID);
        Set<Integer> read = threadsReadBy(author.authorID);
        int topicId = topic.get("topicId").getAsInt();
        int parentId = topic.get("parentTopicId").getAsInt();
        topic.addProperty("isResponded", responded.contains(topicId));
        topic.addProperty("isParentResponded", parentId == 0 || responded.contains(parentId));
        int unread = 0;
        for (JsonElement element : threads) {
            JsonObject thread = element.getAsJsonObject();
            if (thread.get("topicId").getAsInt() == topicId
                    && !string(thread, "authorName").equals(author.firstname + " " + author.lastname)
                    && !read.contains(thread.get("threadId").getAsInt())) {
                unread++;
            }
        }
        topic.addProperty("unreadCount", unread);
        return topic;
    }

    /**
     * One topic as the activities show it to the author.
     */
    synchronized Object topic(Author author, int topicId) {
        for (JsonObject topic : topics()) {
            if (topic.get("topicId").getAsInt() == topicId) {
                JsonObject answer = new JsonObject();
                answer.addProperty("topicId", topicId);
                answer.add("topic", asSeenBy(topic.deepCopy(), author));
                return answer;
            }
        }
        throw new StubServer.HttpError(404, "No such topic.");
    }

    /**
     * A topic's threads as the author sees them: their like counts and whether the author likes
     * them and their replies.
     */
    synchronized Object threads(Author author, int topicId) {
        JsonArray list = new JsonArray();
        for (JsonElement thread : threads) {
            if (thread.getAsJsonObject().get("topicId").getAsInt() == topicId) {
                list.add(seenBy(thread.getAsJsonObject(), author));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("topicId", topicId);
        answer.add("threads", list);
        return answer;
    }

    synchronized Object thread(Author author, int threadId) {
        for (JsonElement thread : threads) {
            if (thread.getAsJsonObject().get("threadId").getAsInt() == threadId) {
                return seenBy(thread.getAsJsonObject(), author);
            }
        }
        throw new StubServer.HttpError(404, "No such thread.");
    }

    /**
     * A copy of the thread as the author sees it: its likes (liked) and whether they read it.
     */
    private JsonObject seenBy(JsonObject thread, Author author) {
        JsonObject copy = liked(thread.deepCopy(), author);
        copy.addProperty("isRead", threadsReadBy(author.authorID).contains(thread.get("threadId").getAsInt()));
        return copy;
    }

    synchronized Object markThreadRead(Author author, JsonObject body) {
        int threadId = body.get("threadId").getAsInt();
        storedThread(threadId);
        threadsReadBy(author.authorID).add(threadId);
        return status(true);
    }

    /**
     * A new thread of the author's in a topic for their response, dated by postedTimeStamp
     * (seconds since the epoch, UTC).
     */
    synchronized Object createThread(Author author, JsonObject body) {
        int topicId = body.get("topicId").getAsInt();
        topic(author, topicId);
        JsonObject thread = authored(author, LocalDate.ofEpochDay((long) body.get("postedTimeStamp").getAsDouble() / 86400));
        thread.addProperty("threadId", ++mLastId);
        thread.addProperty("topicId", topicId);
        thread.add("questionResponses", new JsonArray());
        thread.add("replies", new JsonArray());
        threads.add(thread);
        JsonObject answer = status(true);
        answer.addProperty("threadId", mLastId);
        return answer;
    }

    /**
     * Answers to questions of the topics of the author's own threads, each in its thread
     * (threadId); a file answer names a file recorded for the thread (fileId). The topics then
     * count as responded.
     */
    synchronized Object addResponse(Author author, JsonObject body) {
        for (JsonElement element : body.getAsJsonArray("responses")) {
            JsonObject value = element.getAsJsonObject();
            JsonObject thread = own(storedThread(value.get("threadId").getAsInt()), author);
            int topicId = thread.get("topicId").getAsInt();
            JsonArray files = new JsonArray();
            int fileId = value.get("fileId").getAsInt();
            if (fileId != 0) {
                if (!mFiles.containsKey(fileId)) throw new StubServer.HttpError(400, "No such file.");
                files.add(mFiles.get(fileId));
            }
            JsonObject response = new JsonObject();
            response.addProperty("responseId", ++mLastId);
            response.addProperty("responseText", answerText(topicId, value));
            response.add("files", files);
            response.add("columns", new JsonArray());
            responsesTo(thread, topicId, value.get("questionId").getAsInt()).add(response);
            respondedBy(author.authorID).add(topicId);
        }
        return status(true);
    }

    /**
     * An answer as a thread shows it: its place in a ranking, the option chosen, the column it
     * went to, and the text typed; "2. Dinner → Weekly".
     */
    private String answerText(int topicId, JsonObject value) {
        List<String> parts = new ArrayList<>();
        int sortOrder = number(value, "sortOrder");
        if (sortOrder > 0) parts.add(sortOrder + ".");
        JsonElement topicQuestions = questions.get(String.valueOf(topicId));
        for (JsonElement element : topicQuestions == null ? new JsonArray() : topicQuestions.getAsJsonArray()) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("questionId").getAsInt() != value.get("questionId").getAsInt()) continue;
            String option = named(question.getAsJsonArray("questionOptions"), "optionId", number(value, "optionId"), "optionText");
            String column = named(question.getAsJsonArray("questionColumns"), "columnId", number(value, "columnId"), "columnText");
            if (option != null) parts.add(option);
            if (column != null) parts.add("→ " + column);
        }
        String text = string(value, "responseText");
        if (!text.isEmpty()) parts.add(text);
        return String.join(" ", parts);
    }

    private static int number(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    /**
     * The text of the entry whose id field has the id; null for none.
     */
    private static String named(JsonArray entries, String idField, int id, String textField) {
        for (JsonElement entry : entries == null ? new JsonArray() : entries) {
            if (id != 0 && entry.getAsJsonObject().get(idField).getAsInt() == id) {
                return entry.getAsJsonObject().get(textField).getAsString();
            }
        }
        return null;
    }

    /**
     * The thread's responses to a question of its topic; the question's entry is made with the
     * first.
     */
    private JsonArray responsesTo(JsonObject thread, int topicId, int questionId) {
        for (JsonElement entry : thread.getAsJsonArray("questionResponses")) {
            if (entry.getAsJsonObject().get("questionId").getAsInt() == questionId) {
                return entry.getAsJsonObject().getAsJsonArray("responses");
            }
        }
        JsonElement topicQuestions = questions.get(String.valueOf(topicId));
        for (JsonElement question : topicQuestions == null ? new JsonArray() : topicQuestions.getAsJsonArray()) {
            if (question.getAsJsonObject().get("questionId").getAsInt() == questionId) {
                JsonObject entry = new JsonObject();
                for (String field : new String[]{"questionId", "questionText", "questionTypeId"}) {
                    entry.add(field, question.getAsJsonObject().get(field));
                }
                entry.add("responses", new JsonArray());
                thread.getAsJsonArray("questionResponses").add(entry);
                return entry.getAsJsonArray("responses");
            }
        }
        throw new StubServer.HttpError(400, "No such question in the topic.");
    }

    /**
     * Records a file uploaded to the Filestack or S3 end (filePath names it) for the author's
     * reply, which shows it at once, or for their thread, whose answers name it by the id given.
     */
    synchronized Object insertFile(Author author, JsonObject body) {
        String path = string(body, "filePath");
        if (!isUploaded(path)) throw new StubServer.HttpError(400, "The file was not uploaded.");
        JsonObject file = new JsonObject();
        file.addProperty("type", mediaType(string(body, "fileExtension")));
        file.addProperty("filePath", path);
        int threadId = body.get("threadId").getAsInt();
        JsonObject reply = storedReply(threadId);
        if (reply != null) {
            own(reply, author).getAsJsonArray("files").add(file);
        } else {
            own(storedThread(threadId), author);
            mFiles.put(mLastId + 1, file);
        }
        JsonObject answer = status(true);
        answer.addProperty("fileId", ++mLastId);
        return answer;
    }

    private boolean isUploaded(String path) {
        for (String name : uploads.keySet()) {
            if (path.endsWith("/" + name)) return true;
        }
        for (String name : mObjects.keySet()) {
            if (path.endsWith("/" + name)) return true;
        }
        return false;
    }

    /**
     * 1 a video, 2 an image, 4 audio.
     */
    private static int mediaType(String extension) {
        switch (extension.toLowerCase()) {
            case "jpg": case "jpeg": case "png": case "gif":
                return 2;
            case "mp4": case "mov": case "3gp":
                return 1;
            default:
                return 4;
        }
    }

    /**
     * The Filestack end: keeps the file under a new handle.
     */
    synchronized Object storeUpload(String apiKey, byte[] file) {
        if (apiKey == null || apiKey.isEmpty()) throw new StubServer.HttpError(403, "No API key.");
        String handle = UUID.randomUUID().toString().replace("-", "");
        uploads.put(handle, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("handle", handle);
        answer.addProperty("size", file.length);
        return answer;
    }

    /**
     * The Filestack end's file link: the file kept under the handle.
     */
    synchronized Object upload(String handle) {
        byte[] file = uploads.get(handle);
        if (file == null) throw new StubServer.HttpError(404, "No such file: " + handle);
        return new StubServer.Raw(file, "Content-Type", "application/octet-stream");
    }

    /**
     * A reply of the author's to a thread; its id is the thread id its files are recorded under.
     */
    synchronized Object reply(Author author, JsonObject body) {
        JsonObject thread = storedThread(body.get("threadId").getAsInt());
        String text = string(body, "comment").trim();
        if (text.isEmpty()) throw new StubServer.HttpError(400, "The reply is empty.");
        JsonObject reply = authored(author, LocalDate.now(ZoneOffset.UTC));
        reply.addProperty("replyId", ++mLastId);
        reply.addProperty("replyText", text);
        reply.add("files", new JsonArray());
        thread.getAsJsonArray("replies").add(reply);
        JsonObject answer = status(true);
        answer.addProperty("threadId", mLastId);
        return answer;
    }

    /**
     * A new post of the author's: their name and picture, its date, no likes yet.
     */
    private static JsonObject authored(Author author, LocalDate date) {
        JsonObject post = new JsonObject();
        post.addProperty("authorId", author.authorID);
        post.addProperty("authorName", author.firstname + " " + author.lastname);
        JsonObject picture = new JsonObject();
        picture.add("avatarFilePath", author.authorAvatar.get("avatarFilePath"));
        post.add("postingAuthorProfilePic", picture);
        post.addProperty("postedDate", date.toString());
        post.add("likedBy", new JsonArray());
        return post;
    }

    /**
     * The post when the author made it (a seeded one has no authorId); a 403 answer otherwise.
     */
    private static JsonObject own(JsonObject post, Author author) {
        if (!post.has("authorId") || post.get("authorId").getAsInt() != author.authorID) {
            throw new StubServer.HttpError(403, "Not yours.");
        }
        return post;
    }

    private JsonObject storedThread(int threadId) {
        for (JsonElement thread : threads) {
            if (thread.getAsJsonObject().get("threadId").getAsInt() == threadId) return thread.getAsJsonObject();
        }
        throw new StubServer.HttpError(404, "No such thread.");
    }

    private JsonObject storedReply(int replyId) {
        for (JsonElement thread : threads) {
            for (JsonElement reply : thread.getAsJsonObject().getAsJsonArray("replies")) {
                if (reply.getAsJsonObject().get("replyId").getAsInt() == replyId) return reply.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The author likes the thread or reply (id), or takes the like back; one like per author.
     */
    synchronized Object like(Author author, JsonObject body) {
        int id = body.get("id").getAsInt();
        for (JsonElement element : threads) {
            JsonObject thread = element.getAsJsonObject();
            if (thread.get("threadId").getAsInt() == id) return toggleLike(thread, author);
            for (JsonElement reply : thread.getAsJsonArray("replies")) {
                if (reply.getAsJsonObject().get("replyId").getAsInt() == id) {
                    return toggleLike(reply.getAsJsonObject(), author);
                }
            }
        }
        throw new StubServer.HttpError(404, "Nothing to like.");
    }

    private static Object toggleLike(JsonObject item, Author author) {
        JsonArray likedBy = item.getAsJsonArray("likedBy");
        JsonPrimitive me = new JsonPrimitive(author.authorID);
        if (!likedBy.remove(me)) likedBy.add(me);
        JsonObject answer = new JsonObject();
        answer.add("id", item.has("replyId") ? item.get("replyId") : item.get("threadId"));
        answer.addProperty("likeCount", likedBy.size());
        answer.addProperty("isLiked", likedBy.contains(me));
        return answer;
    }

    /**
     * A thread (or reply) with likeCount and isLiked for the author in place of likedBy.
     */
    private static JsonObject liked(JsonObject item, Author author) {
        JsonArray likedBy = item.remove("likedBy").getAsJsonArray();
        item.addProperty("likeCount", likedBy.size());
        item.addProperty("isLiked", likedBy.contains(new JsonPrimitive(author.authorID)));
        if (item.has("replies")) {
            for (JsonElement reply : item.getAsJsonArray("replies")) {
                liked(reply.getAsJsonObject(), author);
            }
        }
        return item;
    }

    synchronized Object timeline() {
        JsonObject answer = new JsonObject();
        answer.addProperty("projectId", project.projectId);
        answer.add("timelineItems", timeline.deepCopy());
        return answer;
    }

    synchronized Object questions(int topicId) {
        JsonElement list = questions.get(String.valueOf(topicId));
        if (list == null) throw new StubServer.HttpError(404, "No such topic.");
        JsonArray copy = list.getAsJsonArray().deepCopy();
        for (JsonObject topic : topics()) {
            if (topic.get("topicId").getAsInt() != topicId) continue;
            for (JsonElement question : copy) question.getAsJsonObject().add("topicTitle", topic.get("title"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("topicId", topicId);
        answer.add("questions", copy);
        return answer;
    }

    /**
     * The author's notifications, each read or not by them.
     */
    synchronized Object notifications(Author author) {
        JsonArray list = new JsonArray();
        for (JsonElement element : notifications) {
            JsonObject notification = element.getAsJsonObject().deepCopy();
            notification.addProperty("isRead", readBy(notification, author));
            notification.remove("readBy");
            list.add(notification);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("projectId", project.projectId);
        answer.add("aCList", list);
        answer.addProperty("status", true);
        return answer;
    }

    synchronized Object markNotificationsRead(Author author) {
        for (JsonElement notification : notifications) {
            if (!readBy(notification.getAsJsonObject(), author)) {
                notification.getAsJsonObject().getAsJsonArray("readBy").add(author.authorID);
            }
        }
        return status(true);
    }

    synchronized Object unreadNotifications(Author author) {
        int unread = 0;
        for (JsonElement notification : notifications) {
            if (!readBy(notification.getAsJsonObject(), author)) unread++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("unreadCount", unread);
        return answer;
    }

    private static boolean readBy(JsonObject notification, Author author) {
        for (JsonElement id : notification.getAsJsonArray("readBy")) {
            if (id.getAsInt() == author.authorID) return true;
        }
        return false;
    }

    /**
     * The topic after the current one in the project's order; topicId 0 after the last.
     */
    synchronized Object nextTopic(JsonObject body) {
        int current = body.get("currentTopicId").getAsInt();
        JsonObject next = new JsonObject();
        next.addProperty("topicId", 0);
        List<JsonObject> topics = topics();
        for (int i = 0; i < topics.size() - 1; i++) {
            if (topics.get(i).get("topicId").getAsInt() == current) {
                JsonObject topic = topics.get(i + 1);
                for (String field : new String[]{"topicId", "title", "discussionId", "startDate", "dueDate", "endDate"}) {
                    next.add(field, topic.get(field));
                }
                for (JsonElement discussion : discussions) {
                    if (discussion.getAsJsonObject().get("discussionId").equals(topic.get("discussionId"))) {
                        next.add("discussionTitle", discussion.getAsJsonObject().get("title"));
                    }
                }
            }
        }
        return next;
    }

    static ServerState fromSeed() {
        return new ServerState(StubServer.readJson("/server/seed.json"));
    }

    public synchronized Author author(String email) {
        for (Author author : authors) {
            if (author.email.equalsIgnoreCase(email)) return author;
        }
        return null;
    }

    synchronized Author authorOf(String token) {
        Integer id = token == null ? null : sessions.get(token);
        if (id == null) throw new StubServer.HttpError(401, "Your session has expired.");
        for (Author author : authors) {
            if (author.authorID == id) return author;
        }
        throw new StubServer.HttpError(401, "Your session has expired.");
    }

    synchronized Object login(JsonObject body) {
        Author author = author(string(body, "email"));
        if (author == null || !author.password.equals(string(body, "password"))) {
            throw new StubServer.HttpError(400, "Wrong email or password.");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, author.authorID);
        JsonObject result = new JsonObject();
        result.addProperty("authToken", token);
        JsonObject loggedIn = GSON.toJsonTree(author).getAsJsonObject();
        loggedIn.remove("password");
        result.add("loggedInAuthor", loggedIn);
        result.add("project", GSON.toJsonTree(project));
        return result;
    }

    /**
     * A known email gets a temporary password by mail, to be changed at the next sign-in.
     */
    synchronized Object resetPassword(JsonObject body) {
        Author author = author(string(body, "email"));
        if (author != null) {
            author.password = UUID.randomUUID().toString().substring(0, 8);
            author.tempPassword = true;
            outbox.add(new Mail(author.email, "Your temporary password: " + author.password));
        }
        return status(author != null);
    }

    synchronized Object changePassword(Author author, JsonObject body) {
        JsonObject result = new JsonObject();
        if (!author.password.equals(string(body, "currentPassword"))) {
            result.addProperty("status", false);
            result.addProperty("errorCode", "wrongPassword");
            result.addProperty("error", "The current password is wrong.");
            return result;
        }
        author.password = string(body, "newPassword");
        author.tempPassword = false;
        return status(true);
    }

    synchronized Object signAgreement(Author author, JsonObject body) {
        String initials = string(body, "initials");
        if (initials.trim().isEmpty()) return status(false);
        author.isAgreementSigned = true;
        author.agreementInitials = initials;
        return status(true);
    }

    synchronized Object sendSupportEmail(JsonObject body) {
        if (string(body, "message").trim().isEmpty()) {
            throw new StubServer.HttpError(400, "The message is empty.");
        }
        outbox.add(new Mail("support", string(body, "email") + " (" + string(body, "phone") + "): "
                + string(body, "message")));
        return status(true);
    }

    synchronized Object registerDevice(Author author, JsonObject body) {
        String channelId = string(body, "channelId");
        if (!channelId.isEmpty()) devices.put(author.authorID, channelId);
        return status(!channelId.isEmpty());
    }

    /**
     * The author's avatar becomes the given picture, which must have been uploaded to the S3 end
     * (fileKey); the next sign-in returns its filePath as authorAvatar.avatarFilePath.
     */
    synchronized Object setAuthorAvatarFile(Author author, JsonObject body) {
        String fileKey = string(body, "fileKey");
        boolean uploaded = !fileKey.isEmpty() && mObjects.keySet().stream().anyMatch(k -> k.endsWith("/" + fileKey));
        if (!uploaded || string(body, "filePath").isEmpty()) return status(false);
        JsonObject avatar = body.deepCopy();
        avatar.add("avatarFilePath", avatar.remove("filePath"));
        author.authorAvatar = avatar;
        return status(true);
    }

    /**
     * S3 PutObject: keeps the body (decoded from aws-chunked when the SDK streams it signed) when
     * it matches its Content-MD5, and answers that MD5 as the ETag, which the SDK checks too.
     */
    synchronized Object putObject(String bucket, String key, StubServer.Request request) {
        String sha256 = request.headers.getFirst("x-amz-content-sha256");
        byte[] bytes = sha256 != null && sha256.startsWith("STREAMING-") ? decodeChunks(request.raw) : request.raw;
        byte[] md5 = md5(bytes);
        String contentMd5 = request.headers.getFirst("Content-MD5");
        if (contentMd5 != null && !contentMd5.equals(Base64.getEncoder().encodeToString(md5))) {
            throw new StubServer.HttpError(400, "BadDigest");
        }
        String contentType = request.headers.getFirst("Content-Type");
        String eTag = "\"" + String.format("%032x", new BigInteger(1, md5)) + "\"";
        mObjects.put(bucket + "/" + key, new StubServer.Raw(bytes, "ETag", eTag,
                "Content-Type", contentType == null ? "application/octet-stream" : contentType));
        return new StubServer.Raw(new byte[0], "ETag", eTag);
    }

    synchronized Object getObject(String bucket, String key) {
        StubServer.Raw object = mObjects.get(bucket + "/" + key);
        if (object == null) throw new StubServer.HttpError(404, "NoSuchKey");
        return object;
    }

    /**
     * aws-chunked: "hex-size;chunk-signature=...\r\n" then the chunk and "\r\n", up to a 0 size.
     */
    private static byte[] decodeChunks(byte[] raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int at = 0, end; ; at = end + 2) {
            end = at;
            while (raw[end] != '\r') end++;
            String header = new String(raw, at, end - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0], 16);
            if (size == 0) return out.toByteArray();
            out.write(raw, end + 2, size);
            end += 2 + size;
        }
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject status(boolean status) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        return result;
    }

    static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static class Project {
        int projectId;
        String projectName;
        boolean agreementRequired;
        JsonObject disclaimer;
    }

    /**
     * A project member as the seed file gives them.
     */
    public static class Author {
        public int authorID;
        public String email;
        public String password;
        String firstname;
        String lastname;
        String groupName;
        public boolean isAgreementSigned;
        public String agreementInitials;
        public boolean tempPassword;
        boolean showDebugOptions;
        public JsonObject authorAvatar;
    }

    public static class Mail {
        public final String to;
        public final String text;

        Mail(String to, String text) {
            this.to = to;
            this.text = text;
        }
    }
}
