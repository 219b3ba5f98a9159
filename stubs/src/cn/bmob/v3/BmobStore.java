/*
 * Queries, sign-ins and uploads only ever see what this device has written under its own files
 * directory, so rows saved by other installs never appear, unlike the shared tables of the Bmob
 * cloud.
 */
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.BmobCallback2;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadFileListener;

/**
 * The local store behind the Bmob stand-in: one JSON file per table (rows by objectId, pointers as
 * the target's objectId, relations as id arrays), uploaded files, and the signed-in user, all under
 * files/bmob. Work is done at once; answers reach the listeners on the main thread.
 */
public class BmobStore {

    private static BmobStore instance;

    private final File dir;
    private final Map<String, LinkedHashMap<String, JsonObject>> tables = new HashMap<>();
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());

    private BmobStore(File dir) {
        this.dir = dir;
        new File(dir, "files").mkdirs();
    }

    static synchronized void init(Context context) {
        File dir = new File(context.getFilesDir(), "bmob");
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new BmobStore(dir);
        }
    }

    public static synchronized BmobStore get() {
        if (instance == null) {
            throw new IllegalStateException("Bmob.initialize has not been called");
        }
        return instance;
    }

    // ---- objects

    synchronized void save(BmobObject object, SaveListener<String> listener) {
        answer(listener, insert(object), null);
    }

    private String insert(BmobObject object) {
        String now = now();
        JsonObject row = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        row.addProperty("objectId", id);
        row.addProperty("createdAt", now);
        row.addProperty("updatedAt", now);
        row.addProperty("_ts", System.currentTimeMillis());
        row.addProperty("_seq", table(object.getTableName()).size());
        write(object, row);
        table(object.getTableName()).put(id, row);
        persist(object.getTableName());
        object.setObjectId(id);
        object.setTimes(now, now);
        return id;
    }

    synchronized void update(BmobObject object, String objectId, UpdateListener listener) {
        JsonObject row = objectId == null ? null : table(object.getTableName()).get(objectId);
        if (row == null) {
            main.post(() -> listener.done(new BmobException(101, "object not found for " + objectId)));
            return;
        }
        Map<String, Number> increments = object.increments;
        Map<String, Double> before = new HashMap<>();
        if (increments != null) {
            for (String key : increments.keySet()) {
                before.put(key, row.has(key) ? row.get(key).getAsDouble() : 0);
            }
        }
        write(object, row);
        if (increments != null) {
            for (Map.Entry<String, Number> e : increments.entrySet()) {
                double value = before.get(e.getKey()) + e.getValue().doubleValue();
                if (value == Math.rint(value)) {
                    row.addProperty(e.getKey(), (long) value);
                } else {
                    row.addProperty(e.getKey(), value);
                }
            }
            increments.clear();
        }
        row.addProperty("updatedAt", now());
        persist(object.getTableName());
        JsonObject current = readCurrent();
        if (current != null && objectId.equals(current.get("objectId").getAsString())) {
            JsonObject copy = row.deepCopy();
            copy.remove("password");
            copy.add("sessionToken", current.get("sessionToken"));
            writeFile(new File(dir, "current_user.json"), copy.toString());
        }
        main.post(() -> listener.done(null));
    }

    synchronized <T> void find(BmobQuery<T> query, FindListener<T> listener) {
        Class<?> type = typeArgument(listener);
        String table = BmobUser.class.isAssignableFrom(type) ? "_User" : type.getSimpleName();
        List<JsonObject> rows = new ArrayList<>();
        try {
            table(table);
        } catch (RuntimeException e) {
            // an unreadable table answers as a failed request
            answer(listener, null, new BmobException(9015, e.toString()));
            return;
        }
        for (JsonObject row : table(table).values()) {
            if (matches(query, row)) {
                rows.add(row);
            }
        }
        if (query.order != null) {
            Collections.sort(rows, comparator(query.order));
        }
        List<T> result = new ArrayList<>();
        for (int i = query.skip; i < rows.size() && result.size() < query.limit; i++) {
            result.add(read(rows.get(i), (Class<T>) type, query.include));
        }
        answer(listener, result, null);
    }

    private boolean matches(BmobQuery<?> query, JsonObject row) {
        for (Object[] condition : query.equalTo) {
            if (!value((String) condition[0], row).equals(encode(condition[1]))) {
                return false;
            }
        }
        for (Object[] condition : query.lessThan) {
            String key = (String) condition[0];
            double bound = condition[1] instanceof BmobDate ? ((BmobDate) condition[1]).getTime()
                    : ((Number) condition[1]).doubleValue();
            JsonElement value = key.equals("createdAt") ? row.get("_ts") : row.get(key);
            if (value == null || value.getAsDouble() >= bound) {
                return false;
            }
        }
        if (query.relatedTo != null) {
            JsonObject owner = table(query.relatedTo.getClassName()).get(query.relatedTo.getObjectId());
            JsonElement ids = owner == null ? null : owner.get(query.relatedKey);
            if (ids == null || !ids.getAsJsonArray().contains(row.get("objectId"))) {
                return false;
            }
        }
        return true;
    }

    private JsonElement value(String key, JsonObject row) {
        JsonElement value = row.get(key);
        return value == null ? new JsonPrimitive("") : value;
    }

    private Comparator<JsonObject> comparator(String order) {
        Comparator<JsonObject> result = null;
        for (String part : order.split(",")) {
            boolean descending = part.startsWith("-");
            String key = descending ? part.substring(1) : part;
            Comparator<JsonObject> c = (a, b) -> compare(a, b, key);
            c = descending ? c.reversed() : c;
            result = result == null ? c : result.thenComparing(c);
        }
        return result;
    }

    private int compare(JsonObject a, JsonObject b, String key) {
        if (key.equals("createdAt")) {
            int c = Long.compare(a.get("_ts").getAsLong(), b.get("_ts").getAsLong());
            return c != 0 ? c : Long.compare(a.get("_seq").getAsLong(), b.get("_seq").getAsLong());
        }
        JsonElement x = a.get(key);
        JsonElement y = b.get(key);
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        if (x.getAsJsonPrimitive().isNumber()) {
            return Double.compare(x.getAsDouble(), y.getAsDouble());
        }
        return x.getAsString().compareTo(y.getAsString());
    }

    // ---- users

    synchronized <T> void signUp(BmobUser user, SaveListener<T> listener) {
        if (user.getUsername() == null || user.getUsername().isEmpty() || user.getPassword() == null) {
            answer(listener, null, new BmobException(109, "username and password are required."));
            return;
        }
        if (findUser(user.getUsername()) != null) {
            answer(listener, null, new BmobException(202, "username '" + user.getUsername() + "' already taken."));
            return;
        }
        startSession(table("_User").get(insert(user)), listener, user.getClass());
    }

    synchronized <T> void login(String username, String password, SaveListener<T> listener) {
        JsonObject row = findUser(username);
        if (row == null || password == null || !password.equals(row.get("password").getAsString())) {
            answer(listener, null, new BmobException(101, "username or password incorrect."));
            return;
        }
        startSession(row, listener, BmobUser.class);
    }

    private <T> void startSession(JsonObject row, SaveListener<T> listener, Class<?> fallback) {
        JsonObject current = row.deepCopy();
        current.remove("password");
        current.addProperty("sessionToken", UUID.randomUUID().toString().replace("-", ""));
        writeFile(new File(dir, "current_user.json"), current.toString());
        Class<?> type = typeArgument(listener);
        answer(listener, read(current, (Class<T>) (type == Object.class ? fallback : type), null), null);
    }

    private JsonObject findUser(String username) {
        for (JsonObject row : table("_User").values()) {
            if (row.has("username") && row.get("username").getAsString().equals(username)) {
                return row;
            }
        }
        return null;
    }

    synchronized <T> T currentUser(Class<T> type) {
        JsonObject current = readCurrent();
        return current == null ? null : read(current, type, null);
    }

    synchronized void logOut() {
        new File(dir, "current_user.json").delete();
    }

    private JsonObject readCurrent() {
        File file = new File(dir, "current_user.json");
        return file.exists() ? JsonParser.parseString(readFile(file)).getAsJsonObject() : null;
    }

    // ---- files

    public synchronized void upload(BmobFile file, File source, UploadFileListener listener) {
        if (source == null || !source.isFile()) {
            main.post(() -> listener.done(new BmobException(9016, "file does not exist")));
            return;
        }
        File target = new File(new File(dir, "files"), UUID.randomUUID().toString().replace("-", "") + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            main.post(() -> listener.done(new BmobException(9016, e.toString())));
            return;
        }
        // The URL names the copy on this device's disk, where the Bmob SDK gives the file a web
        // URL served by its cloud.
        file.setUrl("file://" + target.getAbsolutePath());
        main.post(() -> listener.done(null));
    }

    // ---- rows and objects

    /** Copies the object's non-null fields into the row: pointers by id, relations as id changes. */
    private void write(BmobObject object, JsonObject row) {
        for (Field field : fields(object.getClass())) {
            Object value;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            String key = field.getName();
            if (value == null || key.equals("sessionToken")) {
                continue;
            }
            if (value instanceof BmobRelation) {
                JsonArray ids = row.has(key) ? row.getAsJsonArray(key) : new JsonArray();
                for (String id : ((BmobRelation) value).getAdded()) {
                    if (!ids.contains(new JsonPrimitive(id))) {
                        ids.add(id);
                    }
                }
                for (String id : ((BmobRelation) value).getRemoved()) {
                    ids.remove(new JsonPrimitive(id));
                }
                row.add(key, ids);
            } else {
                row.add(key, encode(value));
            }
        }
    }

    private JsonElement encode(Object value) {
        if (value instanceof BmobObject) {
            return new JsonPrimitive(String.valueOf(((BmobObject) value).getObjectId()));
        }
        return gson.toJsonTree(value);
    }

    private <T> T read(JsonObject row, Class<T> type, Set<String> include) {
        try {
            T object = type.newInstance();
            for (Field field : fields(type)) {
                JsonElement value = row.get(field.getName());
                if (value == null || value.isJsonNull() || field.getType() == BmobRelation.class
                        || field.getName().equals("password")) {
                    continue;
                }
                if (BmobObject.class.isAssignableFrom(field.getType())) {
                    BmobObject target = (BmobObject) field.getType().newInstance();
                    JsonObject full = table(target.getTableName()).get(value.getAsString());
                    if (include != null && include.contains(field.getName()) && full != null) {
                        target = (BmobObject) read(full, field.getType(), null);
                    } else {
                        target.setObjectId(value.getAsString());
                    }
                    field.set(object, target);
                } else {
                    field.set(object, gson.fromJson(value, field.getGenericType()));
                }
            }
            ((BmobObject) object).setTimes(row.get("createdAt").getAsString(), row.get("updatedAt").getAsString());
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Class<?> typeArgument(Object listener) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
            }
        }
        return Object.class;
    }

    private <A> void answer(BmobCallback2<A, BmobException> listener, A value, BmobException e) {
        main.post(() -> listener.done(value, e));
    }

    // ---- files on disk

    private LinkedHashMap<String, JsonObject> table(String name) {
        LinkedHashMap<String, JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new LinkedHashMap<>();
            File file = new File(dir, name + ".json");
            if (file.exists()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(readFile(file)).getAsJsonObject().entrySet()) {
                    rows.put(e.getKey(), e.getValue().getAsJsonObject());
                }
            }
            tables.put(name, rows);
        }
        return rows;
    }

    private void persist(String name) {
        JsonObject all = new JsonObject();
        for (Map.Entry<String, JsonObject> e : table(name).entrySet()) {
            all.add(e.getKey(), e.getValue());
        }
        writeFile(new File(dir, name + ".json"), all.toString());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String readFile(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeFile(File file, String text) {
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
