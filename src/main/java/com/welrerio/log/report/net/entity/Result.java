package com.welrerio.log.report.net.entity;

/**
 * One file the server stored from an upload.
 */
public class Result {
    public String filename;
}
