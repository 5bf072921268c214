/*
 * Empty class that declares no fields, methods or constructors.
 */
package com.sollano.main.mvvm;

public class Test {
}
