package com.welrerio.log.report.net.entity;

import java.util.List;

/**
 * The log tasks the server has for this client.
 */
public class Task {
    public List<TaskInfo> log;

    public static class TaskInfo {
        public long logTaskId;
        /**
         * 0: set the log level to logLevel; 1: upload the logs written between beginTime and
         * endTime (seconds).
         */
        public int type;
        public int logLevel;
        public int status;
        public long beginTime;
        public long endTime;

        @Override
        public String toString() {
            return "TaskInfo{logTaskId=" + logTaskId + ", type=" + type + ", logLevel=" + logLevel
                    + ", status=" + status + ", beginTime=" + beginTime + ", endTime=" + endTime + "}";
        }
    }
}
