/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.renbera.zhuzhu;

public class DataBindingTriggerClass {
}
