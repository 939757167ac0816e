package com.github.galnobex.controller;

public interface IEnvironmentProvider {


}
