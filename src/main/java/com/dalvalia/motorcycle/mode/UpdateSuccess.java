package com.dalvalia.motorcycle.mode;

/**
 * Posted after the question bank has been updated.
 */
public class UpdateSuccess {
}
