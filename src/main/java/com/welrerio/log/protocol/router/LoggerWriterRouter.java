/*
 * Holds a builder preset to route "/akc/logger/writer"; LoggerReport builds and opens it to obtain
 * the ILoggerWriter it installs.
 */
package com.welrerio.log.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.log.protocol.ILoggerWriter;

public class LoggerWriterRouter {
    public static class Builder extends ServiceRouter.Builder<Builder, ILoggerWriter> {
        public Builder() {
            super("/akc/logger/writer");
        }
    }
}
