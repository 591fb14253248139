/*
 * Wraps one public mutable string, null until assigned, so a value can be set through a shared
 * reference.
 */
package com.eltevia.mc.db;

public class ValueHolder
{
  public String value = null;
}
