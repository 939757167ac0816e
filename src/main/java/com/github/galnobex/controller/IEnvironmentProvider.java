package com.github.galnobex.controller;

public interface IEnvironmentProvider {

    /** The folder under which the app keeps its own files (logs...). */
    java.io.File getRootDir();

}
