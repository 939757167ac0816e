package com.obtaren.allgro;

public class CipherHelper {
}
