/*
 * Carries CountdownView's display flags as final fields, copied once from a Builder, so a built
 * config does not change afterwards. The Builder setters return the builder for chaining. By
 * default, day, minute, second and the division dot are shown, and both time-background flags are
 * off.
 */
package com.velvovio.ui.cdv;

/**
 * Which parts of the time a CountdownView shows, and how.
 */
public class DynamicConfig {
    final boolean showDay;
    final boolean showMinute;
    final boolean showSecond;
    final boolean showTimeBg;
    final boolean showTimeBgBorder;
    /**
     * In CountdownView.show, true puts ':' between the time parts and false puts a space.
     */
    final boolean showDivisionDot;

    private DynamicConfig(Builder builder) {
        showDay = builder.showDay;
        showMinute = builder.showMinute;
        showSecond = builder.showSecond;
        showTimeBg = builder.showTimeBg;
        showTimeBgBorder = builder.showTimeBgBorder;
        showDivisionDot = builder.showDivisionDot;
    }

    public static class Builder {
        private boolean showDay = true;
        private boolean showMinute = true;
        private boolean showSecond = true;
        private boolean showTimeBg;
        private boolean showTimeBgBorder;
        private boolean showDivisionDot = true;

        public Builder setShowDay(boolean showDay) {
            this.showDay = showDay;
            return this;
        }

        public Builder setShowMinute(boolean showMinute) {
            this.showMinute = showMinute;
            return this;
        }

        public Builder setShowSecond(boolean showSecond) {
            this.showSecond = showSecond;
            return this;
        }

        public Builder setShowTimeBg(boolean showTimeBg) {
            this.showTimeBg = showTimeBg;
            return this;
        }

        public Builder setShowTimeBgBorder(boolean showTimeBgBorder) {
            this.showTimeBgBorder = showTimeBgBorder;
            return this;
        }

        public Builder setShowDivisionDot(boolean showDivisionDot) {
            this.showDivisionDot = showDivisionDot;
            return this;
        }

        /**
         * Each call makes a new config, so changing the builder after build leaves earlier configs
         * as they were.
         */
        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }
}
