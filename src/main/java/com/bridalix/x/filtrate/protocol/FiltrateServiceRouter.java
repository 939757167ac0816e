package com.bridalix.x.filtrate.protocol;

/**
 * Holds the filtrate service once it has been looked up at /service/filtrate.
 */
public class FiltrateServiceRouter {
  public static volatile IFiltrateService service;
}
