/*
 * Holds one volatile static IMXRiskService reference shared across threads.
 */
package com.bridalix.arch.risk.protocol;

public class MXRiskServiceRouter {
    public static volatile IMXRiskService instance;
}
