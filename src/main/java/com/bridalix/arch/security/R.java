package com.bridalix.arch.security;

public final class R {
}
