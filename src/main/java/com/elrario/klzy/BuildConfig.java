package com.elrario.klzy;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
