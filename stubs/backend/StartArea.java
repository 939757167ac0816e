// Replacement backend, area of the log report: the log tasks a client polls for, the zipped log
// uploads and the task results the app reports back.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class StartArea implements Backend.Area {

    /** Pending log tasks per client id; handed out once. */
    static final Map<String, List<Map<String, Object>>> tasks = new ConcurrentHashMap<>();
    /** Uploaded zips: "taskId" → size in bytes of the multipart body received. */
    public static final Map<Long, Long> uploads = new ConcurrentHashMap<>();
    /** Reported results, in order (clientId, logTaskId, uploadResultCode, upLoadMsg). */
    public static final List<JsonObject> results = new CopyOnWriteArrayList<>();
    private static final AtomicLong ids = new AtomicLong(1);

    /** Queues an upload task for the client covering [beginTime, endTime] (seconds); returns its id. */
    public static long addUploadTask(String clientId, long beginTime, long endTime) {
        long id = ids.getAndIncrement();
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("logTaskId", id);
        task.put("type", 1);
        task.put("status", 0);
        task.put("beginTime", beginTime);
        task.put("endTime", endTime);
        tasks.computeIfAbsent(clientId, k -> new CopyOnWriteArrayList<>()).add(task);
        return id;
    }

    @Override
    public void register(Backend b) {
        tasks.clear();
        uploads.clear();
        results.clear();

        b.on("GET", "/api/log/task", c -> {
            String clientId = c.query("clientId");
            if (clientId == null || clientId.isEmpty()) throw new Backend.Refused("400", "clientId missing");
            List<Map<String, Object>> pending = tasks.remove(clientId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("log", pending == null ? new ArrayList<>() : pending);
            return Backend.ok(data);
        });

        b.on("POST", "/api/log/upload", c -> {
            long taskId = Long.parseLong(c.query("logTaskId"));
            String name = c.body.contains("filename=\"") ? c.body.split("filename=\"")[1].split("\"")[0] : "log.zip";
            uploads.put(taskId, c.request.getBodySize());
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("filename", name);
            List<Object> list = new ArrayList<>();
            list.add(result);
            return Backend.ok(list);
        });

        b.on("POST", "/api/log/task/result", c -> {
            results.add(c.json());
            return Backend.ok(true);
        });
    }
}
