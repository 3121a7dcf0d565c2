/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.dalvalia.motorcycle.view;

public class AdDialog2 {
}
