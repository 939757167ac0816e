package com.bridalix.x.login;

public final class BuildConfig {

}
