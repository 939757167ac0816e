/*
 * Serializable holder nesting one VersionBean, kept intact by @Keep.
 */
package com.bridalix.arch.apollo.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AuditBean implements Serializable {

    public VersionBean version;
}
