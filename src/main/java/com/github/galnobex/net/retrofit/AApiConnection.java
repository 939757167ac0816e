package com.github.galnobex.net.retrofit;

public abstract class AApiConnection {

}
