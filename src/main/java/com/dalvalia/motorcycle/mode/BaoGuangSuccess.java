package com.dalvalia.motorcycle.mode;

/**
 * Posted after a video view has been reported to the server.
 */
public class BaoGuangSuccess {
}
