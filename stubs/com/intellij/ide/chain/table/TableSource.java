package com.intellij.ide.chain.table;

/**
 * Stand-in for an outside class that StringDecryptor names. It only lets that class compile:
 * it derives no key and decodes nothing.
 */
public final class TableSource {
  private TableSource() {
  }

  public static TableSource of(long first, long second, Object source) {
    return new TableSource();
  }

  public long advance(long steps) {
    return 0L;
  }
}
