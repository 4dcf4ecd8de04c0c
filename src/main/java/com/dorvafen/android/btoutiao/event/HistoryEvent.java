/*
 * Marker event with no fields, so only its class tells subscribers anything.
 */
package com.dorvafen.android.btoutiao.event;

public class HistoryEvent {
}
