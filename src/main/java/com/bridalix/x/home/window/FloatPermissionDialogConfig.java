package com.bridalix.x.home.window;

public class FloatPermissionDialogConfig {
    public static class Builder {
    }
}
