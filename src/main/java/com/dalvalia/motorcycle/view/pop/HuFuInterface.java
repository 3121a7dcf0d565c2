package com.dalvalia.motorcycle.view.pop;

/**
 * Receives the reply typed into a PingLunPopWindow.
 */
public interface HuFuInterface {
    /**
     * @param msgText the reply text, trimmed and not empty
     */
    void huFuClick(String msgText);
}
