/*
 * Marker event with no fields; only its class carries meaning.
 */
package com.dorvafen.android.btoutiao.event;

public class LoginOutEvent {
}
