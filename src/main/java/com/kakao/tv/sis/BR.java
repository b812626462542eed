package com.kakao.tv.sis;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int listener = 2;

  public static final int owner = 3;

  public static final int stat = 4;

  public static final int vm = 5;
}
