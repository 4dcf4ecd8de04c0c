/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.dorvafen.android.btoutiao.model;

public class RegisterResult {
}
