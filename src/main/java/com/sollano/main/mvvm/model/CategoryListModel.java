/*
 * Empty model class that declares no fields, methods or constructors.
 */
package com.sollano.main.mvvm.model;

public class CategoryListModel {
}
