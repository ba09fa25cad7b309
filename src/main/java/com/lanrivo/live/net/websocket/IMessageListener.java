/*
 * Callbacks for websocket events: opening, each received text message, errors, closing, and
 * waitingNetEvent.
 */
package com.lanrivo.live.net.websocket;

public interface IMessageListener {

    void onOpen();

    void onReceiveMessage(String text);

    /**
     * websocket error
     */
    void onError();

    /**
     * websocket closed
     */
    void onClose();

    void waitingNetEvent();


}
