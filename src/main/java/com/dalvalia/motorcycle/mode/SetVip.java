package com.dalvalia.motorcycle.mode;

/**
 * Posted when the VIP level may have changed.
 */
public class SetVip {
}
